// Stand-in for Bukkit's GameMode: a player's game mode.
package org.bukkit;

public enum GameMode { CREATIVE, SURVIVAL }
