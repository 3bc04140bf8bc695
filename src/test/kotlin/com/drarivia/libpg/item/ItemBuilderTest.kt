/*
 * Checks that ItemBuilder turns its chained calls into an ItemStack's amount, name, lore, data and
 * meta flags. It also checks the limits the builder keeps: stack size caps, non-italic text unless
 * italic is asked for, restricted enchantments refused and AIR rejected outright.
 */
package com.drarivia.libpg.item

import com.drarivia.libpg.util.asString
import com.drarivia.libpg.util.component
import net.kyori.adventure.text.format.TextDecoration.ITALIC
import net.kyori.adventure.text.format.TextDecoration.State
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemRarity
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ItemBuilderTest {
    @Suppress("DEPRECATION")
    @Test fun build() {
        val item = ItemBuilder(Material.DIAMOND_SWORD).name(component("Blade")).lore(listOf(component("a"))).addLore(component("b"))
            .amount(2).attachData(PersistentDataType.STRING, "x").hideTooltip().customModelData(7).rarity(ItemRarity.EPIC)
            .glint(true).enchant(Enchantment.SHARPNESS, 9).addFlag(ItemFlag.HIDE_ENCHANTS).build()
        val m = item.itemMeta
        assertEquals(2, item.amount)
        assertEquals(listOf("Blade", "a", "b"), (listOf(m.displayName()) + m.lore()).map { it!!.asString() })
        // A name without an italic setting is stored with italic turned off.
        assertEquals(State.FALSE, m.displayName()!!.decoration(ITALIC))
        // attachData stores the value under the builder's own PDC_TYPE key.
        assertEquals("x", m.persistentDataContainer.get(ItemBuilder.PDC_TYPE, PersistentDataType.STRING))
        assertEquals(listOf(true, 7, ItemRarity.EPIC, true, mapOf(Enchantment.SHARPNESS to 9), setOf(ItemFlag.HIDE_ENCHANTS)),
            listOf(m.isHideTooltip, m.customModelData, m.rarity, m.enchantmentGlintOverride, m.enchants, m.itemFlags))
    }

    @Test fun rules() {
        val stone = ItemStack(Material.STONE)
        val b = ItemBuilder(stone).name(component("n").decorate(ITALIC)).lore(listOf(component("l"))).addLore(component("m")).amount(100)
            .hideTooltip().showTooltip().enchant(Enchantment.UNBREAKING, 9, keepRestrictions = true)
        val m = b.build().itemMeta
        // An italic set on the name is kept, while lore lines get italic turned off.
        assertEquals(listOf(State.TRUE, State.FALSE, State.FALSE), listOf(m.displayName()!!.decoration(ITALIC), m.lore()!![0].decoration(ITALIC), m.lore()!![1].decoration(ITALIC)))
        // Amount 100 is capped at the material's stack size of 64.
        assertEquals(64, b.build().amount)
        assertFalse(m.isHideTooltip)
        // Unbreaking 9 exceeds its maximum level and keepRestrictions = true refuses it, so no
        // enchantment is added.
        assertTrue(m.enchants.isEmpty())
        // The stone passed in still has no display name after build.
        assertNull(stone.itemMeta.displayName())
        // With the max stack size lowered to 16 by editMeta, amount 20 is capped at 16.
        assertEquals(16, b.editMeta { it.setMaxStackSize(16) }.amount(20).build().amount)
        // A negative amount gives 0.
        assertEquals(0, b.amount(-3).build().amount)
        assertThrows(IllegalStateException::class.java) { ItemBuilder(Material.AIR) }
    }
}
