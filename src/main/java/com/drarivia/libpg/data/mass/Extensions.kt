/*
 * Extension properties that wrap any number as a Mass in the named unit, so 3.g holds 3,000,000
 * micrograms.
 */
package com.drarivia.libpg.data.mass

val Number.ug get() = Mass(this, Mass.Unit.MICROGRAMS)
val Number.mg get() = Mass(this, Mass.Unit.MILLIGRAMS)
val Number.g get() = Mass(this, Mass.Unit.GRAMS)
val Number.kg get() = Mass(this, Mass.Unit.KILOGRAMS)
val Number.t get() = Mass(this, Mass.Unit.TONS)
val Number.kt get() = Mass(this, Mass.Unit.KILOTONS)
val Number.Mt get() = Mass(this, Mass.Unit.MEGATONS)
