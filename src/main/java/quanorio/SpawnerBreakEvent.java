package quanorio;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class SpawnerBreakEvent implements Listener {

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        if (!ASManager.isNamedMaterial(block.getType())) {
            return;
        }
        Location location = block.getLocation();
        AdvancedSpawnerData data = Core.getSpawnersHandler().getSpawnerData(location);
        if (data == null) {
            return;
        }
        AdvancedEntity mob = Core.getMatcher().findOrCreate(data.getEntityName());
        // Vanilla-mob spawners are left to WildStacker when it is present; an unknown (null) mob
        // is still handled here.
        if (mob != null && !mob.hasEntityBase() && WildStackerInject.isAvailable()) {
            return;
        }
        // the spawner item with its level drops
        ItemStack item = buildItem(data, mob, data.getUpgradeLevel());
        if (item != null) {
            block.getWorld().dropItemNaturally(location.clone().add(0.5, 0.5, 0.5), item);
        }
        // Spawner XP never drops, whether the block stays or breaks.
        event.setExpToDrop(0);

        int amount = data.countStacked(null);
        // A stack of 3 loses one spawner per break and the block stays with 2. The last break
        // removes the record, and removeSpawner saves.
        if (amount > 1) {
            // one off the stack: the block stays
            event.setCancelled(true);
            data.setStackAmount(amount - 1);
            ((SpawnersHandler) Core.getSpawnersHandler()).save();
        } else {
            Core.getSpawnersHandler().removeSpawner(location);
        }
        // Always reports one spawner, whether the block stayed or broke.
        Bukkit.getPluginManager().callEvent(new AdvancedSpawnersBreakEvent(event.getPlayer(), block, data.getEntityName(), 1));
    }

    private ItemStack buildItem(AdvancedSpawnerData data, AdvancedEntity mob, int level) {
        SpawnerItem spawnerItem;
        // An item spawner is one with a material whose mob is unknown or is a dropped item.
        if (data.getMaterial() != null && (mob == null || mob.getEntityType() == EntityType.DROPPED_ITEM)) {
            // an item spawner: SpawnerItem's name for those ("item") and its material
            spawnerItem = new SpawnerItem("item", true);
            spawnerItem.setMaterial(data.getMaterial());
        } else {
            // custom entities by their own name, vanilla mobs marked as vanilla
            spawnerItem = new SpawnerItem(data.getEntityName(), mob != null && mob.hasEntityBase());
            // No item drops in this case, yet the break goes on as usual.
            if (!spawnerItem.hasEntity()) {
                return null;
            }
        }
        return spawnerItem.buildItem(level);
    }
}
