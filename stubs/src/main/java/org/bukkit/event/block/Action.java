// Stand-in for Bukkit's Action: the kind of click in a PlayerInteractEvent.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_BLOCK }
