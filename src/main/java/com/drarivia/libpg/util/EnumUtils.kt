package com.drarivia.libpg.util

/** The constant of [enumClass] named [name], ignoring case; throws IllegalArgumentException for an unknown name. */
fun <T : Enum<T>> enumValueNoCase(enumClass: Class<T>, name: String): T =
    enumClass.enumConstants.firstOrNull { it.name.equals(name, ignoreCase = true) }
        ?: throw IllegalArgumentException("No ${enumClass.simpleName} constant named $name")

inline fun <reified T : Enum<T>> enumValueNoCase(name: String): T = enumValueNoCase(T::class.java, name)
