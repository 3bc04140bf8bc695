package com.drarivia.libpg.config

/**
 * Config Transformations are used to modify an older Map of config values to their new format.
 *
 * @property newKey The new key.
 * @property newType The new type to transform to.
 * @property transform The Lambda definition of the transformation itself, mapping the old values to a key and its new value.
 */
data class Transformation<N>(val newKey: String, val newType: EntryType<N>, val transform: (Map<String, Any?>) -> Pair<String, N>)
