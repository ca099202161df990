// Stand-in for CraftBukkit's CraftPlayer: inventory, open view, cursor, messages (printed), permissions, experience, sneaking.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryView;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private boolean op, sneaking;
    private final Set<String> permissions = new HashSet<>();
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final InventoryView craftingView = new CraftInventoryView(this, new CraftInventory(this, InventoryType.CRAFTING, 5, "Crafting"), "Crafting");
    private InventoryView openView;
    private ItemStack cursor;
    private int level, totalExperience;
    private float exp;

    public CraftPlayer(CraftWorld world, String name, UUID uuid, Location location) { super(world, EntityType.PLAYER, location, uuid); this.name = name; }

    /** Stand-in only: grants or revokes a permission node. */
    public void setPermission(String node, boolean granted) { if (granted) permissions.add(node); else permissions.remove(node); }
    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return openView == null ? craftingView : openView; }
    public InventoryView openInventory(Inventory inventory) {
        InventoryView view = new CraftInventoryView(this, inventory, ((CraftInventory) inventory).getTitle());
        if (openView != null) closeInventory();
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        openView = view;
        inventory.getViewers().add(this);
        return view;
    }
    public void closeInventory() {
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(getOpenInventory()));
        if (openView != null) openView.getTopInventory().getViewers().remove(this);
        openView = null;
        if (cursor != null) for (ItemStack left : inventory.addItem(cursor).values()) world.dropItemNaturally(getLocation(), left);
        cursor = null;
    }
    public void setItemInHand(ItemStack item) { inventory.setItemInMainHand(item); }
    public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor; }
    public void setItemOnCursor(ItemStack item) { cursor = item == null || item.getType().isAir() ? null : item.clone(); }
    /**
     * Always survival here, with no way to change it; CraftBukkit returns the player's actual game
     * mode.
     */
    public GameMode getGameMode() { return GameMode.SURVIVAL; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneak) { sneaking = sneak; }
    public float getExp() { return exp; }
    public void setExp(float exp) { this.exp = exp; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getTotalExperience() { return totalExperience; }
    public void setTotalExperience(int exp) { totalExperience = Math.max(0, exp); }

    /**
     * Messages are printed to standard output with colour codes removed; a server sends them to
     * the player's client.
     */
    public void sendMessage(String message) { if (message != null) System.out.println("[to " + name + "] " + ChatColor.stripColor(message)); }
    /**
     * Only op status or a node granted through setPermission counts here; Bukkit's permissible
     * also applies permission defaults and child nodes from plugin definitions.
     */
    public boolean hasPermission(String name) { return op || permissions.contains(name); }
    public boolean isOp() { return op; }
    public void setOp(boolean value) { op = value; }

    public boolean isOnline() { return getServer().getPlayer(getUniqueId()) == this; }
    public Map<String, Object> serialize() { return Map.of("name", name); }
}
