package com.drarivia.libpg.item

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.TextDecoration
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemRarity
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.ItemMeta
import org.bukkit.persistence.PersistentDataType

/** A simple class for quickly building customized [ItemStack]s. */
open class ItemBuilder(item: ItemStack) {
    private val item: ItemStack = item.clone()
    /**
     * Reads meta from the constructor argument, not the clone. All edits collect in this meta and
     * reach the item only in build. Items without meta fail here.
     */
    private val meta = item.itemMeta ?: throw IllegalStateException("Item has no item meta")

    /**
     * Creates a new ItemBuilder instance from the specified Material.
     *
     * @param material The Material used to create the ItemStack.
     * */
    constructor(material: Material) : this(ItemStack(material))

    companion object {
        // Default key for attachData, so every call that omits key writes to the same slot.
        val PDC_TYPE = NamespacedKey("libpg", "custom")
    }

    /**
     * Edits properties of this item's [ItemMeta].
     *
     * This function is in the actual body of [ItemBuilder] so it cannot be shadowed by custom item implementations!
     *
     * @param action A lambda function that takes an [ItemMeta] instance and performs custom modifications.
     * @return This [ItemBuilder] instance for further modifications.
     */
    fun editMeta(action: (ItemMeta) -> Unit): ItemBuilder {
        // The lambda mutates the held meta directly; changes appear on the item only after build.
        action(meta)
        return this
    }

    /**
     * Sets the display name of this item stack.
     *
     * This function is in the actual body of [ItemBuilder] so it cannot be shadowed by custom item implementations!
     *
     * @param name The [Component] representing the display name.
     * @return This [ItemBuilder] instance for further modifications.
     * */
    fun name(name: Component): ItemBuilder {
        // The client shows custom names in italics by default, so italic is turned off only when
        // the name leaves it unset; an explicit choice is kept.
        meta.displayName(if (name.decoration(TextDecoration.ITALIC) == TextDecoration.State.NOT_SET) name.decoration(TextDecoration.ITALIC, false) else name)
        return this
    }

    /**
     * Sets the lore of this item stack.
     *
     * This function is in the actual body of [ItemBuilder] so it cannot be shadowed by custom item implementations!
     *
     * @param lore A list of [Component]s representing the lore.
     * @return This [ItemBuilder] instance for further modifications.
     * */
    fun lore(lore: List<Component>): ItemBuilder {
        // Same italic rule as name, applied to each line.
        meta.lore(lore.map {
            if (it.decoration(TextDecoration.ITALIC) == TextDecoration.State.NOT_SET)
                it.decoration(TextDecoration.ITALIC, false)
            else it
        })
        return this
    }

    /**
     * Adds a new line of lore to this item stack.
     *
     * @param line The [Component] representing the lore line.
     * @return This [ItemBuilder] instance for further modifications.
     * */
    fun addLore(line: Component): ItemBuilder {
        // lore() may still return null, so an empty list is used; lore + line builds a new list
        // rather than mutating the old one, and lore(...) applies the italic rule to it.
        val lore = if (meta.hasLore()) meta.lore() ?: mutableListOf() else mutableListOf()
        lore(lore + line)
        return this
    }

    /**
     * Sets the amount of this item stack.
     *
     * @param amount The amount to set.
     * @return This [ItemBuilder] instance for further modifications.
     * */
    fun amount(amount: Int): ItemBuilder {
        // Clamped to 0 up to the meta's max stack size, or 64 without one. Example: 100 with max
        // 16 gives 16; -3 gives 0.
        item.amount = amount.coerceIn(0, if (meta.hasMaxStackSize()) meta.maxStackSize else 64)
        return this
    }

    /**
     * Attaches custom data to this item stack.
     *
     * @param type The modern data type, which is used for persisting the data.
     * @param data The data to attach.
     * @param key The namespaced key to store the data under.
     * @return This [ItemBuilder] instance for further modifications.
     * */
    fun <P : Any, C : Any> attachData(type: PersistentDataType<P, C>, data: C, key: NamespacedKey = PDC_TYPE): ItemBuilder {
        // Overwrites any earlier value stored under the same key.
        meta.persistentDataContainer.set(key, type, data)
        return this
    }

    /**
     * Hides the tooltip for this item stack.
     *
     * @return This [ItemBuilder] instance for further modifications.
     */
    fun hideTooltip(): ItemBuilder {
        meta.setHideTooltip(true)
        return this
    }

    /**
     * Shows the tooltip for this item stack.
     *
     * @return This [ItemBuilder] instance for further modifications.
     */
    fun showTooltip(): ItemBuilder {
        meta.setHideTooltip(false)
        return this
    }

    /**
     * Sets the custom model data for this item stack.
     *
     * Underlying [ItemMeta.setCustomModelData] method has been deprecated in favor of a new component-based API, which will be implemented soon.
     *
     * @param data The custom model data value.
     * @return This [ItemBuilder] instance for further modifications.
     */
    @Deprecated("Underlying ItemMeta#setCustomModelData method has been deprecated in favor of a new component-based API, which will be implemented soon.")
    fun customModelData(data: Int): ItemBuilder {
        meta.setCustomModelData(data)
        return this
    }

    /**
     * Sets the item rarity for this item stack.
     *
     * This may affect the color and style of the item's display name in the default resource pack and client!
     *
     * @param rarity The item rarity to set.
     * @return This [ItemBuilder] instance for further modifications.
     */
    fun rarity(rarity: ItemRarity?): ItemBuilder {
        meta.setRarity(rarity)
        return this
    }

    /**
     * Manually sets whether the item should have the enchantment glint.
     *
     * @param value Whether the item should have the enchantment glint.
     * @return This [ItemBuilder] instance for further modifications.
     */
    fun glint(value: Boolean?): ItemBuilder {
        meta.setEnchantmentGlintOverride(value)
        return this
    }

    /**
     * Adds an enchantment to the item.
     *
     * @param enchant The enchantment to add.
     * @param level The level of the enchantment.
     * @param keepRestrictions Whether to keep enchantment restrictions.
     * @return The updated ItemBuilder instance.
     * */
    fun enchant(enchant: Enchantment, level: Int = 1, keepRestrictions: Boolean = false): ItemBuilder {
        // addEnchant takes an ignore-restrictions flag, hence the negation; by default levels
        // beyond the normal maximum are allowed.
        meta.addEnchant(enchant, level, !keepRestrictions)
        return this
    }

    /**
     * Adds one or more flags to the item.
     *
     * @param flags The flags to add to the item.
     * @return The [ItemBuilder] instance for further modifications.
     * */
    fun addFlag(vararg flags: ItemFlag): ItemBuilder {
        meta.addItemFlags(*flags)
        return this
    }

    /**
     * Builds the item from the builder.
     *
     * @return The built [ItemStack].
     * */
    fun build(): ItemStack {
        // Returns the same ItemStack on every call, so a later amount call also changes a stack
        // already returned.
        item.itemMeta = meta
        return item
    }
}
