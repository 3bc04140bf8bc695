// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.Server;
import org.slf4j.Logger;

public interface Plugin {
    String getName();

    File getDataFolder();

    Server getServer();

    Logger getSLF4JLogger();
}
