/*
 * Replaces the drops of ore and raw-metal blocks broken outside creative mode with their smelted
 * form. The plugin registers itself as its own listener. Each break is filtered by SMELTABLE, and
 * the held tool's tier is compared with the block's required tier. Vanilla drops are switched off
 * whether or not the tool qualifies; only a qualifying tool also spawns a smelted stack and an
 * experience orb.
 */
package me.legit.autoSmelt;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class AutoSmelt extends JavaPlugin implements Listener {
    /**
     * Blocks outside this set keep vanilla behaviour. An entry added here without a case in
     * getRequiredPickaxeTier gets the MAX_VALUE tier and so always drops nothing.
     */
    private static final Set<Material> SMELTABLE = EnumSet.of(
            Material.IRON_ORE,
            Material.DEEPSLATE_IRON_ORE,
            Material.GOLD_ORE,
            Material.DEEPSLATE_GOLD_ORE,
            Material.COPPER_ORE,
            Material.DEEPSLATE_COPPER_ORE,
            Material.RAW_IRON_BLOCK,
            Material.RAW_GOLD_BLOCK,
            Material.RAW_COPPER_BLOCK,
            Material.ANCIENT_DEBRIS
    );

    /**
     * Returns the minimum getPickaxeTier value that may harvest the block; the MAX_VALUE default
     * can never be met by any tool.
     */
    private int getRequiredPickaxeTier(Material ore) {
        return switch (ore) {
            case IRON_ORE, DEEPSLATE_IRON_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE,
                 RAW_IRON_BLOCK, RAW_COPPER_BLOCK -> 1;
            case GOLD_ORE, DEEPSLATE_GOLD_ORE, RAW_GOLD_BLOCK -> 2;
            case ANCIENT_DEBRIS -> 3;
            default -> Integer.MAX_VALUE;
        };
    }

    /**
     * A null hand or any non-pickaxe gives -1, below every required tier, so breaking with a fist
     * or axe yields nothing.
     */
    private int getPickaxeTier(ItemStack tool) {
        if (tool == null) return -1;
        return switch (tool.getType()) {
            case WOODEN_PICKAXE -> 0;
            case GOLDEN_PICKAXE -> 0;  // gold same tier as wood
            case STONE_PICKAXE -> 1;
            case COPPER_PICKAXE -> 1;
            case IRON_PICKAXE -> 2;
            case DIAMOND_PICKAXE -> 3;
            case NETHERITE_PICKAXE -> 4;
            default -> -1;
        };
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // Needed because this handler also receives breaks already cancelled by other listeners.
        if (event.isCancelled()) return;
        Player player = event.getPlayer();
        if (player.getGameMode() == GameMode.CREATIVE) return;

        Block block = event.getBlock();
        Material material = block.getType();
        if (!SMELTABLE.contains(material)) return;

        ItemStack tool = player.getInventory().getItemInMainHand();
        int toolTier = getPickaxeTier(tool);
        int requiredTier = getRequiredPickaxeTier(material);

        // Example: a stone pickaxe (tier 1) on gold ore (tier 2) gives 1 < 2, so the block breaks
        // with no drop.
        if (toolTier < requiredTier) {
            event.setDropItems(false);
            return;
        }

        // Switched off before the smelted stack is built, so vanilla items never appear beside it.
        event.setDropItems(false);

        ItemStack drop = createSmeltedDrop(material, tool);
        if (drop == null) return;

        int experience = calculateExperience(material, drop.getAmount());

        // Moves from the block corner to its horizontal centre, slightly above its base; the orb
        // reuses this point.
        Location dropLocation = block.getLocation().add(0.5, 0.1, 0.5);

        block.getWorld().dropItem(dropLocation, drop);

        if (experience > 0) {
            block.getWorld().spawn(dropLocation, ExperienceOrb.class, orb -> orb.setExperience(experience));
        }
    }

    /**
     * Ores add a fortune bonus; raw blocks and debris always give one. Example: Fortune III adds
     * nextInt(4), which is 0 to 3, so one to four ingots.
     */
    private ItemStack createSmeltedDrop(Material ore, ItemStack tool) {
        int fortune = getFortuneLevel(tool);
        ThreadLocalRandom random = ThreadLocalRandom.current();

        Material result;
        int amount;

        switch (ore) {
            case IRON_ORE, DEEPSLATE_IRON_ORE -> {
                result = Material.IRON_INGOT;
                amount = 1 + (fortune > 0 ? random.nextInt(fortune + 1) : 0);
            }
            case COPPER_ORE, DEEPSLATE_COPPER_ORE -> {
                result = Material.COPPER_INGOT;
                amount = 1 + (fortune > 0 ? random.nextInt(fortune + 1) : 0);
            }
            case RAW_IRON_BLOCK -> {
                result = Material.IRON_BLOCK;
                amount = 1;
            }
            case RAW_COPPER_BLOCK -> {
                result = Material.COPPER_BLOCK;
                amount = 1;
            }
            case GOLD_ORE, DEEPSLATE_GOLD_ORE -> {
                result = Material.GOLD_INGOT;
                amount = 1 + (fortune > 0 ? random.nextInt(fortune + 1) : 0);
            }
            case RAW_GOLD_BLOCK -> {
                result = Material.GOLD_BLOCK;
                amount = 1;
            }
            case ANCIENT_DEBRIS -> {
                result = Material.NETHERITE_SCRAP;
                amount = 1;
            }
            default -> {
                return null;
            }
        }

        return new ItemStack(result, amount);
    }

    /**
     * Ores roll 1 to 3 per item, so three ingots give 3 to 9 in total. The upper bound of nextInt
     * is exclusive.
     */
    private int calculateExperience(Material ore, int itemAmount) {
        ThreadLocalRandom random = ThreadLocalRandom.current();

        return switch (ore) {
            case IRON_ORE, DEEPSLATE_IRON_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE,
                 GOLD_ORE, DEEPSLATE_GOLD_ORE -> {
                int total = 0;
                for (int i = 0; i < itemAmount; i++) {
                    total += random.nextInt(1, 4);  // 1,2,3 random
                }
                yield total;
            }
            case RAW_IRON_BLOCK, RAW_COPPER_BLOCK, RAW_GOLD_BLOCK -> random.nextInt(3, 8);  // 3-7
            case ANCIENT_DEBRIS -> random.nextInt(3, 6);  // 3-5
            default -> 0;
        };
    }

    private int getFortuneLevel(ItemStack tool) {
        // A tool without item meta returns 0 without querying its enchantments.
        if (tool == null || !tool.hasItemMeta()) return 0;
        return tool.getEnchantmentLevel(Enchantment.FORTUNE);
    }
}
