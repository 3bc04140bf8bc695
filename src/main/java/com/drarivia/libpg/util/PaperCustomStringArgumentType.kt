package com.drarivia.libpg.util

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import io.papermc.paper.command.brigadier.argument.CustomArgumentType
import java.util.concurrent.CompletableFuture

/**
 * Paper's [CustomArgumentType] over a Brigadier [type], sent to clients as a word: parsing, suggestions with
 * their tooltips, and examples all go through to [type].
 */
class PaperCustomStringArgumentType<T>(val type: ArgumentType<T>) : CustomArgumentType<T, String> {
    override fun parse(reader: StringReader): T = type.parse(reader)

    override fun <S> parse(reader: StringReader, source: S): T = type.parse(reader, source)

    override fun getNativeType(): ArgumentType<String> = StringArgumentType.word()

    override fun <S> listSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<Suggestions> =
        type.listSuggestions(context, builder)

    override fun getExamples(): Collection<String> = type.examples
}
