/*
 * Tests libpg's Brigadier argument types and its command builder helpers, running commands through
 * the server's dispatcher with hand-built source stacks. ent is a bare entity with every
 * permission that records what it is sent in said. src pairs any sender with any executor, which
 * lets the dsl test show which of the two each helper looks at.
 */
package com.drarivia.libpg.util

import com.drarivia.TestServer
import com.drarivia.libpg.brigadier.ExtendedArgumentTypes as E
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import io.papermc.paper.command.brigadier.CommandSourceStack
import io.papermc.paper.command.brigadier.Commands
import java.util.Locale
import net.kyori.adventure.text.Component
import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.entity.Entity
import org.bukkit.inventory.ItemRarity
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class CommandTest {
    private val said = mutableListOf<String>()
    /**
     * Every permission is granted, and messages collect as plain strings in said; world and
     * location are null.
     */
    private val ent = object : Entity {
        override fun getName() = "ent"
        override fun hasPermission(p: String) = true
        override fun sendMessage(m: Component) { said += m.asString() }
        override fun getWorld() = null
        override fun getLocation() = null
        override fun teleport(l: Location) = false
    }

    private fun src(s: CommandSender, e: Entity?) = object : CommandSourceStack {
        override fun getSender() = s
        override fun getExecutor() = e
    }
    private fun exec(line: String, s: CommandSender, e: Entity?) = TestServer.console.dispatcher.execute("t3dsl $line", src(s, e))
    /**
     * Suggestions render as their text, or as text - tooltip when a tooltip is present.
     */
    private fun sug(t: ArgumentType<*>, s: Any?, r: String) = t.listSuggestions(CommandContext(s, r, mapOf()), SuggestionsBuilder(r, 0))
        .join().list.map { it.text + (it.tooltip?.let { m -> " - " + m.string } ?: "") }
    private fun refused(t: ArgumentType<*>, s: String) = assertThrows(CommandSyntaxException::class.java) { t.parse(StringReader(s)) }

    @Test fun enumAndValued() {
        val en = E.enum(ItemRarity::class.java)
        // Enum names are matched without regard to case.
        assertEquals(ItemRarity.RARE, en.parse(StringReader("rArE")))
        refused(en, "legendary")
        // Suggestions are lowercase and match the typed text anywhere in the value, ignoring case:
        // COM gives common and uncommon, and AR below gives start and bar.
        assertEquals(listOf("common", "uncommon"), sug(en, null, "COM"))
        val values = mutableListOf("start", "bar")
        // The lambda is read on each parse, so end is refused until it is added to the list.
        val v = E.valued { values }
        refused(v, "end")
        values += "end"
        assertEquals("end", v.parse(StringReader("end")))
        assertEquals(listOf("start", "bar"), sug(v, null, "AR"))
        assertEquals(listOf("x"), sug(E.valued(listOf("x")).paper(), null, ""))
    }

    @Test fun tooltips() {
        val fixed = E.valuedWithTooltip(mapOf("a" to "Alpha"))
        assertEquals("a", fixed.parse(StringReader("a")))
        // Only keys parse; the tooltip text Alpha is refused.
        refused(fixed, "Alpha")
        assertEquals(listOf("a - Alpha"), sug(fixed, null, ""))
        val de = TestServer.player("Cmd2", Locale.GERMANY)
        val byLocale = E.valuedWithTooltipFromLocale { mapOf(it.toString() to "") }
        // parsing has no source, so the default locale
        assertEquals("en_US", byLocale.parse(StringReader("en_US")))
        // With a source, the locale map comes from the player, so de_DE is suggested.
        assertEquals(listOf("de_DE - "), sug(byLocale, src(de, de), ""))
        val fromSource = E.valuedWithTooltipFromSource { mapOf(it.sender.name to "you") }
        assertEquals(listOf("Cmd2 - you"), sug(fromSource, src(de, null), ""))
        assertTrue(fromSource.examples.isEmpty())
        val picked = mutableListOf<String>()
        TestServer.console.dispatcher.register(Commands.literal("t3pick").then(Commands.argument("v", fromSource.paper()).action { c -> picked += c.getArgument("v", String::class.java); null }))
        TestServer.console.dispatcher.execute("t3pick Cmd2", src(de, null))
        assertEquals(listOf("Cmd2"), picked)
        // When the command runs, the argument checks the value against the source's map, so Cmd9
        // fails.
        assertThrows(CommandSyntaxException::class.java) { TestServer.console.dispatcher.execute("t3pick Cmd9", src(de, null)) }
    }

    @Test fun dsl() {
        val log = mutableListOf<String>()
        TestServer.console.dispatcher.register(Commands.literal("t3dsl")
            .then(Commands.literal("who").action { c -> log += "${c.exec().name} ${c.execEntity()?.name} ${c.player()?.name} ${c.source.sender.locale()}"; null })
            .then(Commands.literal("p").playerAction { c, p -> c.feedback(component("f")); component(p.name) })
            .then(Commands.literal("perm").require("t3.perm").action { component("ok") })
            .then(Commands.literal("pl").requirePlayer().action { component("pl") }))
        val d = TestServer.player("Cmd3", Locale.GERMANY)
        TestServer.console.run(d, "t3dsl who")
        exec("who", TestServer.console.console, null)
        exec("who", ent, d)
        exec("who", d, ent)
        exec("who", ent, null)
        // exec falls back to the sender when there is no executor, and execEntity gives the
        // executor or an entity sender. player takes the executor if it is a player, otherwise the
        // sender if it is one. The locale in each case is the sender's.
        assertEquals(listOf("Cmd3 Cmd3 Cmd3 de_DE", "CONSOLE null null en_US", "Cmd3 Cmd3 Cmd3 en_US", "ent ent Cmd3 de_DE", "ent ent null en_US"), log)
        // Without any player, playerAction returns 1 and sends nothing.
        assertEquals(1, exec("p", ent, null))
        // With player d as executor, the feedback f and the returned name both go to the sender
        // ent.
        exec("p", ent, d)
        exec("perm", ent, d)
        exec("pl", ent, d)
        assertEquals(listOf("f", "Cmd3", "ok", "pl"), said)
        // require checks the permission on the sender, so player d fails even with ent as
        // executor.
        assertThrows(CommandSyntaxException::class.java) { exec("perm", d, ent) }
        // requirePlayer looks at the executor, so sender d with executor ent fails, while sender
        // ent with executor d passed.
        assertThrows(CommandSyntaxException::class.java) { exec("pl", d, ent) }
    }
}
