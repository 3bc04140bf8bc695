// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.enchantments;

public final class Enchantment {
    public static final Enchantment SHARPNESS = new Enchantment("sharpness", 5);
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking", 3);

    private final String name;
    private final int maxLevel;

    private Enchantment(String name, int maxLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() { return maxLevel; }

    @Override
    public String toString() { return name; }
}
