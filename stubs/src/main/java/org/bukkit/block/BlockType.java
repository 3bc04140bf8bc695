// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.block;

import org.bukkit.Material;

public final class BlockType {
    public static final BlockType LAVA = new BlockType(Material.LAVA);

    private final Material material;

    private BlockType(Material material) { this.material = material; }

    public Material asMaterial() { return material; }
}
