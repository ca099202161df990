/*
 * Turns a right-click on a block with a tagged spawn egg into a custom spawn. The item's NBT
 * string under nbtKey tells the entity handler what to spawn one block above the clicked block.
 * The item's own use is denied, the event is cancelled, the entity gets the matching display name,
 * and one item is consumed. While SpawnEvent.debugDisabled is true, any action and any held item
 * pass, no name is applied, the event is not cancelled, and the whole hand is cleared.
 */
package quanorio;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SpawnEggUseEvent implements Listener {

    /**
     * NBT key whose string value on the held item is passed to spawnEntity and findOrCreate; it is
     * built once, when the class loads.
     */
    private static final String nbtKey;

    static {
        nbtKey = decode();
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        boolean debugDisabled = SpawnEvent.debugDisabled;
        if (debugDisabled || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            ItemStack itemStack = event.getItem();
            if (itemStack == null || (!debugDisabled && !NBTapi.hasNBTKey(SpawnEggUseEvent.nbtKey, itemStack)))
                return;
            String spawnegg = NBTapi.getNBTString(SpawnEggUseEvent.nbtKey, itemStack);
            // Adds one to y so the entity appears on top of the clicked block rather than inside
            // it; a block clicked at y=64 spawns the entity at y=65.
            LivingEntity entity = Core.getEntityHandler().spawnEntity(event.getClickedBlock().getLocation().clone().add(0.0, 1.0, 0.0), spawnegg);
            // Denies the held item's normal use, so the game's own handling of the egg does not
            // also run.
            event.setUseItemInHand(Event.Result.DENY);
            if (debugDisabled) {
                event.getPlayer().setItemInHand(new ItemStack(Material.AIR));
                return;
            }
            event.setCancelled(true);
            // Names the new entity with the display name of the entry that findOrCreate returns
            // for the same NBT string, passing the value 1.
            Core.getMatcher().applyCustomName(entity, Core.getMatcher().findOrCreate(spawnegg).getDisplayName(), 1);
            // A stack of one is replaced with air rather than set to zero; a larger stack loses
            // exactly one, so 5 becomes 4.
            if (itemStack.getAmount() <= 1) {
                event.getPlayer().setItemInHand(new ItemStack(Material.AIR));
                return;
            }
            itemStack.setAmount(itemStack.getAmount() - 1);
        }

    }

    // XOR-decodes the obfuscated string literal with a repeating 7-value key.
    private static String decode() {
        char[] chars = "YX0YqDQM".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 46;
                    break;
                case 4:
                    key = 31;
                    break;
                case 5:
                    key = 33;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
