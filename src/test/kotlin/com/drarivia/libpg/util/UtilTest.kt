/*
 * Checks libpg's helpers against exact expected values: MiniMessage text, a nullable wrapper,
 * large-number constants and sequences, string utilities, Cord and Location conversion, and a
 * cancel flag. Only the cord test needs the test server, for a player's world.
 */
package com.drarivia.libpg.util

import com.drarivia.TestServer
import com.drarivia.libpg.event.CancellableImpl
import com.drarivia.libpg.storing.Cord
import com.drarivia.libpg.util.SpecialNumbers.Fibonacci
import com.drarivia.libpg.util.SpecialNumbers.MersennePrimes
import java.math.BigInteger
import net.kyori.adventure.text.format.NamedTextColor.RED
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder
import org.bukkit.Location
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class UtilTest {
    @Test fun text() {
        // An unparsed placeholder goes in as plain text, so "<b>Bob" stays verbatim instead of
        // turning bold, while the outer red tag colors the whole component.
        val c = miniMessage("<red>Hi <who>", Placeholder.unparsed("who", "<b>Bob"))
        assertEquals("Hi <b>Bob", c.asString())
        assertEquals(RED, c.color())
        assertEquals(RED, component("a", RED).color())
    }

    @Test fun optional() {
        val none = (null as String?).basicOptional()
        val some = "a".basicOptional()
        assertEquals(listOf(true, false, "b", false, true, "a", 5),
            listOf(none.isNull, none.isNotNull, none.or("b"), some.isNull, some.isNotNull, some.or("b"), BasicOptional.ofNull<Int>().or(5)))
    }

    @Test fun numbers() {
        assertEquals(1.618033988749895, SpecialNumbers.PHI.toDouble())
        assertEquals(BigInteger("11400714819323198485"), SpecialNumbers.GoldenRatio.GR_64BIT)
        assertEquals(BigInteger.TWO.pow(64) - BigInteger.valueOf(59), SpecialNumbers.HighestPrimes.HP_64BIT)
        assertEquals(BigInteger.valueOf(127), MersennePrimes.calculate(7))
        // 10001 is 73 × 137, not prime, yet it gets the too-high message, so the limit is checked
        // before primality; 11 is prime but 2^11 − 1 = 2047 = 23 × 89.
        fun refused(e: Int) = assertThrows(IllegalArgumentException::class.java) { MersennePrimes.calculate(e) }.message!!
        assertTrue(refused(10001).startsWith("Exponent is too high"))
        assertTrue(refused(10000).startsWith("Exponent has be a prime"))
        assertEquals("2^11 - 1 is not a prime number!", refused(11))
        assertEquals(listOf("0", "1", "354224848179261915075"), listOf(0, 1, 100).map { Fibonacci.calculate(it).toString() })
    }

    @Test fun strings() {
        assertEquals("Cool Name123 X", "__cool_name123 - x ".toTitleCase())
        // Only the first run of digits counts: "ab-12c34" gives 12, not -12 or 1234, and a string
        // without digits gives 0.
        assertEquals(listOf(12, 0), listOf("ab-12c34".extractNumber(), "none".extractNumber()))
        // "aaa bb" is 6 characters and fits width 7, but adding " c" would make 8, so c goes to
        // the next line.
        assertEquals(listOf("aaa bb", "c"), "aaa bb c".lineWrap(7))
        // A leading space is dropped, and a 20-character word wider than 10 stays whole on its own
        // line.
        assertEquals(listOf(listOf("ab cd", "ef"), listOf("supercalifragilistic", "word")), listOf("ab cd ef".lineWrap(5), " supercalifragilistic word".lineWrap(10)))
        assertEquals("abc...", "abcdefgh".truncate(6))
        // Escaping doubles the backslash, escapes the quote and the slash, and writes newline and
        // carriage return as \n and \r; unescaping restores the original.
        val s = "a\\n\"/\n\r"
        assertEquals("a\\\\n\\\"\\/\\n\\r", s.escapeJson())
        assertEquals(s, s.escapeJson().unescapeJson())
        assertEquals(listOf(null, "a"), listOf(" ".blankToNull(), "a".blankToNull()))
        assertEquals(listOf(2, 2), listOf("abc".commonPrefixLength("abd"), "ab".commonPrefixLength("abc")))
        assertThrows(IllegalArgumentException::class.java) { "a".lineWrap(0) }
        assertEquals(listOf(listOf("  "), listOf("abc"), listOf("toolong", "b")), listOf("  ".lineWrap(1), "abc".lineWrap(3), "toolong b".lineWrap(3)))
        assertEquals("abc", "abc".truncate(3))
        assertThrows(IllegalArgumentException::class.java) { "abcd".truncate(2) }
    }

    @Test fun cords() {
        val w = TestServer.player("Util1").world
        val l = Cord(1.5, 2.0, -3.0).toLocation(w)
        assertEquals(listOf(w, 1.5, 2.0, -3.0), listOf(l.world, l.x, l.y, l.z))
        assertNull(Cord(0.0, 0.0, 0.0).toLocation().world)
        assertEquals(Cord(4.0, 5.0, 6.0), Location(null, 4.0, 5.0, 6.0).toCord())
    }

    @Test fun cancellable() {
        val c = CancellableImpl()
        assertFalse(c.isCancelled)
        c.isCancelled = true
        assertTrue(c.isCancelled && CancellableImpl(true).isCancelled)
    }
}
