package quanorio;

import org.bukkit.entity.Player;

/** The channel a message goes to, named in config.yml (messages.message-type). */
public enum MessageType {
    CHAT, ACTIONBAR, TITLE;

    /** Fills each entry ("%type%:Zombie": placeholder, ':' and value) into the message and sends it as a chat line. */
    public static void send(Player player, String message, MessageType type, String[] entries) {
        for (String entry : entries) {
            int split = entry.indexOf(':');
            message = message.replace(entry.substring(0, split), entry.substring(split + 1));
        }
        player.sendMessage(Core.color(message));
    }
}
