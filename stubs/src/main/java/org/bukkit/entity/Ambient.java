// Stand-in for Bukkit's Ambient.
package org.bukkit.entity;

public interface Ambient extends Mob {}
