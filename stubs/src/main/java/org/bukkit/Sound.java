// Stand-in for Bukkit's Sound: the type of a sound packet's sound field (a few 1.16 sounds).
package org.bukkit;

public enum Sound { ENTITY_ZOMBIE_AMBIENT, ENTITY_SKELETON_AMBIENT, ENTITY_SPIDER_AMBIENT, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK }
