// Stand-in for Bukkit's Witch.
package org.bukkit.entity;

public interface Witch extends Monster {}
