/*
 * Extension properties that wrap any number as a Length in the named unit, so 2.mm holds 2,000,000
 * nanometres.
 */
package com.drarivia.libpg.data.length

val Number.nm get() = Length(this, Length.Unit.NANOMETERS)
val Number.um get() = Length(this, Length.Unit.MICROMETERS)
val Number.mm get() = Length(this, Length.Unit.MILLIMETERS)
val Number.cm get() = Length(this, Length.Unit.CENTIMETERS)
val Number.m get() = Length(this, Length.Unit.METERS)
val Number.km get() = Length(this, Length.Unit.KILOMETERS)
