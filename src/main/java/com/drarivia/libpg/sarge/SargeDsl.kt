package com.drarivia.libpg.sarge

/** Marks the command DSL of Sarge, libpg's command helpers. */
@DslMarker
annotation class SargeDsl
