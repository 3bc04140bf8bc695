// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.kyori.adventure.text.Component;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
    private Component displayName;
    private List<Component> lore;
    private Integer maxStackSize;
    private boolean hideTooltip;
    private Integer customModelData;
    private ItemRarity rarity;
    private Boolean glintOverride;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private PersistentDataContainer container = new PersistentDataContainer();

    public Component displayName() { return displayName; }
    public void displayName(Component displayName) { this.displayName = displayName; }
    public List<Component> lore() { return lore; }
    public void lore(List<? extends Component> lore) { this.lore = lore == null ? null : List.copyOf(lore); }
    public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    public boolean hasMaxStackSize() { return maxStackSize != null; }
    /**
     * If no size was set, unboxing the null field throws NullPointerException, so check
     * hasMaxStackSize first.
     */
    public int getMaxStackSize() { return maxStackSize; }
    public void setMaxStackSize(Integer maxStackSize) { this.maxStackSize = maxStackSize; }
    public boolean isHideTooltip() { return hideTooltip; }
    public void setHideTooltip(boolean hideTooltip) { this.hideTooltip = hideTooltip; }
    public Integer getCustomModelData() { return customModelData; }
    public void setCustomModelData(Integer customModelData) { this.customModelData = customModelData; }
    public ItemRarity getRarity() { return rarity; }
    public void setRarity(ItemRarity rarity) { this.rarity = rarity; }
    public Boolean getEnchantmentGlintOverride() { return glintOverride; }
    public void setEnchantmentGlintOverride(Boolean glintOverride) { this.glintOverride = glintOverride; }
    public Map<Enchantment, Integer> getEnchants() { return Map.copyOf(enchants); }
    public Set<ItemFlag> getItemFlags() { return Set.copyOf(flags); }
    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }
    public PersistentDataContainer getPersistentDataContainer() { return container; }

    /** Refuses a level above the enchantment's maximum unless restrictions are ignored. */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && level > enchantment.getMaxLevel()) return false;
        // This returns true even when the same level was already present, unlike Bukkit, which
        // returns true only when the meta changed.
        enchants.put(enchantment, level);
        return true;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : EnumSet.copyOf(flags);
            copy.container = container.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
