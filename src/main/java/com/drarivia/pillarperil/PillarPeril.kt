/*
 * Enabling the plugin loads the configuration, then loads translations from the URI that the
 * configuration holds, then registers one command. The command tree is "pillarperil start" with up
 * to two optional modifier arguments. Every level calls start, which maps the chosen namespaces to
 * entries of Game.MODIFIERS, launches a Game at the executing player's position and returns a
 * translated confirmation to the sender.
 */
package com.drarivia.pillarperil

import com.drarivia.libpg.init.KotlinPlugin
import com.drarivia.libpg.init.KotlinPluginCompanion
import com.drarivia.libpg.lang.string
import com.drarivia.libpg.brigadier.ExtendedArgumentTypes
import com.drarivia.libpg.util.ServerUtils
import com.drarivia.libpg.util.component
import com.drarivia.libpg.util.paper
import com.drarivia.libpg.util.playerAction
import com.drarivia.libpg.util.toCord
import com.drarivia.libpg.util.valuedWithTooltipFromLocale
import com.drarivia.pillarperil.game.Game
import com.drarivia.pillarperil.util.Configuration
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.tree.LiteralCommandNode
import io.papermc.paper.command.brigadier.CommandSourceStack
import io.papermc.paper.command.brigadier.Commands
import java.net.URI
import net.kyori.adventure.text.Component
import org.bukkit.entity.Player

/**
 * The plugin that the server loads: its config, its translations and the `pillarperil start [modifier] [modifier]` command.
 */
class PillarPeril : KotlinPlugin(PillarPeril) {
    companion object : KotlinPluginCompanion() {
        override val VERSION = "1.0.0"
    }

    override fun enable() {
        Configuration.load()
        // The URI is read only after Configuration.load has run.
        loadTranslations(URI(Configuration.translationsUri))
        addCommands(ServerUtils.Cmd(command(), "Starts a game of Pillar Peril around you"))
    }

    private fun command(): LiteralCommandNode<CommandSourceStack> {
        // One argument type serves both modifier slots. Its tooltips map each modifier namespace
        // to that modifier's description in the sender's locale.
        val modifier = ExtendedArgumentTypes.valuedWithTooltipFromLocale { locale ->
            Game.MODIFIERS.associate { it.modifierInfo.namespace to it.modifierInfo.description(locale) }
        }.paper()
        return Commands.literal("pillarperil").then(
            Commands.literal("start").playerAction { ctx, player -> start(ctx, player) }.then(
                Commands.argument("modifier", modifier).playerAction { ctx, player -> start(ctx, player, "modifier") }.then(
                    Commands.argument("second modifier", modifier).playerAction { ctx, player -> start(ctx, player, "modifier", "second modifier") }
                )
            )
        ).build()
    }

    /** Starts a game around the player with the modifiers named by the [arguments], and tells the player which run. */
    private fun start(ctx: CommandContext<CommandSourceStack>, player: Player, vararg arguments: String): Component {
        // first throws when a typed namespace matches no modifier. Naming the same modifier twice
        // puts it in the list twice.
        val modifiers = arguments.map { argument -> Game.MODIFIERS.first { it.modifierInfo.namespace == ctx.getArgument(argument, String::class.java) } }
        Game(player.world, player.location.toCord(), modifiers).start()
        val locale = player.locale()
        // With no arguments the joined text is empty, so the no-modifiers text stands in. Two
        // modifiers give their translated names joined as "A, B".
        val names = modifiers.joinToString(", ") { it.modifierInfo.name(locale) }.ifEmpty { locale.string("command.start.no-modifiers") }
        return locale.component("command.start.started", arrayOf(names))
    }
}
