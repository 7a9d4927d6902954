// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<Object> dropped = new ArrayList<>();

    public void dropItem(Location location, ItemStack item) { dropped.add(item); }

    public <T> T spawn(Location location, Class<T> type, Consumer<? super T> function) {
        // Always an ExperienceOrb, whatever type is asked for, while Bukkit spawns the requested
        // type.
        T entity = type.cast(new ExperienceOrb());
        function.accept(entity);
        dropped.add(entity);
        return entity;
    }
}
