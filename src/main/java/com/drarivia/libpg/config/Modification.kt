package com.drarivia.libpg.config

/**
 * An entry modification, which migrates an old config entry to a new one.
 *
 * It is not required for the [oldType] and [newType] type to be the same.
 * To convert between two types, you can specify a transformer with the [mod] argument.
 *
 * @param O  The type of the old entry.
 * @param N  The type of the new entry.
 * @param oldKey   The path of the old entry.
 * @param oldType  The old [EntryType].
 * @param oldDef   The default value for the old [EntryType].
 * @param newKey   The path of the new entry.
 * @param newType  The new [EntryType].
 * @param newDef   The default value for the new [EntryType].
 * @param mod      A transformer that converts the old value to a new value. Defaults to `null`.
 *
 * @see Config
 */
data class Modification<O, N>(
    val oldKey: String, val oldType: EntryType<O>, val oldDef: O,
    val newKey: String, val newType: EntryType<N>, val newDef: N,
    val mod: ((O) -> N)? = null
)
