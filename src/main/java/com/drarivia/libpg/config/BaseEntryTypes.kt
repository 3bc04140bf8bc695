/*
 * Defines one shared EntryType per supported value kind, each built from a single-value reader, a
 * single-value writer, a list reader, a list writer and a type name. Every lambda only passes the
 * conf, path and any value through to the matching typed accessor. Adding a kind therefore means
 * adding its four accessors and one instance here.
 */
package com.drarivia.libpg.config

/**
 * This part is responsible for all supported types from the config.
 */
object BaseEntryTypes {
    /**
     * The arguments follow the same order in every instance: reader, writer, list reader, list
     * writer, then the name.
     */
    val string = EntryType<String>(
        { conf, path -> conf.getStringOrNull(path) },
        { conf, path, value -> conf.setString(path, value) },
        { conf, path -> conf.getStringList(path) },
        { conf, path, value -> conf.setStringList(path, value) },
        "string"
    )

    val int = EntryType<Int>(
        { conf, path -> conf.getIntOrNull(path) },
        { conf, path, value -> conf.setInt(path, value) },
        { conf, path -> conf.getIntList(path) },
        { conf, path, value -> conf.setIntList(path, value) },
        "int"
    )

    val long = EntryType<Long>(
        { conf, path -> conf.getLongOrNull(path) },
        { conf, path, value -> conf.setLong(path, value) },
        { conf, path -> conf.getLongList(path) },
        { conf, path, value -> conf.setLongList(path, value) },
        "long"
    )

    val double = EntryType<Double>(
        { conf, path -> conf.getDoubleOrNull(path) },
        { conf, path, value -> conf.setDouble(path, value) },
        { conf, path -> conf.getDoubleList(path) },
        { conf, path, value -> conf.setDoubleList(path, value) },
        "double"
    )

    val boolean = EntryType<Boolean>(
        { conf, path -> conf.getBooleanOrNull(path) },
        { conf, path, value -> conf.setBoolean(path, value) },
        { conf, path -> conf.getBooleanList(path) },
        { conf, path, value -> conf.setBooleanList(path, value) },
        "boolean"
    )

    /**
     * Unlike the scalar kinds, the reader here is getSection rather than an OrNull accessor. The
     * values are maps typed as Any, so callers must cast nested entries.
     */
    val section = EntryType<Map<String, Any>>(
        { conf, path -> conf.getSection(path) },
        { conf, path, value -> conf.setSection(path, value) },
        { conf, path -> conf.getSectionList(path) },
        { conf, path, value -> conf.setSectionList(path, value) },
        "section"
    )
}
