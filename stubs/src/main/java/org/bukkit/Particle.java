// Stand-in for Bukkit's Particle: no kind is shown by the stand-in world.
package org.bukkit;

public enum Particle { }
