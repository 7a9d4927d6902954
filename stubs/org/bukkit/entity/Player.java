// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

public record Player(GameMode getGameMode, PlayerInventory getInventory) {}
