/*
 * Exercises the plugin base class and its helpers. A small TestPlugin records what it sees while
 * enabled. The other tests use the plugin the server already enabled, for translations fetched
 * over HTTP or looked up with fallback, resources copied to disk, listener and command
 * registration, and copying world folders. Commands only reach a dispatcher when the COMMANDS
 * lifecycle event is fired by hand with a fresh Commands instance.
 */
package com.drarivia.libpg.init

import com.drarivia.TestServer
import com.drarivia.libpg.MinecraftLibPG
import com.drarivia.libpg.lang.Translation
import com.drarivia.libpg.lang.string
import com.drarivia.libpg.util.*
import com.mojang.brigadier.CommandDispatcher
import com.sun.net.httpserver.HttpServer
import io.papermc.paper.command.brigadier.Commands
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents
import java.io.*
import java.net.*
import java.nio.file.Path
import java.util.Locale
import kotlin.io.path.*
import net.kyori.adventure.text.Component.text
import net.kyori.adventure.text.format.NamedTextColor.RED
import net.kyori.adventure.text.format.TextDecoration.BOLD
import org.bukkit.Bukkit
import org.bukkit.event.Listener
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class KotlinPluginTest {
    class TestPlugin : KotlinPlugin(TestPlugin) {
        companion object : KotlinPluginCompanion() { override val VERSION = "1" }
        /**
         * seen collects values in the order enable and disable observe them, so one assertion at
         * the end can check them all.
         */
        val seen = mutableListOf<Any>()
        val listener = object : Listener {}

        override fun enable() {
            // These values are captured before addListeners, so the last entry shows whether the
            // listener was registered ahead of that call.
            seen.addAll(listOf(LOG.logger.name, DATA_DIR, MinecraftLibPG.PLUGIN === this, listener in server.pluginManager.listeners))
            addListeners(listener)
            addCommands(ServerUtils.Cmd(Commands.literal("test-plugin").executes { 1 }.build()))
        }

        override fun disable() { seen += "disabled" }
    }

    /**
     * This is the plugin the server enabled at startup, shared by every test below.
     */
    private val plugin = TestServer.console.plugin as KotlinPlugin

    @Test fun enablesInOrderThenRegisters(@TempDir dir: File) {
        val p = TestPlugin()
        p.standinInit(TestServer.console.server, "TestPlugin", dir)
        p.onEnable()
        val commands = Commands(CommandDispatcher())
        p.lifecycleManager.fire(LifecycleEvents.COMMANDS, ReloadableRegistrarEvent { commands })
        p.onDisable()
        // During enable the plugin saw its name as the logger name, the given folder as its data
        // dir, itself as the libpg plugin, and its listener not yet registered; disable ran last.
        assertEquals(listOf("TestPlugin", dir.toPath(), true, false, "disabled"), p.seen)
        assertTrue(p.listener in p.server.pluginManager.listeners)
        // The command added in enable became available only through the fired COMMANDS event.
        assertEquals(1, commands.dispatcher.execute("test-plugin", null))
    }

    @Test fun loadsServedTranslations() {
        // Port 0 lets the system pick a free port, which is read back below from http.address.
        val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The body maps a locale to keys and their patterns, with {0} as the first argument.
        http.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { o -> o.write("""{"de_DE":{"test-plugin.k":"Hallo {0}"}}""".toByteArray()) } }
        http.start()
        // Stopping in finally frees the port even if loading throws.
        try { plugin.loadTranslations(URI("http://localhost:${http.address.port}/")) } finally { http.stop(0) }
        assertEquals("Hallo Welt", Locale.GERMANY.component("test-plugin.k", arrayOf("Welt")).asString())
    }

    @Test fun unreachableTranslationsFallBackToBundledEnglish() {
        Translation.loadMaps(mapOf(Locale.US to mapOf("command.start.no-modifiers" to "x")))
        // Port 1 is expected to refuse the connection, so the bundled English replaces the x
        // loaded just before.
        plugin.loadTranslations(URI("http://localhost:1/"))
        assertEquals("none", Locale.US.string("command.start.no-modifiers"))
    }

    @Test fun lookupFallsBackAndStyles() {
        Translation.loadMaps(mapOf(Locale.US to mapOf("test-plugin.a" to "A", "test-plugin.b" to "B {0} {1}")))
        // A second loadMaps adds keys without dropping those from the first: US keeps a and b and
        // gains c.
        Translation.loadMaps(mapOf(Locale.US to mapOf("test-plugin.c" to "C"), Locale.GERMANY to mapOf("test-plugin.a" to "Ä")))
        // German lookups use de_DE where it has the key and US otherwise. With only one argument,
        // {1} stays in the text, and a key missing everywhere returns the key itself.
        assertEquals(listOf("Ä", "B 1 {1}", "C", "test-plugin.d"), listOf("a", "b", "c", "d").map { Locale.GERMANY.string("test-plugin.$it", 1) })
        // Arguments are inserted only once, so "{1}" passed as the first argument is not expanded
        // again by the second.
        assertEquals("B {1} 5", Translation.string(Locale.US, "test-plugin.b", "{1}", 5))
        assertEquals(text("B 1 2", RED, BOLD), Translation.component(Locale.GERMANY, "test-plugin.b", 1, 2, color = RED, decoration = BOLD))
        assertEquals(text("C", RED, BOLD), Locale.GERMANY.component("test-plugin.c", RED, BOLD))
    }

    @Test fun savesAndReadsResources(@TempDir dir: File) {
        val target = File(dir, "new/folder/a.txt")
        // The folders new/folder do not exist yet and are created by the save.
        plugin.saveResource("test-plugin.txt", target)
        assertEquals(listOf("line 1", "line 2"), plugin.readLinesFromResource("test-plugin.txt"))
        assertArrayEquals(target.readBytes(), plugin.readBytesFromResource("test-plugin.txt"))
    }

    @Test fun resourceRules(@TempDir dir: Path) {
        val target = dir.resolve("a.txt").apply { writeText("old") }
        // The existing text old is overwritten with the resource's two lines.
        KotlinPluginTest::class.saveResource("/test-plugin.txt", target)
        assertEquals("line 1\nline 2\n", target.readText())
        assertThrows(IllegalStateException::class.java) { plugin.readBytesFromResource("test-plugin-none") }
        assertThrows(IllegalStateException::class.java) { plugin.saveResource("test-plugin-none", dir.resolve("b/none")) }
        // A failed save leaves no partial folder behind.
        assertFalse(dir.resolve("b").exists())
    }

    @Test fun serverUtilsRegistersListenersAndCommands() {
        val listener = object : Listener {}
        ServerUtils.registerEvents(listener)
        ServerUtils.registerCommands(ServerUtils.Cmd(Commands.literal("test-plugin-cmd").executes { 2 }.build(), "Desc", "tpa", "tpb"))
        val commands = Commands(CommandDispatcher())
        // ServerUtils registers through MinecraftLibPG.PLUGIN, so firing that plugin's event hands
        // the command to the dispatcher.
        MinecraftLibPG.PLUGIN!!.lifecycleManager.fire(LifecycleEvents.COMMANDS, ReloadableRegistrarEvent { commands })
        assertTrue(listener in plugin.server.pluginManager.listeners)
        // Both aliases share the description, and running the alias tpa reaches the command and
        // returns 2.
        assertEquals(listOf("Desc", "Desc", 2), listOf(commands.getDescription("test-plugin-cmd"), commands.getDescription("tpb"), commands.dispatcher.execute("tpa", null)))
    }

    /**
     * Builds a world folder with a region file plus uid.dat and session.lock, each holding its own
     * path as text.
     */
    private fun base() = Bukkit.getWorldContainer().toPath().resolve("test-plugin-base").also { base ->
        for (f in listOf("region/r.mca", "uid.dat", "session.lock")) base.resolve(f).apply { parent.createDirectories(); writeText(f) }
    }

    @Test fun copiesAndLoadsWorld() {
        val copy = base().resolveSibling("test-plugin-loaded/region/r.mca")
        // copyAndLoad returns the same world the server then knows by the new name.
        assertSame(WorldUtils.copyAndLoad("test-plugin-base", "test-plugin-loaded"), Bukkit.getWorld("test-plugin-loaded")!!)
        assertEquals("region/r.mca", copy.readText())
    }

    @Test fun worldCopyRules() {
        val base = base()
        val copy = base.resolveSibling("test-plugin-copy")
        WorldUtils.copy("test-plugin-base", "test-plugin-copy")
        base.resolve("region/r.mca").writeText("new")
        WorldUtils.copy("test-plugin-base", "test-plugin-copy")
        // The second copy overwrites the first. uid.dat and session.lock are left out of the copy
        // and stay in the source.
        assertEquals(listOf("new", false, false, true), listOf(copy.resolve("region/r.mca").readText(), copy.resolve("uid.dat").exists(), copy.resolve("session.lock").exists(), base.resolve("uid.dat").exists()))
        // A source folder that does not exist raises IOException.
        assertThrows(IOException::class.java) { WorldUtils.copy("test-plugin-none", "test-plugin-x") }
    }
}
