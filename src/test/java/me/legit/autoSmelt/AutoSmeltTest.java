/*
 * Drives the plugin through the stub Server's breakBlock and matches the printed line against a
 * pattern: the boolean tells whether normal drops remain, and the list shows what was dropped
 * instead. The arguments are game mode, block, an optional tool, an optional Fortune level, and
 * any fifth argument cancels the event.
 */
package me.legit.autoSmelt;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class AutoSmeltTest {
    private static Server server;

    private static String check(String pattern, String... args) throws Exception {
        // One server is shared by all tests, so the plugin loads and registers its listener only
        // once, while each break still gets its own world.
        if (server == null) server = new Server();
        String line = server.breakBlock(args);
        assertTrue(line.matches(pattern), line);
        return line;
    }

    @Test
    void oresSmelt() throws Exception {
        check("false \\[IRON_INGOT x1, ExperienceOrb [1-3]]", "SURVIVAL", "DEEPSLATE_IRON_ORE", "STONE_PICKAXE");
        check("false \\[COPPER_INGOT x1, ExperienceOrb [1-3]]", "SURVIVAL", "COPPER_ORE", "COPPER_PICKAXE");
    }

    @Test
    void fortuneGivesMore() throws Exception {
        boolean more = false;
        for (int i = 0; i < 50; i++) {
            // Splitting on non-digits turns "false [GOLD_INGOT x3, ExperienceOrb 7]" into "", "3",
            // "7", which gives 3 ingots and 7 XP, inside the allowed 3 to 9.
            String[] n = check("false \\[GOLD_INGOT x[1-4], ExperienceOrb \\d+]", "SURVIVAL", "GOLD_ORE", "IRON_PICKAXE", "3").split("\\D+");
            int ingots = Integer.parseInt(n[1]), xp = Integer.parseInt(n[2]);
            assertTrue(xp >= ingots && xp <= 3 * ingots, "1-3 XP per ingot");
            more |= ingots > 1;
        }
        assertTrue(more);
    }

    @Test
    void blocksAndDebris() throws Exception {
        check("false \\[GOLD_BLOCK x1, ExperienceOrb [3-7]]", "SURVIVAL", "RAW_GOLD_BLOCK", "IRON_PICKAXE");
        check("false \\[NETHERITE_SCRAP x1, ExperienceOrb [3-5]]", "SURVIVAL", "ANCIENT_DEBRIS", "DIAMOND_PICKAXE");
    }

    @Test
    void tooWeakDropsNothing() throws Exception {
        check("false \\[]", "SURVIVAL", "GOLD_ORE", "STONE_PICKAXE");
        check("false \\[]", "SURVIVAL", "ANCIENT_DEBRIS", "IRON_PICKAXE");
        check("false \\[]", "SURVIVAL", "IRON_ORE");
    }

    @Test
    void leftAlone() throws Exception {
        check("true \\[]", "CREATIVE", "IRON_ORE", "DIAMOND_PICKAXE");
        check("true \\[]", "SURVIVAL", "IRON_BLOCK", "DIAMOND_PICKAXE");
        check("true \\[]", "SURVIVAL", "IRON_ORE", "IRON_PICKAXE", "0", "cancelled");
    }
}
