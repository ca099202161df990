package quanorio;

import org.bukkit.entity.Player;

/** The channel a message goes to, named in config.yml (messages.message-type). */
public enum MessageType {
    CHAT, ACTIONBAR, TITLE;

    /**
     * Fills each entry's placeholder and sends the message. An entry is the placeholder,
     * a ':' and its value, e.g. "%type%:Zombie". On this server every channel is a chat line.
     */
    public static void send(Player player, String message, MessageType type, String[] entries) {
        if (player == null || message == null) return;
        for (String entry : entries) {
            int split = entry.indexOf(':');
            if (split > 0) message = message.replace(entry.substring(0, split), entry.substring(split + 1));
        }
        player.sendMessage(Core.color(message));
    }
}
