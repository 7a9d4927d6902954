// Minecraft server stand-in: loads the plugin that plugin.yml names, then a player breaks one block.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();

    public Server() throws Exception {
        Properties yml = new Properties();
        // Read as Java properties, which only handle plain key: value lines, unlike the YAML that
        // Bukkit reads.
        yml.load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.onEnable();
    }

    /**
     * Ignores the plugin argument and adds to one list, while Bukkit ties each listener to its
     * plugin.
     */
    public PluginManager getPluginManager() { return (listener, plugin) -> listeners.add(listener); }

    public String breakBlock(String... args) throws Exception {
        ItemStack tool = args.length > 2 ? new ItemStack(Material.valueOf(args[2]), 1) : null;
        if (args.length > 3) tool.addEnchantment(Enchantment.FORTUNE, Integer.parseInt(args[3]));
        World world = new World();
        Block block = new Block(world, Material.valueOf(args[1]), new Location(0, 64, 0));
        BlockBreakEvent event = new BlockBreakEvent(block, new Player(GameMode.valueOf(args[0]), new PlayerInventory(tool)));
        event.cancelled = args.length > 4;
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }
        }
        return event.isDropItems() + " " + world.dropped;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new Server().breakBlock(args));
    }
}
