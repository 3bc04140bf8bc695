package com.drarivia.libpg.config

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One typed value of a config at [path]: reads give the stored value, or [default] where none is stored.
 */
class ConfigEntry<T>(val provider: ConfigProvider, val path: String, val type: EntryType<T>, val default: T) : ReadWriteProperty<Any, T> {
    fun get(): T = type.getter(provider, path) ?: default

    override fun getValue(thisRef: Any, property: KProperty<*>): T = get()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = type.setter(provider, path, value)
}
