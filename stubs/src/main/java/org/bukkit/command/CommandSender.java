// Stand-in for Bukkit's CommandSender: who runs a command and receives messages.
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    void sendMessage(String message);
    Server getServer();
    String getName();
}
