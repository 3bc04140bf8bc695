@file:JvmName("BasicOptionalKt")

package com.drarivia.libpg.util

/**
 * An extension function to create a basic-optional from a nullable object.
 *
 * @return The basic-optional with the nullable value.
 */
fun <T : Any> T?.basicOptional(): BasicOptional<T> = BasicOptional(this)
