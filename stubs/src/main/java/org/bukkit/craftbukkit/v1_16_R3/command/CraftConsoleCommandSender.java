// Stand-in for CraftBukkit's CraftConsoleCommandSender.
package org.bukkit.craftbukkit.v1_16_R3.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

public class CraftConsoleCommandSender implements ConsoleCommandSender {

    @Override public void sendMessage(String message) {
        if (message == null) return;
        // The "[to CONSOLE] " prefix comes only from this stub.
        System.out.println("[to CONSOLE] " + ChatColor.stripColor(message));
    }
    @Override public Server getServer() { return Bukkit.getServer(); }
    @Override public String getName() { return "CONSOLE"; }
    @Override public boolean hasPermission(String name) { return true; }
    @Override public boolean isOp() { return true; }
    @Override public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
}
