/*
 * Handles placement of spawner items by resolving the entity the item carries, checking
 * permission, then either merging the placement into a matching nearby spawner or registering a
 * new one at the placed block. The event is cancelled first, so the placed block is reverted.
 * findStackableSpawner registers the spawner through stackSpawner, then a next-tick task restores
 * the block and sets its spawned type unless a stack target took the placement. With stacking on,
 * the handler removes one item from the hand itself; with stacking off it uncancels the event so
 * normal placement proceeds.
 */
package quanorio;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class SpawnerPlaceEvent
		implements
		Listener
{

	public static int guard;
	/**
	 * Filled once by the static initializer and read by index; entries serve as config keys, NBT
	 * keys, the permission prefix and message placeholder prefixes.
	 */
	private static final String[] strings;

	// Decodes the masked string table: each part is prefixed by its length
	// and XOR-masked with a repeating seven-value key.
	static {
		final String[] decoded = new String[11];
		int count = 0;
		String source = "|\006\000\021\016\177L|]\016*\027\014\011\025tJ\017\006\003\027\027}Y\017*\027\014\011\025tJ\024\006\031\033\011xY5\0274\002\036\015\032v]*I\036\016\032fV<\025@\016\027p[<\003\003\011.*\007|\023\024\016\0364\002\010/\006\003\027\027}Yc\0278\003\033\037\025r]=\024\035\037\014\177]+\024C\016\027p[<I";
		int sourceLength = source.length();
		char partLength = '\t';
		// Starts at -1 because the loop increments before reading; the first part has no length
		// character and uses the preset length, while later parts begin just after their length
		// character.
		int position = -1;
		boolean lastSource = false;

		while (true)
		{
			position++;
			final char[] chars = source.substring(position, position + partLength).toCharArray();
			int index = 0;
			do
			{
				final int mask;
				switch (index % 7)
				{
				case 0:
					mask = 89;
					break;
				case 1:
					mask = 103;
					break;
				case 2:
					mask = 109;
					break;
				case 3:
					mask = 126;
					break;
				case 4:
					mask = 123;
					break;
				case 5:
					mask = 17;
					break;
				default:
					mask = 56;
					break;
				}
				chars[index] = (char) (chars[index] ^ mask);
				index++;
			}
			while (index < chars.length);
			decoded[count++] = new String(chars).intern();

			// After a part, position sits on the next part's length character; past the end, the
			// second source is loaded with its own preset length, and the loop stops once that one
			// is used up.
			if ((position += partLength) < sourceLength)
			{
				partLength = source.charAt(position);
				continue;
			}
			if (lastSource)
			{
				break;
			}
			source = "4\002\036\015\032v]*I\036\016\032fV<\025@\016\027p[<\003@\015\017p[2J\014\023\024dV-\025*\023\014\035\020xV>I\036\012\032rSt\025\014\032\022dK\0254\002\036\015\032v]*I\000\033\010bY>\002@\012\002a]";
			sourceLength = source.length();
			partLength = '$';
			position = -1;
			lastSource = true;
		}
		strings = decoded;
	}

	@EventHandler(priority = EventPriority.HIGH,
			ignoreCancelled = true)
	public void onBlockPlace(final BlockPlaceEvent event)
	{
		if (!event.isCancelled()) {
			final Block spawnerBlock = event.getBlock();

			if (ASManager.isNamedMaterial(spawnerBlock.getType())){
				final Player player = event.getPlayer();
				final Material spawnerType = spawnerBlock.getType();
				final ItemStack spawnerItem = event.getItemInHand();
				final FileConfiguration config = Core.getInstance().getConfig();
				final MessageType messageType =
						MessageType.valueOf(config.getString(strings[10]));
				// Items carrying this NBT key are matched under a name with a prefix from the
				// table added in front.
				final boolean isStacked =
						NBTapi.hasNBTKey(strings[1], spawnerItem);
				AdvancedEntity mob =
						Core.getMatcher().findOrCreate(
								(isStacked ? strings[6]
										: "") + NBTapi.getSpawnerEntityName(event.getItemInHand()));
				// If the lookup yields null, a fixed fallback name from the table is looked up
				// instead.
				if (mob == null
				) {
					mob =
							Core.getMatcher().findOrCreate(strings[4]);
				}

				final AdvancedEntity finalMob = mob;

				final String mobName = mob.getName();
				// When the entity has no base and WildStackerInject reports availability, the
				// handler returns before cancelling, leaving the event untouched.
				if (!mob.hasEntityBase() && WildStackerInject.isAvailable())
				{
					return;
				}
				event.setCancelled(true);

				// Either the exact or the lowercased entity name grants permission; on denial the
				// event stays cancelled, so nothing is placed or consumed.
				if (ConfigValue.SPAWNER_PLACE_PERMISSION.getBoolean()
						&& !player.hasPermission(strings[7] + mobName)
						&& !player.hasPermission(strings[7] + mobName.toLowerCase()))
				{
					player.sendMessage(ConfigValue.MESSAGE_NO_PERMISSION.getString());
					return;
				}

				// Entities without a base go back to normal placement here, but only after the
				// permission check above.
				if (ConfigValue.GENERAL_DISABLE_VANILLA.getBoolean() && !mob.hasEntityBase())
				{
					event.setCancelled(false);
					return;
				}

				final boolean stackingEnabled = Core.getSettings().isStackingEnabled();

				final Block stackTarget =
						findStackableSpawner(spawnerBlock, player, finalMob, stackingEnabled, spawnerItem);
				// Scheduled for the next tick, after the cancelled placement has been undone, so
				// setType restores the spawner instead of being reverted; stackSpawner has already
				// run by then.
				Bukkit.getScheduler().runTask(Core.getInstance(), () -> {
					// stacked onto an existing spawner, nothing to restore
					if (stackTarget != null
					)
					{
						return;
					}
					spawnerBlock.setType(spawnerType);

					final CreatureSpawner spawner =
							(CreatureSpawner) spawnerBlock.getState();
					if (finalMob.getEntityBase() != null)
					{
						final EntityBase entityBase = finalMob.getEntityBase();
						if (entityBase.getTypeName() != null)
						{
							spawner.setSpawnedType(EntityNameMatcher
									.match(entityBase.getTypeName()));

						}
					}
					else
					{
						spawner.setSpawnedType(finalMob.getEntityType());

					}

					// Item spawners also need their material, read from the item's NBT and stored
					// in the spawner data at this location.
					if (finalMob.getEntityType().equals(EntityType.DROPPED_ITEM))
					{

						final AdvancedSpawnerData data =
								Core.getSpawnersHandler().getSpawnerData(spawnerBlock.getLocation());
						data.setMaterial(ASManager.findMaterial(NBTapi
								.getNBTString(strings[2], spawnerItem)));
						data.update();

					}
					// Forces the state onto the block and applies physics.
					spawner.update(true, true);

				});
				// With stacking on, the event stays cancelled so the game consumes nothing, and
				// one item is removed by hand: a stack of 3 becomes 2, a stack of 1 becomes air.
				if (stackingEnabled
				) {
					final int amount = spawnerItem.getAmount();
					if (amount == 1)
					{
						player.setItemInHand(new ItemStack(Material.AIR));

					}
					else
					{
						spawnerItem.setAmount(spawnerItem.getAmount() - 1);
						player.setItemInHand(spawnerItem);
					}
				}
				else
				{
					// Uncancelling lets normal placement keep the block and consume the item.
					event.setCancelled(false);
				}

				final MessageType type = messageType;
				final String message;
				if (stackingEnabled
				) {
					message = config.getString(strings[8]
					);
					// The stacked count is read from the stack target when one was found, else
					// from the placed block.
					MessageType.send(player, message, type, new String[] {
							strings[5] + finalMob.getDisplayName(),
							strings[0] + ASManager
									.formatNumber(Core.getSpawnersHandler()
											.getSpawnerData((stackTarget != null ? stackTarget
													: spawnerBlock).getLocation()).countStacked(null)) });

				}
				else {
					message = config.getString(strings[3]);
					MessageType.send(player, message, type, new String[] {
							strings[5] + finalMob.getDisplayName() });

				}
			}
		}
	}

	/**
	 * Returns the block the placement was merged into, or null when a new spawner was registered
	 * at the placed block; it registers through stackSpawner in both cases.
	 */
	private Block findStackableSpawner(final Block block,
									   final Player player,
									   final AdvancedEntity mob,
									   final boolean stackingEnabled,
									   final ItemStack item)
	{
		final int level = Core.getUpgradesHandler().getUpgradeLevel(item);
		Block stackedSpawner = null;
		if (stackingEnabled)
		{
			// The scan radius comes from config, and the loop does not break, so when several
			// spawners qualify the last one visited wins.
			for (final Block currentBlock :
					BlockUtils.getNearbyBlocks(block, Core.getInstance()
							.getConfig()
							.getInt(strings[9])))
			{
				if (ASManager.isNamedMaterial(currentBlock.getType()) && !currentBlock.getLocation()
						.equals(block.getLocation()))
				{
					final AdvancedSpawnerData data =
							Core.getSpawnersHandler()
									.getSpawnerData(currentBlock
											.getLocation());
					if (data != null
							&& data.getEntityName()
							.equalsIgnoreCase(mob.getName()))
					{
						// Only an equal upgrade level qualifies; with a limit of 5, a spawner
						// holding 4 accepts (4 + 1 <= 5) while one holding 5 is skipped.
						if (level == data.getUpgradeLevel()
						) {
							// a non-positive limit means unlimited stacking
							if (ConfigValue.STACKING_STACK_LIMIT.getInt() <= 0
									|| data.countStacked(null) + 1 <= ConfigValue.STACKING_STACK_LIMIT.getInt()) {
								stackedSpawner = currentBlock;
							}
						}

					}

				}
			}
			if (stackedSpawner == null) {
				stackSpawner(block, player, mob, false, level);
				return null;
			}
		}
		else
		{
			stackSpawner(block, player, mob, false, level);
			return null;
		}
		stackSpawner(stackedSpawner, player, mob, true, level);
		return stackedSpawner;

	}

	private void stackSpawner(final Block block,
							  final Player player,
							  final AdvancedEntity mob,
							  final boolean isStacked,
							  final int level){
		// isStacked is true only when merging into a spawner found by the scan.
		Core.getSpawnersHandler().placeSpawner(block.getLocation(), mob, player, isStacked, level);
	}

}
