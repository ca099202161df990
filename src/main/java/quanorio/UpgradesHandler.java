/*
 * Loads spawner-upgrade settings from a DataHandler-backed configuration, stores a spawner item's
 * upgrade level in an NBT tag, and builds the upgrade inventory shown to a player. The constructor
 * must run first. It fills itemConfigs from one config section, skipping two reserved keys and
 * expanding "a-b" slot ranges, then creates one UpgradeConfiguration per key of a second section.
 * openUpgradeMenu reads both maps and records in openLocations which spawner each player opened,
 * which getOpenLocation later returns. The static loadedCount is read here and in
 * UpgradeConfiguration to choose between branches.
 */
package quanorio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UpgradesHandler extends DataHandler {
   /**
    * Maps an inventory slot to a decoration item. All slots of a range key share the same
    * ItemConfiguration instance.
    */
   private HashMap<Integer, ItemConfiguration> itemConfigs;
   /**
    * Keyed by the parsed section key, which is also each tier's level.
    */
   private HashMap<Integer, UpgradeConfiguration> upgradeConfigs;
   /**
    * Filled in openUpgradeMenu. Opening the menu again overwrites the same player's entry.
    */
   private HashMap<UUID, LocalLocation> openLocations;
   /**
    * Raised by one at the end of the constructor when Core.toggle is set. For example, a counter
    * of 0 becomes 1.
    */
   public static int loadedCount;
   private static final String[] decodedStrings;

   public UpgradesHandler() {
      super(decodedStrings[2]);
      this.itemConfigs = new HashMap();
      this.upgradeConfigs = new HashMap();
      this.openLocations = new HashMap();
      int flag = loadedCount;
      // Loop one walks the decoration section. When that section runs out, it switches the
      // iterator to the upgrade section and primes hasNext for loop two.
      Iterator iterator = this.getSectionKeys(decodedStrings[4]).iterator();
      boolean hasNext;

      while (true) {
         hasNext = iterator.hasNext();
         if (!hasNext) {
            iterator = this.getSectionKeys(decodedStrings[7]).iterator();
            hasNext = iterator.hasNext();
            break;
         }

         String key = (String) iterator.next();
         // The hasNext variable is reused here to hold whether the key equals the first reserved
         // key. That result, together with the second check below, makes reserved keys skip item
         // creation.
         hasNext = key.equalsIgnoreCase(decodedStrings[3]);
         if (flag != 0) {
            break;
         }

         if (hasNext || key.equalsIgnoreCase(decodedStrings[5])) {
            continue;
         }

         ItemConfiguration configuration = new ItemConfiguration(this.getConfig(), decodedStrings[0] + key);
         if (key.contains("-")) {
            // a range of slots sharing the same item
            String[] range = key.split("-");
            // The range is inclusive. "10-12" maps slots 10, 11 and 12 to one config, while
            // "12-10" maps none. Non-numeric halves throw NumberFormatException.
            for (int slot = Integer.parseInt(range[0]); slot < Integer.parseInt(range[1]) + 1; slot++) {
               this.itemConfigs.put(slot, configuration);
            }
         } else {
            // A single key must be an integer slot, otherwise NumberFormatException ends
            // construction.
            this.itemConfigs.put(Integer.parseInt(key), configuration);
         }
      }

      while (hasNext) {
         String key = (String) iterator.next();
         // UpgradeConfiguration parses the same key itself, so a non-numeric key fails there
         // before reaching this put.
         UpgradeConfiguration configuration = new UpgradeConfiguration(this, key);
         this.upgradeConfigs.put(Integer.parseInt(key), configuration);
         if (flag != 0) {
            break;
         }

         hasNext = iterator.hasNext();
      }

      if (Core.toggle) {
         flag++;
         loadedCount = flag;
      }
   }

   /**
    * Reads the level from an NBT string tag under a table key. An item without the tag reports
    * level 1: presence gives 0, the parse is skipped, and level is set to 1. A tag of "3" returns
    * 3, while a non-numeric tag throws NumberFormatException. When the counter is nonzero, the
    * presence result (1 or 0) is returned as is.
    */
   public int getUpgradeLevel(ItemStack stack) {
      boolean flag = loadedCount != 0;

      int level;
      done: {
         try {
            level = NBTapi.hasNBTKey(decodedStrings[6], stack) ? 1 : 0;
            if (flag) {
               break done;
            }
         } catch (RuntimeException e) {
            throw e;
         }

         try {
            if (level != 0) {
               level = Integer.parseInt(NBTapi.getNBTString(decodedStrings[6], stack));
               return level;
            }
         } catch (RuntimeException e) {
            throw e;
         }

         level = 1;
      }

      return level;
   }

   public ItemStack setUpgradeLevel(ItemStack stack, int level) {
      // The level is written as its decimal string, for example 5 becomes "5", so getUpgradeLevel
      // can parse it back.
      return NBTapi.setNBTString(decodedStrings[6], level + "", stack);
   }

   @Override
   public FileConfiguration getConfig() {
      return super.getConfig();
   }

   public UpgradeConfiguration getUpgrade(int key) {
      return this.upgradeConfigs.get(key);
   }

   public Collection<UpgradeConfiguration> getUpgrades() {
      // Returns the live values view of the map, so later changes to upgradeConfigs show through
      // it.
      return this.upgradeConfigs.values();
   }

   public int getUpgradeCount() {
      return this.upgradeConfigs.size();
   }

   public UpgradeConfiguration getFirstUpgrade() {
      // Returns null when the configuration has no tier with key 1.
      return this.upgradeConfigs.get(1);
   }

   public LocalLocation getOpenLocation(UUID uuid) {
      return this.openLocations.get(uuid);
   }

   /**
    * Returns the first tier whose level matches, or null. Because level equals the unique map key,
    * at most one tier can match on the zero-counter path.
    */
   public UpgradeConfiguration findUpgradeByLevel(int level) {
      return this.upgradeConfigs.values().stream().filter(upgrade -> {
         boolean flag = loadedCount != 0;
         int upgradeLevel = upgrade.getLevel();
         if (flag) {
            return (upgradeLevel & 1) != 0;
         }

         return upgradeLevel == level;
      }).findFirst().orElse(null);
   }

   /**
    * Several tiers may share a slot. In that case which one comes first depends on HashMap
    * iteration order, which the code does not control.
    */
   public UpgradeConfiguration findUpgradeBySlot(int slot) {
      return this.upgradeConfigs.values().stream().filter(upgrade -> {
         boolean flag = loadedCount != 0;
         int upgradeSlot = upgrade.getSlot();
         if (flag) {
            return (upgradeSlot & 1) != 0;
         }

         return upgradeSlot == slot;
      }).findFirst().orElse(null);
   }

   /**
    * Does nothing when upgrades are disabled. With a zero counter it also returns when the block
    * has no spawner data, so a menu opens only for known spawners. It places decoration items
    * first and upgrade items second, so an upgrade in a shared slot replaces the decoration.
    */
   public void openUpgradeMenu(Block block, Player player) {
      boolean flag = loadedCount != 0;

      if (!ConfigValue.UPGRADES_ENABLED.getBoolean()) {
         return;
      }

      AdvancedSpawnerData data = Core.getSpawnersHandler().getSpawnerData(block.getLocation());
      if (!flag) {
         if (data == null) {
            return;
         }

         // The location is stored before the inventory opens, so code handling later clicks can
         // find the spawner through getOpenLocation.
         this.openLocations.put(player.getUniqueId(), data.getLocation());
      }

      Inventory inventory = Bukkit.createInventory(null, ConfigValue.UPGRADES_INVENTORY_SIZE.getInt(), Core.color(ConfigValue.UPGRADES_INVENTORY_NAME.getString()));
      Iterator iterator = this.itemConfigs.entrySet().iterator();

      while (true) {
         if (!iterator.hasNext()) {
            iterator = this.upgradeConfigs.entrySet().iterator();
            break;
         }

         Map.Entry entry = (Map.Entry) iterator.next();
         // The amount is cast to byte before reaching ItemBuilder, so values outside -128..127
         // wrap, for example 200 becomes -56.
         inventory.setItem((Integer) entry.getKey(), new ItemBuilder(((ItemConfiguration) entry.getValue()).getMaterial(), 1, (byte) ((ItemConfiguration) entry.getValue()).getAmount()).withName(Core.color(((ItemConfiguration) entry.getValue()).getName())).withLore(Core.color(((ItemConfiguration) entry.getValue()).getLore())).getItem());
         if (flag) {
            break;
         }
      }

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         if (flag) {
            return;
         }

         // unlocked upgrades glow when that option is enabled
         boolean glow = ((UpgradeConfiguration) entry.getValue()).getLevel() <= data.getUpgradeLevel() && ConfigValue.UPGRADES_UNLOCKED_GLOW.getBoolean();
         // The base price comes from the pricing handler, keyed by the spawner's entity name and
         // the tier key.
         int price = Core.getUpgradesPricingHandler().getPrice(data.getEntityName(), ((Integer) entry.getKey()).intValue());
         // When price multiplication is on, the price scales with the stacked count. A price of
         // 100 with 4 stacked shows 400. The int product can overflow for very large values.
         int multiplier = ConfigValue.UPGRADES_MULTIPLY_PRICE.getBoolean() ? data.countStacked((Block) null) : 1;
         // Fills a placeholder from the string table in every lore line with the formatted total
         // price, leaving the configured lore list unchanged.
         List lore = this.replaceInList(((UpgradeConfiguration) entry.getValue()).getItemConfiguration().getLore(), decodedStrings[1], ASManager.formatNumber(price * multiplier));
         inventory.setItem(((UpgradeConfiguration) entry.getValue()).getSlot(), new ItemBuilder(((UpgradeConfiguration) entry.getValue()).getItemConfiguration().getMaterial(), 1, (byte) ((UpgradeConfiguration) entry.getValue()).getItemConfiguration().getAmount()).withName(Core.color(((UpgradeConfiguration) entry.getValue()).getItemConfiguration().getName())).withLore(Core.color(lore)).withGlow(glow).getItem());
      }

      player.openInventory(inventory);
   }

   private List<String> replaceInList(List<String> list, String pattern, String replacement) {
      ArrayList result = new ArrayList();
      // replaceAll treats the pattern as a regular expression and the replacement's "$" and "\"
      // specially, so those characters in either one change the result.
      list.forEach(line -> result.add(line.replaceAll(pattern, replacement)));
      return result;
   }

   // Decodes the obfuscated string table.
   static {
      // Builds an eight-entry table in order from two encoded sources. Each chunk is XOR-ed with a
      // key that cycles through seven values by position, so position 0 uses 51 and position 7
      // reuses it. The table is assigned only after the final entry is written.
      String[] decoded = new String[8];
      int index = 0;
      String encoded = "Z\042\006smD\032A5^rfS\032A-\004\177l^\006\035\007\026<\002\177`UP\010F<\027dbT\020@\005G%\004zf\025Z\042\006smD\032A5^rfS\032A-\004\177l^\006\004@%\012s";
      int length = encoded.length();
      char chunkLength = '\u0016';
      int position = -1;

      outer:
      while (true) {
         position++;
         String chunk = encoded.substring(position, position + chunkLength);
         int pass = -1;

         while (true) {
            int currentPass = pass;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int cursor = 0;
            int limit = charCount;
            char[] buffer = chars;
            int state;
            if (charCount <= 1) {
               state = 0;
            } else {
               state = 1;
            }

            while (true) {
               if (state != 0) {
                  if (limit <= cursor) {
                     String value = new String(buffer).intern();
                     switch (currentPass) {
                     case 0:
                        decoded[index++] = value;
                        if ((position += chunkLength) < length) {
                           chunkLength = encoded.charAt(position);
                           break;
                        }

                        decodedStrings = decoded;
                        break outer;
                     default:
                        decoded[index++] = value;
                        if ((position += chunkLength) < length) {
                           chunkLength = encoded.charAt(position);
                           continue outer;
                        }

                        encoded = "@<\021amU\007\177)\006so\010F<\027dbT\020@";
                        length = encoded.length();
                        chunkLength = '\f';
                        position = -1;
                        break;
                     }

                     position++;
                     chunk = encoded.substring(position, position + chunkLength);
                     pass = 0;
                     break;
                  }

                  state = 0;
                  continue;
               }

               char[] target = buffer;
               int slot = cursor;

               while (true) {
                  char current = target[slot];
                  int key;
                  switch (cursor % 7) {
                  case 0:
                     key = 51;
                     break;
                  case 1:
                     key = 76;
                     break;
                  case 2:
                     key = 112;
                     break;
                  case 3:
                     key = 22;
                     break;
                  case 4:
                     key = 3;
                     break;
                  case 5:
                     key = 48;
                     break;
                  default:
                     key = 117;
                     break;
                  }

                  target[slot] = (char) (current ^ key);
                  cursor++;
                  if (limit != 0) {
                     state = 1;
                     break;
                  }

                  target = buffer;
                  slot = limit;
               }
            }
         }
      }
   }
}
