package com.drarivia.libpg.config

/**
 * Converts definitions of a field in the config, in the code and actually in the config
 * into a single class including most essential actions you would want to perform.
 * @param getter Takes how to get the value from the config file.
 * @param setter Takes how to set the value in the config file.
 * @param listGetter Takes how to get a list of values from the config file.
 * @param listSetter Takes how to set a list of values in the config file.
 * @param typeName The name of the type as used in documentation.
 */
open class EntryType<T>(
    val getter: (ConfigProvider, String) -> T?,
    val setter: (ConfigProvider, String, T) -> Unit,
    val listGetter: ((ConfigProvider, String) -> List<T>?)? = null,
    val listSetter: ((ConfigProvider, String, List<T>) -> Unit)? = null,
    val typeName: String = "unknown",
) {
    /**
     * Converts the custom object into a directly storable object for the config file.
     */
    open fun convertToBase(value: T): Any? = value

    /**
     * Reads the raw value through the getter without applying convertToBase, and returns null when
     * the entry is missing.
     */
    open fun getBaseValue(provider: ConfigProvider, path: String): Any? = getter(provider, path)
    /**
     * The default only replaces a null from the getter. A stored value that is present is returned
     * unchanged.
     */
    open fun getBaseValueOrDefault(provider: ConfigProvider, path: String, default: T): Any? = getter(provider, path) ?: default

    /**
     * The list variant of this config entry type.
     *
     * **Note**: This is esp. useful where lists are not **abstract `List` objects** (to abstract the underlying array/collection object),
     * but **actual comma- or whatever-separated lists** you are saving into one entry (as a string).
     */
    @Suppress("UNCHECKED_CAST")
    open val list: EntryType<List<T>> by lazy {
        // Built once, on first access. When no list functions were given, it falls back to the
        // provider's own list handling. The `!!` makes a missing list entry throw instead of
        // reading as null.
        EntryType(listGetter ?: { conf, path -> conf.getList(path)!! as List<T> }, listSetter ?: { conf, path, value -> conf.setList(path, value) }, typeName = "list")
    }
}
