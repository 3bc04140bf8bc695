// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.entity;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.entity.TeleportFlag;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.dialog.DialogLike;
import net.kyori.adventure.sound.Sound;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/** Keeps what the server shows the player in {@link #getShown()} and prints each of it as a line naming the player. */
public class Player implements Entity {
    private final String name;
    private final Locale locale;
    private Location location;
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<BossBar> bossBars = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();

    public Player(String name, Locale locale, Location location) {
        this.name = name;
        this.locale = locale;
        this.location = location.clone();
    }

    private void show(String kind, String text) {
        shown.add(kind + ": " + text);
        System.out.println("[" + name + "] " + kind + ": " + text);
    }

    private static String plain(Component component) { return PlainTextComponentSerializer.plainText().serialize(component); }

    @Override public String getName() { return name; }
    public Locale locale() { return locale; }
    /** A stand-in player is no operator and holds no permissions. */
    @Override public boolean hasPermission(String permission) { return false; }
    public List<String> getShown() { return shown; }
    public List<BossBar> getBossBars() { return List.copyOf(bossBars); }
    public PlayerInventory getInventory() { return inventory; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

    @Override public World getWorld() { return location.getWorld(); }
    @Override public Location getLocation() { return location.clone(); }
    public float getYaw() { return location.getYaw(); }
    public float getPitch() { return location.getPitch(); }

    @Override
    public boolean teleport(Location location) {
        closeInventory(InventoryCloseEvent.Reason.TELEPORT);
        return teleport(location, new TeleportFlag[0]);
    }

    /**
     * The flags are ignored and the result is always true, whereas Paper returns false when the
     * teleport event is cancelled.
     */
    public boolean teleport(Location location, TeleportFlag... flags) {
        this.location = location.clone();
        show("teleport", location.toString());
        return true;
    }

    public void closeInventory() { closeInventory(InventoryCloseEvent.Reason.PLUGIN); }
    public void closeInventory(InventoryCloseEvent.Reason reason) { show("close inventory", reason.name()); }

    @Override public void sendMessage(Component message) { show("chat", plain(message)); }
    @Override public void sendActionBar(Component message) { show("action bar", plain(message)); }
    @Override public void playSound(Sound sound) { show("sound", sound.name().asString() + " " + sound.volume() + " " + sound.pitch()); }

    @Override
    public void showBossBar(BossBar bar) {
        bossBars.add(bar);
        show("boss bar", plain(bar.name()));
    }

    @Override
    public void hideBossBar(BossBar bar) {
        if (bossBars.remove(bar)) show("boss bar removed", plain(bar.name()));
    }

    @Override
    public void showDialog(DialogLike dialog) {
        if (!(dialog instanceof Dialog d)) {
            show("dialog", dialog.toString());
            return;
        }
        // The title, then each body line.
        StringBuilder text = new StringBuilder(plain(d.base().title()));
        for (DialogBody body : d.base().body()) {
            text.append(" | ").append(body instanceof DialogBody.PlainMessage m ? plain(m.contents()) : body.toString());
        }
        show("dialog", text.toString());
    }
}
