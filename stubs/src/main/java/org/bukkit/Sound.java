// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP("entity.player.levelup"), BLOCK_NOTE_BLOCK_PLING("block.note_block.pling");

    private final NamespacedKey key;

    Sound(String key) { this.key = NamespacedKey.minecraft(key); }

    public NamespacedKey getKey() { return key; }
}
