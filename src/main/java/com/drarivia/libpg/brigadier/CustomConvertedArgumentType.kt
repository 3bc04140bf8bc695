package com.drarivia.libpg.brigadier

import com.mojang.brigadier.arguments.ArgumentType

/**
 * An argument type that parses into [T] on the server, while clients see it as its native type [N].
 */
interface CustomConvertedArgumentType<T, N> : ArgumentType<T> {
    fun getNativeType(): ArgumentType<N>
}
