/*
 * Limits a string argument to values from a provider: parse accepts only text found in the current
 * collection, and suggestions offer the values that contain the typed text. The provider is called
 * anew by parse, getExamples and listSuggestions, so the allowed values may change between calls.
 */
package com.drarivia.libpg.brigadier

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import java.util.concurrent.CompletableFuture

/**
 * A custom ArgumentType which allows only a given set of values.
 *
 * This `ArgumentType` should always be used with the `ExtendedArgumentTypes.valued` method.
 */
open class ValuedArgumentType(val valueProvider: () -> Collection<String>) : CustomConvertedArgumentType<String, String> {
    /**
     * The match is exact and case-sensitive: with values {"Red"}, input "red" is rejected even
     * though suggestions offer Red.
     */
    override fun parse(reader: StringReader): String {
        val values: Collection<String> = valueProvider()
        val text = reader.readString()
        if (values.contains(text))
            return text
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().createWithContext(reader, "Unknown value $text")
    }

    override fun getNativeType(): ArgumentType<String> = StringArgumentType.word()

    override fun getExamples(): Collection<String?> = valueProvider()

    /**
     * Matching is by substring, not prefix, so typing "ed" suggests "Red".
     */
    override fun <S> listSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<Suggestions?> {
        val values: Collection<String> = valueProvider()
        for (value in values)
            // The value is lowercased, as the remaining input is.
            if (value.lowercase().contains(builder.remainingLowerCase))
                builder.suggest(value)
        return builder.buildFuture()
    }
}
