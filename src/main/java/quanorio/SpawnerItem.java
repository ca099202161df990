/*
 * Turns a mob name or a block material into a spawner ItemStack whose name, lore, glow and NBT
 * tags come from settings held in static fields. loadConfig fills those shared fields from the
 * plugin config, and every instance reads them in buildItem, so it must run before any item is
 * built. Each instance is either entity-backed, resolved through Core's matcher, or named, with no
 * entity and a display name taken from the Material that setMaterial supplies. The static
 * initializer builds the string table that supplies config paths, placeholder tokens and NBT keys.
 */
package quanorio;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SpawnerItem {
	private static String entityName;
	private static List<String> lore;
	private static boolean enabled;
	private AdvancedEntity entity;
	private int amount;
	private boolean named;
	private Material material;
	private boolean hasUpgrades;
	public static int instanceCount;
	private static final String[] strings;

	/**
	 * With raw false the name gets the strings[0] prefix before lookup and the item is marked as
	 * upgradable. A name equal to strings[12], ignoring case, leaves entity null, so setMaterial
	 * must be called before buildItem or getDisplayName.
	 */
	public SpawnerItem(String mobnamein, boolean raw) {
		this.amount = 1;
		this.named = false;
		this.hasUpgrades = !raw;
		if (!mobnamein.equalsIgnoreCase(strings[12])) {
			String name = raw ? mobnamein : (strings[0] + mobnamein);
			this.entity = Core.getMatcher().findOrCreate(name);
		} else {
			this.named = true;
		}
		// instanceCount only counts instances created while Core.toggle is set.
		if (Core.toggle) {
			++instanceCount;
		}
	}

	public boolean getHasUpgrades() {
		return hasUpgrades;
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material mat) {
		this.material = mat;
	}

	public static void loadConfig() {
		FileConfiguration config = Core.getInstance().getConfig();
		setEntityName(config.getString(strings[1]));
		setEnabled(Core.getInstance().getConfig().getBoolean(strings[4]));
		setLore(Core.getInstance().getConfig().getStringList(strings[9]));
	}

	public void setAmount(int amt) {
		this.amount = amt;
	}

	public int getAmount() {
		return this.amount;
	}

	public AdvancedEntity getEntity() {
		return this.entity;
	}

	public boolean hasEntity() {
		return this.entity != null;
	}

	/**
	 * Both strings[7] and strings[6] are replaced in the name and in every lore line, so level 3
	 * turns the strings[7] token into "3". Each NBT helper's result is reassigned because it
	 * returns the stack that carries the tag.
	 */
	public ItemStack buildItem(int level) {
		ItemStack item = new ItemStack(ASManager.findMaterial(strings[11]), this.amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Core.color(getEntityName().replace(strings[7], level + "").replace(strings[6],
				getDisplayName())));
		ArrayList<String> loreCopy = new ArrayList<String>();
		lore.forEach(l -> loreCopy.add(Core
				.color(l.replace(strings[7], level + "").replace(strings[6], getDisplayName()))));
		// The enchantment is added with its listing hidden, so the item only shows the enchantment
		// glow.
		if (isEnabled()) {
			meta.addEnchant(Enchantment.DAMAGE_UNDEAD, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		meta.setLore(loreCopy);
		item.setItemMeta(meta);
		item = NBTapi.setNBTString(strings[3], this.named ? strings[8] : this.getEntity().getName(), item);
		if(this.named) {
			item = NBTapi.setNBTString(strings[5], this.material.name(), item);
		}
		if (this.getHasUpgrades()) {
			item = NBTapi.setNBTString(strings[10], strings[2], item);
		}
		item = Core.getUpgradesHandler().setUpgradeLevel(item , level);

		return item;
	}

	/**
	 * A named item formats its Material, for example IRON_BLOCK becomes "iron block", then "Iron
	 * block".
	 */
	public String getDisplayName() {
		if (!this.named) {
			return this.entity.getDisplayName();
		} else {
			return StringUtils
					.capitalize(this.material.name().toLowerCase().replaceAll("_", " "));
		}
	}

	public static void setEnabled(boolean enabledin) {
		enabled = enabledin;
	}

	public static void setLore(List<String> lorein) {
		lore = lorein;
	}

	public static void setEntityName(String entityNamein) {
		entityName = entityNamein;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static List<String> getLore() {
		return lore;
	}

	public static String getEntityName() {
		return entityName;
	}

	// Decodes the XOR-obfuscated string table from two length-prefixed blobs
	static {
		// Holds 13 entries, one for each segment taken from the two source strings.
		String[] decoded = new String[13];
		int count = 0;
		String encrypted = "pYG\035\023Nv<\021uHH\003\021Ge+Q]\021\022\014ygUL\004rJ\134\021";
		int srcLen = encrypted.length();
		// The first segment's length is fixed here; each later length is read from the char right
		// after the previous segment.
		int partLen = 8;
		int srcIndex = -1;
		boolean lastPart = false;

		while (true) {
			// Starting at -1 and pre-incrementing skips the length char that comes before each
			// segment.
			++srcIndex;
			char[] chars = encrypted.substring(srcIndex, srcIndex + partLen).toCharArray();

			int pos = 0;
			do {
				char original = chars[pos];
				byte mask;
				// The mask depends on the char's position within the segment, so the seven-value
				// cycle restarts at each segment.
				switch (pos % 7) {
				case 0:
					mask = 6;
					break;
				case 1:
					mask = 56;
					break;
				case 2:
					mask = 41;
					break;
				case 3:
					mask = 116;
					break;
				case 4:
					mask = 127;
					break;
				case 5:
					mask = 34;
					break;
				case 6:
				default:
					mask = 23;
				}

				chars[pos] = (char) (original ^ mask);
				++pos;
			} while (pos < chars.length);

			decoded[count++] = new String(chars).intern();
			srcIndex += partLen;
			if (srcIndex < srcLen) {
				partLen = encrypted.charAt(srcIndex);
				continue;
			}

			// Both source strings are done once the second has been fully read.
			if (lastPart) {
				break;
			}

			encrypted = "uHH\003\021GerAY\021\021uHH\003\021Ge+Q]\021\022\014pjW^\017uHH\003\021GeKY]\021\015Kvj\006#LP\004\032\007\007#TL\002\032N2\014Bjf$/gSYq}12\021uHH\003\021Ge+Q]\021\022\014{iJL\016uHH\003\021GePYG\035\023Nv\007Uhh#1gE\004oLL\031";
			srcLen = encrypted.length();
			partLen = 11;
			srcIndex = -1;
			lastPart = true;
		}

		// The table is only published after both source strings have been read.
		strings = decoded;
	}
}
