/*
 * Maps a typed settings schema onto a ConfigProvider and keeps the stored file in step with it.
 * Subclasses declare settings through the register helpers, which record each entry by path. load
 * compares the stored version with version and versionHistory to decide whether to create, reset,
 * migrate or just read the file. Migration rewrites a raw copy of all values step by step, then
 * writes the surviving values over freshly saved defaults.
 */
package com.drarivia.libpg.config

import kotlin.io.path.copyTo
import kotlin.io.path.name
import kotlin.io.path.notExists
import kotlin.properties.ReadWriteProperty

abstract class Config(val provider: ConfigProvider) {
    protected val entries = mutableMapOf<String, ConfigEntry<*>>()
    abstract val versionHistory: List<ConfigVersion>
    abstract val version: Int

    /**
     * The entry is itself the property delegate, so a subclass can write `val x by int("a.b", 5)`;
     * a second entry with the same path replaces the first in entries.
     */
    protected fun <T> register(entry: ConfigEntry<T>): ReadWriteProperty<Any, T> = entry.also { entries[entry.path] = entry }

    protected fun <T> custom(path: String, type: EntryType<T>, default: T) = register(ConfigEntry(provider, path, type, default))
    protected fun string(path: String, default: String = "") = register(ConfigEntry(provider, path, BaseEntryTypes.string, default))
    protected fun int(path: String, default: Int = 0) = register(ConfigEntry(provider, path, BaseEntryTypes.int, default))
    protected fun long(path: String, default: Long = 0) = register(ConfigEntry(provider, path, BaseEntryTypes.long, default))
    protected fun double(path: String, default: Double = 0.0) = register(ConfigEntry(provider, path, BaseEntryTypes.double, default))
    protected fun boolean(path: String, default: Boolean = false) = register(ConfigEntry(provider, path, BaseEntryTypes.boolean, default))
    protected fun section(path: String, default: Map<String, Any> = emptyMap()) = register(ConfigEntry(provider, path, BaseEntryTypes.section, default))

    protected inline fun <reified T : Enum<T>> enum(path: String, default: T) = register(ConfigEntry(provider, path, ExtendedEntryTypes.enum<T>(), default))
    protected fun <T: Enum<T>> enum(path: String, enumClass: Class<T>, default: T) = register(ConfigEntry(provider, path, ExtendedEntryTypes.enum(enumClass), default))

    fun load(): ConfigLoadResult {
        if (provider.path.notExists()) {
            provider.saveDefault()
            provider.load()
            return ConfigLoadResult.CREATED
        }

        provider.load()
        // -1 marks a missing version key, so unless -1 is in versionHistory such a file takes the
        // reset branch below.
        val configVer = provider.getInt(VERSION_KEY, -1)

        // Unknown version: back up the old file and replace it with the defaults.
        if (version != configVer && versionHistory.none { it.id == configVer }) {
            provider.path.copyTo(provider.path.parent.resolve(provider.path.name + ".old"), true)
            provider.saveDefault()
            return ConfigLoadResult.UPDATED
        }

        // Only an older, known version is migrated: with version 3 and history ids 1,2,3, a file
        // at 1 migrates, while a file at 3 is just LOADED.
        return if (configVer < version) {
            provider.path.copyTo(provider.path.parent.resolve(provider.path.name + ".old"), true)
            migrateFromTo(configVer)
            provider.save()
            ConfigLoadResult.UPDATED_AND_MIGRATED
        } else ConfigLoadResult.LOADED
    }

    fun save() = provider.save()

    fun migrateFromTo(from: Int): Int {
        // Safety and validity checks.
        require(from <= version) { "Migration `from` ($from) higher than current version" }
        require(versionHistory.any { it.id == from }) { "Version $from not in version history" }
        require(versionHistory.any { it.id == version }) { "Current version $version not in version history" }

        var losses = 0
        val allValues = provider.getAllRaw().toMutableMap()

        // Get migration entries.
        val startIndex = versionHistory.indexOfFirst { it.id == from }.takeIf { it != -1 }!!
        val endIndex = versionHistory.indexOfLast { it.id == version }.takeIf { it != -1 }!!

        // Iterate all entries and apply all modifications and transformations.
        for (histIndex in startIndex + 1..endIndex) {
            val histEntry = versionHistory[histIndex]
            if (histEntry.lossy) losses++

            for (mod in histEntry.modifications) {
                // A modification whose old key is absent is skipped, and the old key itself stays
                // in allValues.
                val v = allValues[mod.oldKey] ?: continue
                applyModification(mod, TempMemoryProvider(mutableMapOf(mod.oldKey to v))).let { p -> allValues[p.first] = p.second }
            }

            for (t in histEntry.transformations) {
                // Each transformation sees a snapshot that already holds this step's modifications
                // and earlier transformations.
                applyTransform(t, allValues.toMap()).let { p -> allValues[p.first] = p.second }
            }
        }

        allValues[VERSION_KEY] = version

        // Values are written back over the defaults, so a path survives only if the provider holds
        // it after saveDefault or it starts with an extensible prefix of the last history entry.
        provider.saveDefault()

        val extensiblePaths = versionHistory.last().extensiblePaths
        for ((path, value) in allValues) {
            if (provider.getRaw(path) != null || extensiblePaths.any { path.startsWith(it) }) provider.setRaw(path, value)
        }

        return losses
    }

    @Suppress("UNCHECKED_CAST")
    private fun <O, N> applyModification(modification: Modification<O, N>, provider: ConfigProvider): Pair<String, Any?> {
        val oldEntry = ConfigEntry(provider, modification.oldKey, modification.oldType, modification.oldDef)
        // The old value is read through a ConfigEntry on a one-key temporary provider, so oldType
        // and oldDef apply; with no mod, or a mod that returns null, the value is carried over
        // unchanged.
        val newValue = modification.mod?.invoke(oldEntry.get()) ?: oldEntry.get() as N
        return modification.newKey to modification.newType.convertToBase(newValue)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <N> applyTransform(transformation: Transformation<N>, allValues: Map<String, Any>): Pair<String, Any?> {
        val (newKey, newFieldValue) = transformation.transform.invoke(allValues)
        // A null result is stored as null rather than converted.
        return newKey to newFieldValue?.let { (transformation.newType as EntryType<Any>).convertToBase(it) }
    }

    @JvmName("getEntriesCopy")
    fun entriesCopy() = entries.toMap()

    companion object {
        private const val VERSION_KEY = "version"
    }
}
