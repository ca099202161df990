// Stand-in for Bukkit's InventoryType: inventory kinds with their default title.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST("Chest"), CRAFTING("Crafting"), PLAYER("Player");
    private final String title;
    InventoryType(String defaultTitle) { title = defaultTitle; }
    public String getDefaultTitle() { return title; }
    public enum SlotType { CONTAINER, QUICKBAR, OUTSIDE }
}
