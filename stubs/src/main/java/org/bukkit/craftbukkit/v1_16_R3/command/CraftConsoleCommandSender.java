// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.command.CraftConsoleCommandSender: the console; its messages are printed (colours stripped) and kept.
package org.bukkit.craftbukkit.v1_16_R3.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

public class CraftConsoleCommandSender implements ConsoleCommandSender {
    private final List<String> messages = new ArrayList<>();

    /** Stand-in only: every message the console received. */
    public List<String> getReceivedMessages() { return messages; }

    @Override public void sendMessage(String message) {
        if (message == null) return;
        messages.add(message);
        System.out.println("[to CONSOLE] " + ChatColor.stripColor(message));
    }
    @Override public void sendMessage(String[] messages) { for (String message : messages) sendMessage(message); }
    @Override public Server getServer() { return Bukkit.getServer(); }
    @Override public String getName() { return "CONSOLE"; }
    @Override public boolean isPermissionSet(String name) { return true; }
    @Override public boolean hasPermission(String name) { return true; }
    @Override public boolean isOp() { return true; }
    @Override public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
}
