// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {
    private final List<ItemStack> contents = new ArrayList<>();

    /** Keeps a copy of each stack; returns the stacks that did not fit, which here is none. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        for (ItemStack item : items) contents.add(item.clone());
        return new HashMap<>();
    }

    public ItemStack[] getContents() { return contents.toArray(new ItemStack[0]); }
}
