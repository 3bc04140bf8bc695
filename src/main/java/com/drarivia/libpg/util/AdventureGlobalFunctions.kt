package com.drarivia.libpg.util

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.TextComponent
import net.kyori.adventure.text.format.TextColor
import net.kyori.adventure.text.minimessage.MiniMessage
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver

/**
 * Creates a normal (non-translatable) component from the given text.
 *
 * @param text The text.
 * @return The component.
 */
fun component(text: String): TextComponent = Component.text(text)

/**
 * Creates a normal (non-translatable) component from the given text and color.
 *
 * @param text The text.
 * @param color The color.
 * @return The component.
 */
fun component(text: String, color: TextColor): TextComponent = Component.text(text, color)

/**
 * Deserializes a MiniMessage text into a component.
 *
 * @param text The text in MiniMessage format.
 * @param tagResolvers A list of tag resolvers.
 * @return The component.
 */
fun miniMessage(text: String, vararg tagResolvers: TagResolver): Component = MiniMessage.miniMessage().deserialize(text, *tagResolvers)
