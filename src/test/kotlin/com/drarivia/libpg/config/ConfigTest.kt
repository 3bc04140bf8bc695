/*
 * Checks a versioned YAML config end to end. Class C declares three versions whose history
 * renames, converts, derives and drops keys. Each test writes files by hand under its own temp
 * directory, then loads them to see which result and which values come out. Migration is exercised
 * both through load and through migrateFromTo after a raw provider load. A separate test writes
 * every entry type through a file provider and a memory provider and reads each one back, and the
 * last test renders the loaded values as a player dialog.
 */
package com.drarivia.libpg.config

import com.drarivia.TestServer
import com.drarivia.libpg.config.BaseEntryTypes as B
import com.drarivia.libpg.config.ConfigLoadResult.*
import com.drarivia.libpg.config.ExtendedEntryTypes as E
import com.drarivia.libpg.data.length.cm
import com.drarivia.libpg.data.mass.g
import com.drarivia.libpg.data.time.Time
import com.drarivia.libpg.storing.Cord
import com.drarivia.libpg.util.BasicOptional
import java.nio.file.Path
import kotlin.io.path.*
import org.bukkit.Bukkit
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.yaml.snakeyaml.Yaml

class ConfigTest {
    enum class Mode { SLOW, FAST }

    /**
     * Defaults come from the test-config.yml resource; the dialog test shows them as name pg, size
     * 4 and speed 1.0. Version 2 renames title, seed-value, old-speed and old-spawn, and turns
     * round-seconds into a Time of that many seconds. Version 3 parses the string count into size
     * and derives mode from size: 7 gives FAST, anything else SLOW. It also lists extra and kits.,
     * whose content the tests expect to survive, while other unknown keys such as junk are
     * dropped.
     */
    class C(f: Path) : Config(PaperConfigProvider("test-config.yml", f)) {
        override val version = 3
        override val versionHistory = listOf(
            ConfigVersion(1, true),
            ConfigVersion(2, modifications = listOf(Modification("title", B.string, "", "name", B.string, ""), Modification("seed-value", B.long, 0L, "seed", B.long, 0L), Modification("old-speed", B.double, 0.0, "speed", B.double, 0.0),
                Modification("old-spawn", E.cordMap, Cord(0.0, 0.0, 0.0), "spawn", E.cordMap, Cord(0.0, 0.0, 0.0)),
                Modification("round-seconds", B.int, 0, "round-time", E.time, Time(60, Time.Unit.SECONDS)) { Time(it, Time.Unit.SECONDS) })),
            ConfigVersion(3, true, listOf(Modification("count", B.string, "0", "size", B.int, 0) { it.toInt() }),
                listOf(Transformation("mode", E.enum<Mode>()) { "mode" to if (it["size"] == 7) Mode.FAST else Mode.SLOW }), listOf("extra", "kits.")))
        var name by string("name")
        val size by int("size")
        val mode by enum("mode", Mode.SLOW)
        val seed by long("seed")
        val speed by double("speed")
        val spawn by custom("spawn", E.cordMap, Cord(0.0, 0.0, 0.0))
        val roundTime by custom("round-time", E.time, Time(60, Time.Unit.SECONDS))
    }

    /**
     * Touching TestServer.console forces the server object to initialise, so the plugin is enabled
     * before any provider is built.
     */
    private fun file(d: Path) = d.resolve("c.yml").also { TestServer.console }

    @Test fun load(@TempDir d: Path) {
        val f = file(d)
        val c = C(f)
        // There is no file yet, so load writes the defaults and reports CREATED.
        assertEquals(CREATED, c.load())
        assertEquals("pg", c.name)
        c.name = "x"
        c.save()
        val c2 = C(f)
        assertEquals(LOADED, c2.load())
        assertEquals("x", c2.name)
        f.writeText("version: 9\nname: y\n")
        // Version 9 is not in versionHistory, so load falls back to the defaults, reports UPDATED
        // and keeps the rejected text beside the file as c.yml.old.
        assertEquals(UPDATED, c2.load())
        assertEquals("pg", c2.name)
        assertEquals("version: 9\nname: y\n", d.resolve("c.yml.old").readText())
        f.writeText("version: 1\ntitle: Hi\nseed-value: 7\nold-spawn: {x: 10.5, y: 70.0, z: -3.5}\nround-seconds: 90\nold-speed: 2\nkits: {archer: {bow: 1, arrows: 16}, mage: stick}\n")
        // From version 1 both steps run: seed-value 7 becomes seed 7L, round-seconds 90 becomes
        // Time(90 s) and old-speed 2 reads as 2.0. The kits map is written back unchanged.
        assertEquals(UPDATED_AND_MIGRATED, c2.load())
        assertEquals(listOf(7L, Cord(10.5, 70.0, -3.5), Time(90, Time.Unit.SECONDS), 2.0), listOf(c2.seed, c2.spawn, c2.roundTime, c2.speed))
        assertEquals(mapOf("archer" to mapOf("bow" to 1, "arrows" to 16), "mage" to "stick"), Yaml().load<Map<String, Any>>(f.readText())["kits"])
        val c3 = C(f)
        // A fresh instance reads the migrated file as current, and the renamed title shows up as
        // name.
        assertEquals(LOADED, c3.load())
        assertEquals("Hi", c3.name)
    }

    @Test fun migrate(@TempDir d: Path) {
        val f = file(d)
        f.writeText("version: 1\ntitle: Hi\ncount: '7'\njunk: 1\nextra:\n  a: 2\n")
        val c = C(f)
        val p = c.provider
        // Only the raw values are read here, so migrateFromTo sees the version 1 layout exactly as
        // written.
        p.load()
        assertEquals(1, c.migrateFromTo(1))
        // The string count '7' became size 7, which made mode FAST; extra.a kept its value and the
        // stored version is now 3.
        assertEquals(listOf("Hi", 7, Mode.FAST, 2, 3), listOf(c.name, c.size, c.mode, p.getRaw("extra.a"), p.getRaw("version")))
        assertNull(p.getRaw("junk"))
        assertNull(p.getRaw("title"))
        // Starting from 0, which versionHistory does not hold, is refused.
        assertThrows(IllegalArgumentException::class.java) { c.migrateFromTo(0) }
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    @Test fun types(@TempDir d: Path) {
        val f = file(d)
        // saveDefault gives the file provider a real file to save into and to reload from.
        val p = PaperConfigProvider("test-config.yml", f).apply { saveDefault() }
        val values = listOf(B.string to "s", B.string.list to listOf("a"), B.int to 3, B.int.list to listOf(1),
            B.long to 5L, B.long.list to listOf(6L), B.double to 2.5, B.double.list to listOf(1.5),
            B.boolean to true, B.boolean.list to listOf(false), B.section to mapOf("a" to 1), B.section.list to listOf(mapOf("b" to 2)),
            E.enum<Mode>() to Mode.FAST, E.enum(Mode::class.java) to Mode.SLOW,
            E.cordMap to Cord(1.5, 2.0, 3.0), E.cordList to Cord(1.0, 2.5, 3.0), E.wholeNumberCordMap to Cord(1.0, 2.0, 3.0), E.wholeNumberCordList to Cord(4.0, 5.0, 6.0),
            E.time to Time(90, Time.Unit.SECONDS), E.timeString to Time(90, Time.Unit.SECONDS), E.mass to 2500.g, E.massString to 2500.g,
            E.length to 120.cm, E.lengthString to 120.cm, PaperEntryTypes.world to BasicOptional(Bukkit.getWorld("world")))
        val m = TempMemoryProvider(mutableMapOf())
        // Value number i goes under key ki in both providers; the cast lets one setter call take
        // each value despite the mixed types.
        values.forEachIndexed { i, (t, v) -> listOf(p, m).forEach { (t as EntryType<Any>).setter(it, "k$i", v) } }
        p.save()
        val q = PaperConfigProvider("test-config.yml", f).apply { load() }
        // Every value must come back equal from the writing provider, from the reloaded file and
        // from memory; the key doubles as the failure message.
        values.forEachIndexed { i, (t, v) -> listOf(p, q, m).forEach { assertEquals(v, t.getter(it, "k$i"), "k$i") } }
        q.setString("e", "FaSt")
        q.setString("n", "none")
        // Enum lookup ignores case, and an unknown name yields null rather than an exception.
        listOf(E.enum<Mode>(), E.enum(Mode::class.java)).forEach { assertEquals(Mode.FAST, it.getter(q, "e")); assertNull(it.getter(q, "n")) }
        // An unknown world still gives a BasicOptional, one that holds null.
        assertNull(PaperEntryTypes.world.getter(q, "n")!!.value)
        q.setSection("w", mapOf("x" to 1, "y" to 64, "z" to -3))
        q.setInt("i", 2)
        // Integer section values are widened, so {x: 1, y: 64, z: -3} reads as Cord(1.0, 64.0,
        // -3.0), and an int read as a double gives 2.0.
        assertEquals(Cord(1.0, 64.0, -3.0), E.cordMap.getter(q, "w"))
        assertEquals(2.0, B.double.getter(q, "i"))
    }

    @Test fun dialog(@TempDir d: Path) {
        val pl = TestServer.player("cfgDialog")
        C(file(d)).apply { load() }.openDialog(pl)
        // All fields go into one shown line in declaration order, each as key and value; the
        // 60-second default round time appears as {MINUTES=1}.
        assertEquals(listOf("dialog: Title | name: pg | size: 4 | mode: slow | seed: 0 | speed: 1.0 | spawn: {x=0.0, y=64.0, z=0.0} | round-time: {MINUTES=1}"), pl.shown)
    }
}
