package com.drarivia.libpg.config

/**
 * An [EntryType] for values stored through [base]: [toBase] turns a value into what [base] stores, and
 * [fromBase] turns it back, giving null where it can't.
 */
open class CustomEntryType<T, B>(val base: EntryType<B>, val fromBase: (B) -> T?, val toBase: (T) -> B, typeName: String) : EntryType<T>(
    { conf, path -> base.getter(conf, path)?.let(fromBase) },
    { conf, path, value -> base.setter(conf, path, toBase(value)) },
    typeName = typeName
) {
    override fun convertToBase(value: T): Any? = base.convertToBase(toBase(value))
}
