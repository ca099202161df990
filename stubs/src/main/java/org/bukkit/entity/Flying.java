// Stand-in for Bukkit's Flying.
package org.bukkit.entity;

public interface Flying extends Mob {}
