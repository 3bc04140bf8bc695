package com.drarivia.libpg.brigadier

import com.mojang.brigadier.LiteralMessage
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import java.util.concurrent.CompletableFuture

/**
 * A custom ArgumentType which allows only a given set of values with a tooltip.
 *
 * This `ArgumentType` should always be used with the `ExtendedArgumentTypes.valuedWithTooltip` method.
 */
open class ValuedTooltipArgumentType(val valueProvider: (Any?) -> Map<String, String>) : CustomConvertedArgumentType<String, String> {
    /**
     * Without a command source the provider gets null.
     */
    override fun parse(reader: StringReader): String = parse(reader, null)

    override fun <S> parse(reader: StringReader, source: S): String {
        // The accepted keys are those the provider gives for the command's source.
        val values: Map<String, String> = valueProvider(source)
        val text = reader.readString()
        if (values.containsKey(text))
            return text
        // Only map keys are accepted; tooltips play no part in parsing.
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().createWithContext(reader, "Unknown value $text")
    }

    override fun getNativeType(): ArgumentType<String> = StringArgumentType.word()

    /**
     * Examples have no command source, so they come from the null-source key set.
     */
    override fun getExamples(): Collection<String?> = valueProvider(null).keys

    override fun <S> listSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<Suggestions?> {
        // As in parse, suggestions receive the real command source. They may therefore be
        // narrowed per source.
        val values: Map<String, String> = valueProvider(context.source)
        for (e in values.entries)
            if (e.key.lowercase().contains(builder.remainingLowerCase))
                // The map value is shown as the tooltip for its key.
                builder.suggest(e.key, LiteralMessage(e.value))
        return builder.buildFuture()
    }
}
