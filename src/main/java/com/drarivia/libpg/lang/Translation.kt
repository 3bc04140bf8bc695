package com.drarivia.libpg.lang

import java.util.Locale
import java.util.Properties

/**
 * The loaded texts of every locale, by key. A lookup falls back to [DEFAULT_LOCALE], then to the key itself.
 */
object Translation {
    /** The locale of the bundled en_US.properties. */
    val DEFAULT_LOCALE: Locale = Locale.US

    private val maps = mutableMapOf<Locale, MutableMap<String, String>>()

    fun loadMaps(maps: Map<Locale, Map<String, String>>) {
        for ((locale, map) in maps) this.maps.getOrPut(locale) { mutableMapOf() }.putAll(map)
    }

    fun loadSingleProperties(locale: Locale, properties: Properties) {
        loadMaps(mapOf(locale to properties.stringPropertyNames().associateWith { properties.getProperty(it) }))
    }

    private val VARIABLE = Regex("\\{(\\d+)}")

    /**
     * The text of [key] in [locale], with each "{i}" of the text replaced once by the i-th of [variables].
     */
    fun string(locale: Locale?, key: String?, vararg variables: Any?): String {
        val text = maps[locale]?.get(key) ?: maps[DEFAULT_LOCALE]?.get(key) ?: key.toString()
        return VARIABLE.replace(text) { m -> m.groupValues[1].toIntOrNull()?.takeIf { it < variables.size }?.let { variables[it].toString() } ?: m.value }
    }
}

fun Locale.string(key: String, vararg variables: Any?): String = Translation.string(this, key, *variables)
