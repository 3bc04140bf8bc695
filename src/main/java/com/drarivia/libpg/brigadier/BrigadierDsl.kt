package com.drarivia.libpg.brigadier

/** Marks libpg's command DSL over Brigadier. */
@DslMarker
annotation class BrigadierDsl
