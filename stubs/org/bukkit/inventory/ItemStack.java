// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public record ItemStack(Material getType, int getAmount, Map<Enchantment, Integer> enchantments) {
    public ItemStack(Material type, int amount) { this(type, amount, new EnumMap<>(Enchantment.class)); }

    /**
     * No level or item check here, while Bukkit rejects levels outside the enchantment's range.
     */
    public void addEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    public boolean hasItemMeta() { return !enchantments.isEmpty(); }

    public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }

    public String toString() { return getType + " x" + getAmount; }
}
