package com.drarivia.libpg.util

import com.drarivia.libpg.lang.Translation
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.TextComponent
import net.kyori.adventure.text.format.TextColor
import net.kyori.adventure.text.format.TextDecoration
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import java.util.Locale

/**
 * Tries to return a string without any formatting.
 *
 * @return A string representation of the component.
 */
fun Component.asString(): String = PlainTextComponentSerializer.plainText().serialize(this)

/**
 * Creates a component based on the translations in the code.
 *
 * @param locale Locale of the translations.
 * @param key Key of the translations.
 * @param variables Variables in the translation.
 * @return A Component using the TextComponent.text() method.
 */
fun Translation.component(locale: Locale?, key: String?, vararg variables: Any?, color: TextColor? = null, decoration: TextDecoration? = null): Component {
    // Adventure components are immutable, so color and decorate return new components that must be
    // reassigned. Null color or decoration leaves the plain text unchanged.
    var component: TextComponent = component(string(locale, key, *variables))
    if (color != null) component = component.color(color)
    if (decoration != null) component = component.decorate(decoration)
    return component
}

/**
 * Creates a component based on the translations in the code (without any variables).
 *
 * @param locale Locale of the translations.
 * @param key Key of the translations.
 * @return A Component using the TextComponent.text() method.
 */
fun Translation.component(locale: Locale?, key: String?, color: TextColor? = null, decoration: TextDecoration? = null): Component {
    // Unlike the variadic overload, locale and key must not be null here; the !! operators throw
    // NullPointerException otherwise.
    var component: TextComponent = component(string(locale!!, key!!))
    if (color != null) component = component.color(color)
    if (decoration != null) component = component.decorate(decoration)
    return component
}

/**
 * Creates a component based on the translations in the code.
 *
 * @param key Key of the translations.
 * @param variables Variables in the translation.
 * @return A Component using the TextComponent.text() method.
 */
fun Locale.component(key: String, variables: Array<String>, color: TextColor? = null, decoration: TextDecoration? = null) = Translation.component(this, key, *variables, color = color, decoration = decoration)

/**
 * Creates a component based on the translations in the code (without any variables).
 *
 * @param key Key of the translations.
 * @return A Component using the TextComponent.text() method.
 */
fun Locale.component(key: String, color: TextColor? = null, decoration: TextDecoration? = null) = Translation.component(this, key, color, decoration)
