// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit;

public enum Material {
    AIR(0, false), STONE(64, true), DIRT(64, true), COBBLESTONE(64, true), OAK_PLANKS(64, true), SAND(64, true),
    GLASS(64, true), BEDROCK(64, true), LAVA(0, false), WATER(0, false), ARROW(64, true), SNOWBALL(16, true),
    EGG(16, true), ENDER_PEARL(16, true), BOW(1, true), DIAMOND_SWORD(1, true), COOKED_BEEF(64, true);

    private final int maxStackSize;
    private final boolean item;

    Material(int maxStackSize, boolean item) {
        this.maxStackSize = maxStackSize;
        this.item = item;
    }

    public int getMaxStackSize() { return maxStackSize; }
    public boolean isItem() { return item; }
    public boolean isAir() { return this == AIR; }
}
