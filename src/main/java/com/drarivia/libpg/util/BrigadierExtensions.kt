package com.drarivia.libpg.util

import com.drarivia.libpg.lang.Translation
import com.drarivia.libpg.brigadier.ExtendedArgumentTypes
import com.drarivia.libpg.brigadier.BrigadierDsl
import com.drarivia.libpg.brigadier.ValuedTooltipArgumentType
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import io.papermc.paper.command.brigadier.CommandSourceStack
import net.kyori.adventure.text.Component
import org.bukkit.command.CommandSender
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import java.util.Locale

/**
 * Executes the specified action when this [ArgumentBuilder] is executed.
 *
 * This extension provides a more idiomatic Kotlin way to define command logic
 * compared to the standard `.executes()` method by accepting a lambda and
 * returning the builder for further chaining.
 *
 * @param action The lambda to execute, receiving the [CommandContext].
 *               It should return a [Component] to be sent to the sender,
 *               or null to send nothing.
 * @return The [ArgumentBuilder] for continued DSL chaining.
 */
@BrigadierDsl
fun ArgumentBuilder<CommandSourceStack, *>.action(action: (ctx: CommandContext<CommandSourceStack>) -> Component?): ArgumentBuilder<CommandSourceStack, *> {
    // Only the sender receives the returned Component, not the executor, so with "execute as" the
    // person who typed the command sees the feedback.
    executes { context ->
        action(context)?.let {
            context.source.sender.sendMessage(it)
        }
        // Brigadier counts 1 as success, so this is returned whether or not a message was sent.
        1
    }
    return this
}

/**
 * Executes the specified action when this [ArgumentBuilder] is executed by a [Player].
 *
 * Similar to the default [action] method, but ensures the executor is a [Player]
 * before running the logic. If the executor is not a player, the command is ignored
 * and returns SUCCESS (1).
 *
 * @param action The lambda to execute, receiving the [CommandContext] and the [Player].
 *               It should return a [Component] for the sender's feedback.
 * @return The [ArgumentBuilder] for continued DSL chaining.
 */
@BrigadierDsl
fun ArgumentBuilder<CommandSourceStack, *>.playerAction(action: (ctx: CommandContext<CommandSourceStack>, player: Player) -> Component?): ArgumentBuilder<CommandSourceStack, *> {
    // The executor is checked, not the sender, so a console running "execute as" a player reaches
    // the action. A non-player executor skips the action silently and still counts as success.
    executes { context ->
        val player = context.source.executor as? Player ?: return@executes 1
        action(context, player)?.let {
            // Feedback goes to the sender, who may differ from the player passed to the action.
            context.source.sender.sendMessage(it)
        }
        1
    }
    return this
}

/**
 * Sets a permission requirement for this [ArgumentBuilder].
 *
 * The command and its children will only be visible and executable by users
 * who have the specified permission node.
 *
 * @param permission The permission node (e.g., "myplugin.command.admin").
 * @return The [ArgumentBuilder] for continued DSL chaining.
 */
@BrigadierDsl
fun ArgumentBuilder<CommandSourceStack, *>.require(permission: String): ArgumentBuilder<CommandSourceStack, *> {
    // Brigadier keeps one requirement per builder, so a later require or requirePlayer call on the
    // same builder replaces this check. The permission is checked on the sender, not the executor.
    requires { it.sender.hasPermission(permission) }
    return this
}

/**
 * Ensures that the executor of this command is a [Player].
 *
 * If the executor is not a player (e.g., it's the console or a command block),
 * the command branch will fail to match.
 *
 * @return The [ArgumentBuilder] for continued DSL chaining.
 */
@BrigadierDsl
fun ArgumentBuilder<CommandSourceStack, *>.requirePlayer(): ArgumentBuilder<CommandSourceStack, *> {
    // This checks the executor, so a console or command block using "execute as" a player passes.
    requires { it.executor is Player }
    return this
}

/**
 * Retrieves the [CommandSender] who executed the command.
 *
 * @return The [CommandSender] instance.
 */
fun CommandContext<CommandSourceStack>.exec(): CommandSender {
    // The executor is preferred when present, since it is an Entity and therefore also a
    // CommandSender.
    return source.executor ?: source.sender
}

/**
 * Retrieves the [Entity] who executed the command
 *
 * This does not always return something, if the command was executed through a command block.
 *
 * @return The [Entity] instance.
 */
fun CommandContext<CommandSourceStack>.execEntity(): Entity? {
    // Null only when no executor is set and the sender is not an Entity, such as the console.
    return source.executor ?: (source.sender as? Entity)
}

/**
 * Sends a feedback message to the origin of the command.
 * @param msg The [Component] to send to the player.
 */
fun CommandContext<CommandSourceStack>.feedback(msg: Component) {
    source.sender.sendMessage(msg)
}

/**
 * Retrieves the [Player] who executed the command.
 *
 * @return The [Player] instance, or null if the executor is not a player.
 */
fun CommandContext<CommandSourceStack>.player(): Player? {
    // The executor is tried first, then the sender, so a player running "execute as" a non-player
    // entity still gets themselves back.
    return source.executor as? Player ?: source.sender as? Player
}

/**
 * Retrieves the [Locale] of the command sender.
 *
 * If the sender is a [Player], this returns their client locale.
 * Otherwise, it returns the globally configured default locale from [Translation.DEFAULT_LOCALE].
 *
 * @return The [Locale] of the sender.
 */
fun CommandSender.locale(): Locale = if (this is Player) locale() else Translation.DEFAULT_LOCALE


/**
 * Creates a [ValuedTooltipArgumentType] based on the provided CommandSourceStack.
 *
 * @param valueProvider Function that generates a map of keys to tooltip descriptions
 * @return A new ValuedTooltipArgumentType instance
 */
fun ExtendedArgumentTypes.valuedWithTooltipFromSource(valueProvider: (CommandSourceStack) -> Map<String, String>): ArgumentType<String> {
    // A null source gives no values. A non-null source of another type throws on the cast.
    return ValuedTooltipArgumentType { stack ->
        (stack as CommandSourceStack?)?.let(valueProvider) ?: emptyMap()
    }
}

/**
 * Creates a [ValuedTooltipArgumentType] based on the provided Locale from the sender of the CommandSourceStack.
 *
 * Essentially the same as [valuedWithTooltipFromSource], but it only passes the [Locale].
 *
 * @param valueProvider Function that generates a map of keys to tooltip descriptions based on the Locale
 * @return A new ValuedTooltipArgumentType instance
 */
fun ExtendedArgumentTypes.valuedWithTooltipFromLocale(valueProvider: (Locale) -> Map<String, String>): ArgumentType<String> {
    // A null source falls back to the default locale. A non-null source of another type still
    // throws on the cast.
    return ValuedTooltipArgumentType { stack ->
        valueProvider((stack as CommandSourceStack?)?.sender?.locale() ?: Translation.DEFAULT_LOCALE)
    }
}

/**
 * Turns a custom Brigadier [com.mojang.brigadier.arguments.ArgumentType] into a Paper-compatible CustomArgumentType.
 *
 * This includes both suggestions/tooltips, but also custom payloads inside their Result classes.
 *
 * @return A Paper-compatible CustomArgumentType instance
 */
fun <T> ArgumentType<T>.paper(): PaperCustomStringArgumentType<T> = PaperCustomStringArgumentType(this)
