package quanorio;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class SpawnerRightClick implements Listener
{
	private static final String[] strings;

	@EventHandler
	public void onPlayerInteract(final PlayerInteractEvent event)
	{
		if (event.getClickedBlock() == null) return;
		if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
		if (!ASManager.isNamedMaterial(event.getClickedBlock().getType())) return;
		// the hand check only exists from 1.9 on
		if (MinecraftVersion.getCurrent().getVersionId() >= 190)
		{
			if (!event.getHand().equals(EquipmentSlot.HAND)) return;
		}
		final Player player = event.getPlayer();
		final boolean isSneaking = player.isSneaking();
		if (isSneaking)
		{
			return;
		}
		final AdvancedSpawnerData data = Core.getSpawnersHandler().getSpawnerData(event.getClickedBlock().getLocation());
		if (data == null) return;
		final AdvancedEntity entity = Core.getMatcher().findOrCreate(data.getEntityName());
		if (entity == null) return;
		final boolean hasEntityBase = Core.getMatcher().findOrCreate(data.getEntityName()).hasEntityBase();
		if (!hasEntityBase && WildStackerInject.isAvailable())
		{
			return;
		}
		event.setCancelled(true);
		final ItemStack item = event.getItem();
		final boolean isRightClickEnabled = ConfigValue.SPAWNERS_EGG_RIGHT_CLICK.getBoolean();
		if (isRightClickEnabled && item != null
				&& (item.getType().name().contains(strings[1]) || item.getType().name().contains(strings[0])))
		{
			if (!player.hasPermission(strings[2]))
			{
				player.sendMessage(ConfigValue.MESSAGE_NO_PERMISSION.getString());
				return;
			}
			final EntityType entityType;
			final int version = MinecraftVersion.getCurrent().getVersionId();
			if (version <= 1130)
			{
				entityType = EntityType.fromId(item.getDurability());
			}
			else
			{
				entityType = EntityType.fromName(item.getType().name().split(strings[3])[0]);
			}
			// an egg of no known type is kept
			if (entityType == null) return;
			if (item.getAmount() <= 1)
			{
				player.setItemInHand(new ItemStack(Material.AIR));
			}
			else
			{
				item.setAmount(item.getAmount() - 1);
			}
			data.setEntityType(entityType);
			return;
		}
		if (ConfigValue.SPAWNERS_HOLOGRAM_RIGHT_CLICK.getBoolean() && ConfigValue.SPAWNERS_SHOW_HOLOGRAMS.getBoolean())
		{
			if (data == null) return;
			if (data.getHologram() == null)
			{
				data.update();
				Core.getHologramTimer().recordTime(data);
				player.sendMessage(ConfigValue.SPAWNERS_HOLOGRAM_RIGHT_CLICK_TEXT.getString());
				return;
			}
		}
		Core.getUpgradesHandler().openUpgradeMenu(event.getClickedBlock(), player);
	}

	// XORs each character with a repeating 7-value key
	private static String decode(final String segment)
	{
		final char[] chars = segment.toCharArray();
		int index = 0;
		do
		{
			final int key;
			switch (index % 7)
			{
				case 0:
					key = 84;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 107;
					break;
				case 3:
					key = 110;
					break;
				case 4:
					key = 75;
					break;
				case 5:
					key = 40;
					break;
				default:
					key = 86;
					break;
			}
			chars[index] ^= key;
			index++;
		}
		while (index < chars.length);
		return new String(chars).intern();
	}

	static {
		final String[] array = new String[4];
		int count = 0;
		// each blob holds length-prefixed segments; the first segment's length is given here
		String blob = "\031\032%=\037m\004\013\020,)\011\007\005*9\005w\023\023\022";
		int blobLength = blob.length();
		char segmentLength = '\u000b';
		int position = -1;
		boolean secondBlob = false;
		while (true) {
			position++;
			array[count++] = decode(blob.substring(position, position + segmentLength));
			position += segmentLength;
			if (position < blobLength) {
				segmentLength = blob.charAt(position);
				continue;
			}
			if (secondBlob) {
				break;
			}
			blob = "51\035\017%K30&\033\017<F3&&E\015#I830\030\036*_81'\037\027;M\012\013\006;/\034f\011\021\022,";
			blobLength = blob.length();
			segmentLength = '"';
			position = -1;
			secondBlob = true;
		}
		strings = array;
	}
}
