/*
 * Adapts a Bukkit YamlConfiguration to the ConfigProvider contract: every typed getter and setter
 * works on the in-memory configuration, while load and save move it to and from the file at path.
 * saveDefault copies the bundled resource to path, reloads, then writes the given entries over it
 * and saves again. The OrNull getters check the stored kind before reading, so a value of another
 * kind gives null rather than Bukkit's fallback, and the list getters give null when the path is
 * not a list. Sections are exchanged as maps whose nested keys are dotted.
 */
package com.drarivia.libpg.config

import com.drarivia.libpg.MinecraftLibPG
import com.drarivia.libpg.util.saveResource

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.file.Path

import kotlin.io.path.bufferedReader

import org.bukkit.configuration.ConfigurationSection
import org.bukkit.configuration.file.YamlConfiguration

/**
 * A [ConfigProvider] backed by a Bukkit [YamlConfiguration], whose defaults come from a plugin resource.
 */
class PaperConfigProvider(val resource: String = "config.yml", path: Path = MinecraftLibPG.PLUGIN!!.dataFolder.toPath().resolve(resource)) : ConfigProvider(path) {
    /**
     * Empty until load or saveDefault runs, so reads before that find no values.
     */
    val configuration = YamlConfiguration()

    override fun load() {
        configuration.load(path.bufferedReader())
    }

    override fun save() {
        configuration.save(path.toFile())
    }

    @Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class)
    override fun saveDefault(entries: Map<String, ConfigEntry<*>>) {
        // The resource must be on disk before load reads it, and the entries are applied after
        // load so they land on top of the resource's values.
        MinecraftLibPG.PLUGIN!!.saveResource(resource, path)
        load()
        // With no entries the file already equals the resource, so the second save is skipped.
        if (entries.isNotEmpty()) {
            setAllEntries(entries)
            save()
        }
    }

    /**
     * Section and list checks come first because get would return a ConfigurationSection or List,
     * which matches none of the scalar branches and falls to null.
     */
    override fun approximatePathType(path: String): ConfigValueType? {
        if (configuration.isConfigurationSection(path)) return ConfigValueType.MAP
        if (configuration.isList(path)) return ConfigValueType.LIST
        return when (configuration.get(path)) {
            is String -> ConfigValueType.STRING
            is Int, is Short, is Byte -> ConfigValueType.INT
            is Long -> ConfigValueType.LONG
            is Double, is Float -> ConfigValueType.DOUBLE
            is Boolean -> ConfigValueType.BOOLEAN
            // A missing path reads as NULL, while a present value of an unlisted kind gives plain
            // null.
            null -> ConfigValueType.NULL
            else -> null
        }
    }

    /**
     * Deep values include nested sections and their children as dotted keys, for example "a.b".
     * Sections are given as maps, as getSectionOrNull reads them.
     */
    override fun getAllRaw(): Map<String, Any> =
        configuration.getValues(true).mapValues { (_, v) -> (v as? ConfigurationSection)?.getValues(true) ?: v }

    /**
     * Unlike getAllRaw, a section comes back here as a ConfigurationSection, not a map.
     */
    override fun getRaw(path: String): Any? =
        configuration.get(path)
    // A map is rebuilt as a real nested section, as in setSection.
    override fun setRaw(path: String, value: Any?) {
        if (value is Map<*, *>) configuration.createSection(path, value) else configuration.set(path, value)
    }

    /**
     * def is non-null, so the !! relies on Bukkit returning def when nothing is stored.
     */
    override fun getString(path: String, def: String): String =
        configuration.getString(path, def)!!
    override fun getInt(path: String, def: Int): Int =
        configuration.getInt(path, def)
    override fun getLong(path: String, def: Long): Long =
        configuration.getLong(path, def)
    override fun getDouble(path: String, def: Double): Double =
        configuration.getDouble(path, def)
    override fun getBoolean(path: String, def: Boolean): Boolean =
        configuration.getBoolean(path, def)

    /**
     * A value that is present but not a section also yields def.
     */
    override fun getSection(path: String, def: Map<String, Any>): Map<String, Any> =
        getSectionOrNull(path) ?: def

    /**
     * A null fallback makes a missing path give null.
     */
    override fun getStringOrNull(path: String): String? =
        configuration.getString(path, null)
    /**
     * Without the isInt gate, a non-integer value would read as Bukkit's default of 0.
     */
    override fun getIntOrNull(path: String): Int? =
        if (configuration.isInt(path)) configuration.getInt(path) else null
    /**
     * An int such as 7 passes and is widened to 7L, while 7.5 gives null.
     */
    override fun getLongOrNull(path: String): Long? =
        if (configuration.isLong(path) || configuration.isInt(path)) configuration.getLong(path) else null
    /**
     * Whole numbers are also accepted here and widened to Double, as in getLongOrNull.
     */
    override fun getDoubleOrNull(path: String): Double? =
        if (configuration.isDouble(path) || configuration.isInt(path) || configuration.isLong(path)) configuration.getDouble(path) else null
    /**
     * Without the check, any non-boolean value would read as false.
     */
    override fun getBooleanOrNull(path: String): Boolean? =
        if (configuration.isBoolean(path)) configuration.getBoolean(path) else null

    /**
     * Keys are flattened deeply, so a section {b: {c: 1}} yields both "b" and "b.c".
     */
    override fun getSectionOrNull(path: String): Map<String, Any>? =
        if (configuration.isConfigurationSection(path)) configuration.getConfigurationSection(path)?.getValues(true) else null

    /**
     * The isList check makes a non-list path give null instead of Bukkit's empty list; element
     * conversion is left to Bukkit.
     */
    override fun getStringList(path: String): List<String>? =
        if (configuration.isList(path)) configuration.getStringList(path) else null
    override fun getIntList(path: String): List<Int>? =
        if (configuration.isList(path)) configuration.getIntegerList(path) else null
    override fun getLongList(path: String): List<Long>? =
        if (configuration.isList(path)) configuration.getLongList(path) else null
    override fun getDoubleList(path: String): List<Double>? =
        if (configuration.isList(path)) configuration.getDoubleList(path) else null
    override fun getBooleanList(path: String): List<Boolean>? =
        if (configuration.isList(path)) configuration.getBooleanList(path) else null

    // Map keys of the raw map list are turned into strings.
    override fun getSectionList(path: String): List<Map<String, Any?>>? =
        if (configuration.isList(path)) configuration.getMapList(path).map { m -> m.mapKeys { it.key.toString() } } else null
    override fun getList(path: String): List<*>? =
        if (configuration.isList(path)) configuration.getList(path) else null

    /**
     * Setting null removes the path in Bukkit, so each nullable setter also deletes.
     */
    override fun setString(path: String, value: String?) = configuration.set(path, value)
    override fun setInt(path: String, value: Int?) = configuration.set(path, value)
    override fun setLong(path: String, value: Long?) = configuration.set(path, value)
    override fun setDouble(path: String, value: Double?) = configuration.set(path, value)
    override fun setBoolean(path: String, value: Boolean?) = configuration.set(path, value)
    override fun setSection(path: String, value: Map<String, Any>?) {
        // createSection turns nested maps into real sections, which isConfigurationSection and
        // getSectionOrNull then recognise.
        if (value == null) configuration.set(path, value) else configuration.createSection(path, value)
    }
    override fun setStringList(path: String, value: List<String>?) = configuration.set(path, value)
    override fun setIntList(path: String, value: List<Int>?) = configuration.set(path, value)
    override fun setLongList(path: String, value: List<Long>?) = configuration.set(path, value)
    override fun setDoubleList(path: String, value: List<Double>?) = configuration.set(path, value)
    override fun setBooleanList(path: String, value: List<Boolean>?) = configuration.set(path, value)
    /**
     * Elements are stored as given, so these maps stay plain maps inside the list and are read
     * back through getSectionList.
     */
    override fun setSectionList(path: String, value: List<Map<String, Any>>?) = configuration.set(path, value)
    override fun setList(path: String, value: List<*>) = configuration.set(path, value)
}
