// Stand-in for the Bukkit API's org.bukkit.event.inventory.InventoryType: inventory kinds with default size and title.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"), DISPENSER(9, "Dispenser"), DROPPER(9, "Dropper"), FURNACE(3, "Furnace"), WORKBENCH(10, "Crafting"),
    CRAFTING(5, "Crafting", false), ENCHANTING(2, "Enchanting"), BREWING(5, "Brewing"), PLAYER(41, "Player"),
    CREATIVE(9, "Creative", false), MERCHANT(3, "Villager", false), ENDER_CHEST(27, "Ender Chest"), ANVIL(3, "Repairing"),
    BEACON(1, "container.beacon"), HOPPER(5, "Item Hopper"), SHULKER_BOX(27, "Shulker Box"), BARREL(27, "Barrel");

    private final int size;
    private final String title;
    private final boolean isCreatable;

    InventoryType(int defaultSize, String defaultTitle) { this(defaultSize, defaultTitle, true); }
    InventoryType(int defaultSize, String defaultTitle, boolean isCreatable) {
        size = defaultSize; title = defaultTitle; this.isCreatable = isCreatable;
    }

    public int getDefaultSize() { return size; }
    public String getDefaultTitle() { return title; }
    public boolean isCreatable() { return isCreatable; }

    public enum SlotType {
        RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL
    }
}
