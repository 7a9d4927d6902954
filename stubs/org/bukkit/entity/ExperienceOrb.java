// Bukkit API stand-in.
package org.bukkit.entity;

public class ExperienceOrb {
    private int experience;

    public void setExperience(int experience) { this.experience = experience; }

    public String toString() { return "ExperienceOrb " + experience; }
}
