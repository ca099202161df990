// Stand-in for Bukkit's ClickType: how a slot was clicked.
package org.bukkit.event.inventory;

public enum ClickType { LEFT, SHIFT_LEFT, RIGHT }
