// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.scoreboard;

public final class Criteria {
    public static final Criteria DUMMY = new Criteria("dummy");

    private final String name;

    private Criteria(String name) { this.name = name; }

    public String getName() { return name; }
}
