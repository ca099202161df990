// Stand-in for Bukkit's WaterMob.
package org.bukkit.entity;

public interface WaterMob extends Creature {}
