/*
 * Drives the action bar, boss bar and scoreboard displays, and the receivers behind them, through
 * server ticks, then reads back what each player was shown. Each display takes a receiver, an
 * interval in ticks and suppliers that are called per update with the receiver's locale. start
 * schedules the updates and stop clears what was shown. The receiver tests send chat, sound,
 * teleport, inventory and scoreboard actions through a forwarding group and check that every
 * player gets each one.
 */
package com.drarivia.libpg.display

import com.drarivia.TestServer
import com.drarivia.libpg.storing.Cord
import com.drarivia.libpg.util.asString
import io.papermc.paper.scoreboard.numbers.NumberFormat.blank
import io.papermc.paper.scoreboard.numbers.NumberFormat.fixed
import java.util.Locale
import net.kyori.adventure.bossbar.BossBar.Color
import net.kyori.adventure.bossbar.BossBar.Overlay
import net.kyori.adventure.text.Component.text
import org.bukkit.*
import org.bukkit.event.inventory.InventoryCloseEvent
import org.bukkit.scoreboard.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class DisplayTest {
    @Test fun actionBarUpdatesEveryIntervalUntilStopped() {
        val p = TestServer.player("DisplayBar")
        var n = 0
        // The counter in the supplier numbers each update, so the shown texts reveal how many
        // updates ran.
        val bar = SimpleActionBar(p.receiver(), 3) { text("${it.language} ${++n}") }
        bar.start()
        // With an interval of 3, two ticks show nothing; after four more ticks, six in all, two
        // updates have appeared.
        TestServer.tick(2)
        assertEquals(listOf<String>(), p.shown)
        TestServer.tick(4)
        // Stopping sends an empty action bar, and the three later ticks add nothing.
        bar.stop()
        TestServer.tick(3)
        assertEquals(listOf("action bar: en 1", "action bar: en 2", "action bar: "), p.shown)
    }

    @Test fun timerIsCancelledOnStopAndSurvivesIllegalState() {
        val p = TestServer.player("DisplayTimer")
        var n = 0
        // The second call throws. n goes from 0 to 1 and shows 1, then from 1 to 2 and throws, so
        // that update is dropped, then from 2 to 3 and shows 3. The timer keeps running, and after
        // stop and a fresh start the next call shows 4.
        val bar = SimpleActionBar(p.receiver(), 1) { if (n++ == 1) error("gone") else text("$n") }
        bar.start()
        TestServer.tick(3)
        bar.stop()
        TestServer.tick(1)
        bar.start()
        TestServer.tick(1)
        assertEquals(listOf("action bar: 1", "action bar: 3", "action bar: ", "action bar: 4"), p.shown)
    }

    @Test fun bossBarReadsProgressOncePerUpdate() {
        val p = TestServer.player("DisplayBoss", Locale.GERMANY)
        var n = 0
        var v = 0f
        // The progress supplier flips v between 1 and 0 on each call, so color and overlay only
        // match the bar's progress if all three come from a single read.
        val bar = SimpleBossBar(p.receiver(), 1, { text("${it.language}${n++}") }, { v = 1 - v; v },
            { if (it > 0) Color.RED else Color.BLUE }, { if (it > 0) Overlay.NOTCHED_6 else Overlay.PROGRESS })
        bar.start()
        TestServer.tick(1)
        val b = p.bossBars.single()
        assertEquals(if (b.progress() > 0) listOf(Color.RED, Overlay.NOTCHED_6) else listOf(Color.BLUE, Overlay.PROGRESS), listOf(b.color(), b.overlay()))
        bar.stop()
        // The title supplier is called once when the bar appears (de0) and once more when it is
        // removed (de1).
        assertEquals(listOf("boss bar: de0", "boss bar removed: de1"), p.shown)
    }

    @Test fun scoreboardShowsItsEntriesInOrder() {
        val p = TestServer.player("DisplayBoard", Locale.GERMANY)
        val main = Bukkit.getScoreboardManager().mainScoreboard
        var n = 0
        // Entries get scores counting down from the number of entries to 1, and names counting up
        // from score-0. The first entry reads n as 0 and increments it, so the last entry, updated
        // after it, shows de1.
        val board = SimpleScoreboard(p.receiver(), 1, text("T"), SimpleScoreboardEntry { text("${it.language}${n++}") },
            StaticScoreboardEntry(text("s")), StaticValueScoreboardEntry(text("sv"), text("v")), ValueScoreboardEntry(text("val")) { text("${it.language}$n") })
        assertSame(main, p.scoreboard)
        board.start()
        TestServer.tick(1)
        val o = p.scoreboard.getObjective(DisplaySlot.SIDEBAR)!!
        // The started board gives the player a new scoreboard instead of the server's main one.
        assertNotSame(main, p.scoreboard)
        assertEquals("T", o.displayName().asString())
        assertEquals(listOf(listOf(4, "de0", blank()), listOf(3, "s", blank()), listOf(2, "sv", fixed(text("v"))), listOf(1, "val", fixed(text("de1")))),
            (0..3).map { o.getScore("score-$it").run { listOf(score, customName()?.asString(), numberFormat()) } })
        board.stop()
        assertSame(main, p.scoreboard)
        // stop restores the main scoreboard and unregisters the objective, so the objective's
        // scoreboard is null.
        assertNull(o.scoreboard)
        board.start()
        TestServer.tick(1)
        assertEquals(listOf("sv", fixed(text("v"))), p.scoreboard.getObjective(DisplaySlot.SIDEBAR)!!.getScore("score-2").run { listOf(customName()?.asString(), numberFormat()) })
        board.stop()
        assertSame(main, p.scoreboard)
        // A board of the player's own is reused, cleared of its objectives.
        val own = Bukkit.getScoreboardManager().newScoreboard
        own.registerNewObjective("old", Criteria.DUMMY, text("o"))
        p.scoreboard = own
        SimpleScoreboard(p.receiver(), 1, text("T")).start()
        assertSame(own, p.scoreboard)
        // Only the objective named libpg is left, so old was removed from the reused board.
        assertEquals(listOf("libpg"), own.objectives.map { it.name })
    }

    @Test fun groupForwardsToEachPlayer() {
        val a = TestServer.player("RecvA")
        val b = TestServer.player("RecvB")
        val group = ForwardingMinecraftReceiver(listOf(a.receiver(), b.receiver()))
        val board = Bukkit.getScoreboardManager().newScoreboard
        group.sendMessage(text("hi"))
        group.playSound(Sound.ENTITY_PLAYER_LEVELUP, pitch = 2f)
        group.teleport(Cord(1.0, 2.0, 3.0))
        group.closeInventory()
        group.scoreboard = board
        for (p in listOf(a, b)) {
            // Each player sees every action. A teleport to a bare Cord stays in that player's own
            // world, and closing the inventory without a reason uses PLUGIN.
            assertEquals(listOf("chat: hi", "sound: minecraft:entity.player.levelup 1.0 2.0", "teleport: world-${p.name} 1.0 2.0 3.0 0.0 0.0", "close inventory: PLUGIN"), p.shown)
            assertSame(board, p.scoreboard)
        }
    }

    @Test fun receiverLocationsAndTeleports() {
        val a = TestServer.player("RecvC", Locale.GERMANY)
        val b = TestServer.player("RecvD")
        a.teleport(Location(a.world, 2.5, 0.0, 4.5, 90f, 10f))
        val nested = ForwardingMinecraftReceiver(listOf(a.receiver(), ForwardingMinecraftReceiver(listOf(b.receiver()))))
        // The group location averages its receivers: a at (2.5, 0, 4.5) and b at (0.5, 64, 0.5)
        // give (1.5, 32, 2.5), in the first receiver's world with zero angles.
        assertEquals("world-RecvC 1.5 32.0 2.5 0.0 0.0", nested.location().toString())
        // Called through the MinecraftReceiver type, location gives b's own location instead of
        // the average.
        assertEquals(b.location.toString(), (nested as MinecraftReceiver).location().toString())
        // The group reports en_US even though a is German.
        assertEquals(Locale.US, nested.locale())
        a.shown.clear()
        a.receiver().teleport(Cord(1.0, 2.0, 3.0))
        nested.teleport(Cord(0.0, 0.0, 0.0), b.world, 5f, 6f)
        a.receiver().teleport(Location(b.world, 1.0, 1.0, 1.0))
        a.receiver().closeInventory(InventoryCloseEvent.Reason.PLAYER)
        // A Cord teleport keeps the player's world and angles. Teleporting a single receiver to a
        // Location is preceded by a close with reason TELEPORT, and an explicit close reason is
        // passed on as given.
        assertEquals(listOf("teleport: world-RecvC 1.0 2.0 3.0 90.0 10.0", "teleport: world-RecvD 0.0 0.0 0.0 5.0 6.0",
            "close inventory: TELEPORT", "teleport: world-RecvD 1.0 1.0 1.0 0.0 0.0", "close inventory: PLAYER"), a.shown)
    }
}
