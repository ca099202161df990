/*
 * Handles two WildStacker events. A spawner stack broadcasts the target spawner's spawned type
 * name. A spawner place resolves an AdvancedEntity from the item's NBT, falling back to a decoded
 * default name when nothing matches and pending is zero. It then broadcasts a line built from
 * decoded message parts, registers the spawner through Core's spawner handler and sets the block's
 * spawned type. The static block decodes the message parts once at class load, before either
 * handler runs.
 */
package quanorio;

import com.bgsoftware.wildstacker.api.events.SpawnerStackEvent;
import com.bgsoftware.wildstacker.api.objects.StackedSpawner;

import org.bukkit.Bukkit;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class WildStackerPlaceEvent implements Listener{
	public static int pending = 0;
	@EventHandler
	public void onSpawnerStack(SpawnerStackEvent e) {
		Bukkit.broadcastMessage(e.getTarget().getSpawnedType().name());
	}
	@EventHandler(ignoreCancelled = true)
	public void onSpawnerPlace(com.bgsoftware.wildstacker.api.events.SpawnerPlaceEvent e) {
		ItemStack item = e.getItemInHand();
		Player p = e.getPlayer();
		// pending is copied once into a local, so the fallback check and the toggle check below
		// both see the same value.
		int index = pending;
		AdvancedEntity type = Core.getMatcher().findOrCreate(NBTapi.getSpawnerEntityName(item));
		if(index == 0 && type == null) {
			type = Core.getMatcher().findOrCreate(messages[0]);
		}
		StackedSpawner spawner = e.getSpawner();
		Bukkit.broadcastMessage(item.getType() + messages[2] + type.getDisplayName() + messages[1] + spawner.getStackAmount());
		// The true and 1 arguments fill placeSpawner's stacked and level parameters.
		Core.getSpawnersHandler().placeSpawner(e.getSpawner().getLocation(), type, p, true, 1);
		final CreatureSpawner spawnerIn = spawner.getSpawner();
		spawnerIn.setSpawnedType(type.getEntityType());
		if(index != 0) {
			// The flip happens after placeSpawner has already run, so a handler that reads
			// Core.toggled only sees the new value from the next placement on.
			Core.toggled = !Core.toggled;
		}
	}
	private static final String[] messages;
	static {
		// the parts are stored length-prefixed and XOR-encoded with a 7-value key
		String data = "\042(#\002R\031\011R\021\010&\015\020THA";
		String[] decoded = new String[3];
		int count = 0;
		int start = 0;
		int partLength = 3;
		while(true) {
			char[] chars = data.substring(start, start + partLength).toCharArray();
			for(int i = 0; i < chars.length; i++) {
				int key;
				switch(i % 7) {
				case 0:
					key = 114;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 100;
					break;
				case 3:
					key = 71;
					break;
				case 4:
					key = 110;
					break;
				case 5:
					key = 117;
					break;
				default:
					key = 48;
					break;
				}
				chars[i] = (char)(chars[i] ^ key);
			}
			decoded[count++] = new String(chars).intern();
			start += partLength;
			if(start >= data.length()) {
				break;
			}
			// The length char is used by its numeric code value and then skipped, so the next part
			// starts right after it.
			partLength = data.charAt(start);
			start++;
		}
		messages = decoded;
	}
}
