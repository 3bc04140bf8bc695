/*
 * Parses a command word into a constant of the enum, matching names without regard to case, while
 * clients see a plain word argument. The lower-case constant names serve as examples and also feed
 * the suggestions.
 */
package com.drarivia.libpg.brigadier

import com.drarivia.libpg.util.enumValueNoCase
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import java.util.concurrent.CompletableFuture

/**
 * A custom ArgumentType which allows the constants of an enum, by name in any case.
 *
 * This `ArgumentType` should always be used with the `ExtendedArgumentTypes.enum` method.
 */
open class EnumArgumentType<T : Enum<T>>(val enumClass: Class<T>) : CustomConvertedArgumentType<T, String> {
    override fun parse(reader: StringReader): T {
        val text = reader.readString()
        // An unknown word becomes a Brigadier syntax error that carries the reader's position and
        // names the text.
        return runCatching { enumValueNoCase(enumClass, text) }.getOrNull()
            ?: throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().createWithContext(reader, "Unknown value $text")
    }

    override fun getNativeType(): ArgumentType<String> = StringArgumentType.word()

    override fun getExamples(): Collection<String> = enumClass.enumConstants.map { it.name.lowercase() }

    override fun <S> listSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<Suggestions> {
        for (value in examples)
            // Both sides are lower case, and the match is a substring match, not a prefix match,
            // so typing "ED" still suggests "red".
            if (value.contains(builder.remainingLowerCase))
                builder.suggest(value)
        return builder.buildFuture()
    }
}
