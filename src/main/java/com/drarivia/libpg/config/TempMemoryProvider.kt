/*
 * Keeps configuration values in a caller-supplied mutable map, keyed by the full path string, and
 * serves every typed getter and setter of the provider contract straight from it. Reads go through
 * getOr and getOrNull, which cast the stored value to the requested type and fall back to the
 * default or null on a miss or a mismatch. Writes go through set, which puts into the same map
 * object, so the caller's map sees each change. Paths are not split into nested sections. An empty
 * path is handed to the base class, and load, save and saveDefault throw, so nothing is read from
 * or written to disk.
 */
package com.drarivia.libpg.config

import java.nio.file.Paths

/**
 * A [ConfigProvider] that does not read or write to any files, but keeps its values in memory.
 *
 * @property values The key-value mapping that this provider reads from and writes to.
 * @see ConfigProvider
 */
class TempMemoryProvider(
    var values: MutableMap<String, Any?>
) : ConfigProvider(
    Paths.get("")
) {
    /**
     * Looks up the exact path key and reports the runtime type of its value; a missing key, a
     * stored null, or any other type such as Float gives null.
     */
    override fun approximatePathType(path: String): ConfigValueType? = when (values[path]) {
        is String -> ConfigValueType.STRING
        is Int -> ConfigValueType.INT
        is Long -> ConfigValueType.LONG
        is Double -> ConfigValueType.DOUBLE
        is Boolean -> ConfigValueType.BOOLEAN
        is List<*> -> ConfigValueType.LIST
        is Map<*, *> -> ConfigValueType.MAP
        else -> null
    }

    /**
     * The reified cast checks only the class, so an Int stored where a String is asked for yields
     * def rather than throwing; a stored null also yields def.
     */
    private inline fun <reified T> getOr(path: String, def: T): T = values[path] as? T ?: def
    /**
     * Returns null both when the key is absent and when the value is of another class.
     */
    private inline fun <reified T> getOrNull(path: String): T? = values[path] as? T
    /**
     * Setting null keeps the key with a null value rather than removing it, so getAllRaw still
     * lists it.
     */
    private fun <T> set(path: String, value: T) = values
        .set(path, value)

    /**
     * Copies only the top-level map, so later sets do not show up in the result, while nested maps
     * and lists are still shared.
     */
    override fun getAllRaw(): Map<String, Any?> =
        values.toMap()
    override fun getRaw(path: String): Any? =
        values[path]
    override fun setRaw(path: String, value: Any?) =
        set(path, value)
    override fun getString(path: String, def: String): String =
        getOr(path, def)
    override fun getInt(path: String, def: Int): Int =
        getOr(path, def)
    /**
     * Unlike getLongOrNull this does not widen: an Int 5 stored at the path yields def, not 5L.
     */
    override fun getLong(path: String, def: Long): Long =
        getOr(path, def)
    override fun getDouble(path: String, def: Double): Double =
        getOr(path, def)
    override fun getBoolean(path: String, def: Boolean): Boolean =
        getOr(path, def)
    override fun getSection(path: String, def: Map<String, Any?>): Map<String, Any?> =
        getOr(path, def)
    override fun getStringOrNull(path: String): String? =
        getOrNull(path)
    override fun getIntOrNull(path: String): Int? =
        getOrNull(path)
    /**
     * YAML loads small whole numbers as Int, so Int values are also accepted here and widened to
     * Long, as [PaperConfigProvider] does. Whole numbers are likewise widened to Double.
     */
    override fun getLongOrNull(path: String): Long? =
        (values[path] as? Int)?.toLong() ?: getOrNull(path)
    /**
     * An Int is tried first, then a Long; for example Long 7 becomes 7.0, while a stored Double
     * falls through to the plain cast.
     */
    override fun getDoubleOrNull(path: String): Double? =
        (values[path] as? Int ?: values[path] as? Long)?.toDouble() ?: getOrNull(path)
    override fun getBooleanOrNull(path: String): Boolean? =
        getOrNull(path)
    override fun getSectionOrNull(path: String): Map<String, Any?>? =
        getOrNull(path)
    /**
     * For list types only the outer List class is checked, so a List of Int at the path is
     * returned unchanged and its elements fail only when read as String.
     */
    override fun getStringList(path: String): List<String>? =
        getOrNull(path)
    override fun getIntList(path: String): List<Int>? =
        getOrNull(path)
    override fun getLongList(path: String): List<Long>? =
        getOrNull(path)
    override fun getDoubleList(path: String): List<Double>? =
        getOrNull(path)
    override fun getBooleanList(path: String): List<Boolean>? =
        getOrNull(path)
    override fun getSectionList(path: String): List<Map<String, Any?>>? =
        getOrNull(path)
    override fun getList(path: String): List<*>? =
        getOrNull(path)
    override fun setString(path: String, value: String?) =
        set(path, value)
    override fun setInt(path: String, value: Int?) =
        set(path, value)
    override fun setLong(path: String, value: Long?) =
        set(path, value)
    override fun setDouble(path: String, value: Double?) =
        set(path, value)
    override fun setBoolean(path: String, value: Boolean?) =
        set(path, value)
    override fun setSection(path: String, value: Map<String, Any?>?) =
        set(path, value)
    override fun setStringList(path: String, value: List<String>?) =
        set(path, value)
    override fun setIntList(path: String, value: List<Int>?) =
        set(path, value)
    override fun setLongList(path: String, value: List<Long>?) =
        set(path, value)
    override fun setDoubleList(path: String, value: List<Double>?) =
        set(path, value)
    override fun setBooleanList(path: String, value: List<Boolean>?) =
        set(path, value)
    override fun setSectionList(path: String, value: List<Map<String, Any?>>?) =
        set(path, value)
    override fun setList(path: String, value: List<*>) =
        set(path, value)
    /**
     * error throws IllegalStateException, so callers must not call load, save or saveDefault on
     * this provider.
     */
    override fun load(): Unit = error("Cannot use load on temporary provider")
    override fun save(): Unit = error("Cannot use save on temporary provider")
    override fun saveDefault(entries: Map<String, ConfigEntry<*>>): Unit = error("Cannot use saveDefault on temporary provider")
}
