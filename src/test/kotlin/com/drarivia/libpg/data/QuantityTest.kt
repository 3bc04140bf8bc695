/*
 * Checks that Length, Mass and Time parse unit strings, store whole multiples of a smallest unit,
 * compare by that stored amount and format themselves.
 */
package com.drarivia.libpg.data

import com.drarivia.libpg.data.length.*
import com.drarivia.libpg.data.mass.*
import com.drarivia.libpg.data.time.Time
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class QuantityTest {
    @Test fun parse() {
        assertEquals(120.cm, Length.parse("1m 20cm"))
        assertEquals(Mass(3500, Mass.Unit.GRAMS), Mass.parse("3kg500g"))
        assertEquals(Time(90, Time.Unit.SECONDS), Time.parse(" 1min 30 s "))
        assertEquals(1.5.m, Length.parse("1.5m"))
        // Each of these parses to null: empty text, a number without a unit, an unknown unit, a
        // trailing decimal point, a bare unit and a negative value.
        listOf("", "1m 20", "5 parsecs", "1.m", "m", "-1m").forEach { assertNull(Length.parse(it), it) }
    }

    @Test fun unitsAndFormat() {
        // One centimetre is 10,000,000 data units and one kilogram is 1,000,000,000, so 1.5 mm
        // stays exact as 1,500,000.
        assertEquals(20_000_000L, 2.cm.data)
        assertEquals(3_000_000_000L, 3.kg.data)
        assertEquals(1_500_000L, 1.5.mm.data)
        assertEquals(1.m, 100.cm)
        assertNotEquals(1.m, 99.cm)
        assertTrue(hashSetOf(Length(5, true)).contains(5.nm))
        // 120 cm splits into 1 m and 20 cm, but the one-unit form keeps cm because 120 cm is not a
        // whole number of metres, while 2000 m becomes 2km.
        assertEquals(mapOf(Length.Unit.METERS to 1L, Length.Unit.CENTIMETERS to 20L), 120.cm.preciseUnits)
        assertEquals("120cm", 120.cm.oneUnitFormatted)
        assertEquals("2km", 2000.m.oneUnitFormatted)
        assertEquals("90s", Time(90, Time.Unit.SECONDS).oneUnitFormatted)
        assertThrows(IllegalArgumentException::class.java) { Length(-1) }
    }
}
