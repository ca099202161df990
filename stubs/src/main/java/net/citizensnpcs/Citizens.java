// Stand-in for the Citizens plugin: only present and enabled.
package net.citizensnpcs;

public class Citizens extends org.bukkit.plugin.java.JavaPlugin {}
