// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.CraftOfflinePlayer: a player known by name and UUID who is not online.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class CraftOfflinePlayer implements OfflinePlayer {
    private final String name;
    private final UUID uuid;
    private boolean op;

    public CraftOfflinePlayer(String name, UUID uuid) { this.name = name; this.uuid = uuid; }

    @Override public boolean isOnline() { return getPlayer() != null; }
    @Override public String getName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public boolean isBanned() { return false; }
    @Override public boolean isWhitelisted() { return true; }
    @Override public void setWhitelisted(boolean value) { }
    @Override public Player getPlayer() { return Bukkit.getPlayer(uuid); }
    @Override public long getFirstPlayed() { return 0; }
    @Override public long getLastPlayed() { return 0; }
    @Override public boolean hasPlayedBefore() { return false; }
    @Override public boolean isOp() { return op; }
    @Override public void setOp(boolean value) { op = value; }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("UUID", uuid.toString());
        return result;
    }
    @Override public boolean equals(Object obj) { return obj instanceof OfflinePlayer && uuid.equals(((OfflinePlayer) obj).getUniqueId()); }
    @Override public int hashCode() { return uuid.hashCode(); }
    @Override public String toString() { return "CraftOfflinePlayer[UUID=" + uuid + "]"; }
}
