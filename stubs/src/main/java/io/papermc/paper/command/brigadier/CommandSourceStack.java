// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.command.brigadier;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public interface CommandSourceStack {
    CommandSender getSender();

    /** Null when no entity runs the command, as for the console. */
    Entity getExecutor();
}
