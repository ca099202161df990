/*
 * Reads per-entity drop definitions from a YAML data file in the plugin folder, turns each entry
 * into an EntityDrops object and attaches it to the entity returned by
 * Core.getMatcher().findOrCreate. The constructor copies the bundled resource when the file is
 * absent, loads it and runs loadEntries once. loadEntries can be rerun at any time and rebuilds
 * the list of accepted entity names from scratch. setDropItem writes one item into the section
 * picked by the static selection fields of DropsEditorGUI, saves the file and reloads everything.
 * Every config key is built from a string table that the static initializer fills before any
 * instance exists.
 */
package quanorio;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class DropsHandler {
   /**
    * Points at the data file inside the plugin data folder; the same file is read at construction
    * and written by setDropItem.
    */
   private File dataFile;
   /**
    * Stays an empty YamlConfiguration if loading failed, so loadEntries then finds no entity
    * section.
    */
   private FileConfiguration config;
   /**
    * Rebuilt by every loadEntries call. It holds the config keys as written, not the names
    * returned by the matcher, and only for entities that passed validation without an exception.
    */
   private List<String> entityNames = new ArrayList<>();
   /**
    * True only after config.load succeeded; setDropItem checks it before saving.
    */
   private boolean loaded;
   /**
    * Filled once by the static initializer; every config path and log message in this class is
    * assembled from its entries.
    */
   private static final String[] strings;

   public DropsHandler(JavaPlugin plugin) {
      // The file name comes from the string table, and the same entry names the bundled resource
      // below.
      this.dataFile = new File(plugin.getDataFolder(), strings[20]);
      if (!this.dataFile.exists()) {
         // The replace flag is true, but this runs only when the file is missing, so an existing
         // file is never replaced.
         plugin.saveResource(strings[20], true);
      }

      this.config = new YamlConfiguration();

      try {
         this.config.load(this.dataFile);
         // Not reached when load throws, which leaves the flag false.
         this.loaded = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Runs even after a failed load; with an empty config this just leaves entityNames empty.
      this.loadEntries();
   }

   public void loadEntries() {
      // Clearing first drops names from a previous load, and the list returned by getEntityNames
      // changes in place.
      this.entityNames.clear();
      if (this.config.isConfigurationSection(strings[25])) {
         Iterator entityIterator = this.config.getConfigurationSection(strings[25]).getKeys(false).iterator();

         while(entityIterator.hasNext()) {
            String entityName = (String)entityIterator.next();

            // Any exception below, such as a number format error or a missing amount value, is
            // caught per entity, so one broken entry logs a warning and the rest still load. An
            // entity that fails part way gets no drops attached and is not added to entityNames.
            try {
               AdvancedEntity entityIdentifier = Core.getMatcher().findOrCreate(entityName);
               boolean validEntity = false;
               // An entity is accepted only when the matcher returns an object that reports an
               // entity type; otherwise a warning is logged and the entry is skipped.
               if (entityIdentifier != null && entityIdentifier.hasEntityType()) {
                  validEntity = true;
               } else {
                  Core.getInstance().getLogger().warning(strings[14] + entityName + strings[17]);
               }

               if (validEntity) {
                  EntityDrops entityDrops = new EntityDrops(entityIdentifier.getName());
                  entityDrops.setEnabled(this.config.getBoolean(strings[7] + entityName + strings[11]));
                  entityDrops.setStackable(this.config.getBoolean(strings[7] + entityName + strings[11]));
                  // The id value is either a range like 5-9, giving {5, 9}, or a single number
                  // like 7, giving {7, 7}. Only the first two parts of a longer range are used,
                  // and a leading minus yields an empty first part that parseInt rejects.
                  if (this.config.contains(strings[7] + entityName + strings[21])) {
                     String id = this.config.getString(strings[7] + entityName + strings[21]);
                     int[] ids;
                     String separator = "-";
                     if (id.contains(separator)) {
                        String[] parts = id.split(separator);
                        ids = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
                     } else {
                        ids = new int[]{Integer.parseInt(id), Integer.parseInt(id)};
                     }

                     entityDrops.setIds(ids);
                  }

                  // Grouped drops: each child key must be an integer, since it is parsed and
                  // passed to addDropForKey, and each of that key's children is one drop entry.
                  if (this.config.isConfigurationSection(strings[7] + entityName + strings[16])) {
                     Iterator typeIterator = this.config.getConfigurationSection(strings[7] + entityName + strings[16]).getKeys(false).iterator();

                     while(typeIterator.hasNext()) {
                        String typeKey = (String)typeIterator.next();
                        ConfigurationSection typeSection = this.config.getConfigurationSection(strings[7] + entityName + strings[22] + typeKey);
                        Iterator indexIterator = typeSection.getKeys(false).iterator();

                        while(indexIterator.hasNext()) {
                           String indexKey = (String)indexIterator.next();
                           String lootPath = strings[7] + entityName + strings[22] + typeKey + "." + indexKey + "";
                           Material material = null;
                           // A material is optional: without the key it stays null and the drop is
                           // still added. A named material that cannot be resolved logs a warning
                           // and skips only this entry.
                           if (this.config.contains(lootPath + strings[3])) {
                              material = ASManager.findMaterial(this.config.getString(lootPath + strings[3]));
                              if (material == null) {
                                 Core.getInstance().getLogger().warning(strings[14] + entityName + strings[4] + this.config.getString(lootPath + strings[3]));
                                 continue;
                              }
                           }

                           int data;
                           if (this.config.contains(lootPath + strings[18])) {
                              data = this.config.getInt(lootPath + strings[1]);
                           } else {
                              data = 0;
                           }

                           // getInt yields 0 when the chance key is absent.
                           int chance = this.config.getInt(lootPath + strings[6]);
                           String amountString = this.config.getString(lootPath + strings[5]);
                           int[] amounts = new int[2];
                           // Amount follows the same range rule as ids, so 2-4 gives {2, 4} and 3
                           // gives {3, 3}. A missing value makes split throw, which drops the
                           // whole entity through the outer catch.
                           String[] amountParts = amountString.split("-");
                           if (amountParts.length > 1) {
                              amounts[0] = Integer.parseInt(amountParts[0]);
                              amounts[1] = Integer.parseInt(amountParts[1]);
                           } else {
                              amounts[0] = Integer.parseInt(amountParts[0]);
                              amounts[1] = amounts[0];
                           }

                           String itemName = this.config.getString(lootPath + strings[13]);
                           List lore = this.config.getStringList(lootPath + strings[8]);
                           List commands = this.config.getStringList(lootPath + strings[10]);
                           ItemStack dropItem = this.config.getItemStack(lootPath + strings[2]);
                           entityDrops.addDropForKey(Integer.parseInt(typeKey), material, chance, amounts, itemName, lore, commands, dropItem, data);
                        }
                     }
                  }

                  // Ungrouped drops: every direct child of the entity section that is not one of
                  // the four reserved keys, compared ignoring case, is treated as a drop entry and
                  // added without a type key.
                  Iterator keyIterator = this.config.getConfigurationSection(strings[7] + entityName).getKeys(false).iterator();

                  while(keyIterator.hasNext()) {
                     String key = (String)keyIterator.next();
                     if (key.equalsIgnoreCase(strings[19]) || key.equalsIgnoreCase(strings[12]) || key.equalsIgnoreCase(strings[24]) || key.equalsIgnoreCase(strings[15])) {
                        continue;
                     }

                     String lootPath = strings[7] + entityName + "." + key + "";
                     Material material = null;
                     if (this.config.contains(lootPath + strings[3])) {
                        material = ASManager.findMaterial(this.config.getString(lootPath + strings[3]));
                        if (material == null) {
                           Core.getInstance().getLogger().warning(strings[14] + entityName + strings[4] + this.config.getString(lootPath + strings[3]));
                           continue;
                        }
                     }

                     int data;
                     if (this.config.contains(lootPath + strings[18])) {
                        data = this.config.getInt(lootPath + strings[1]);
                     } else {
                        data = 0;
                     }

                     int chance = this.config.getInt(lootPath + strings[6]);
                     String amountString = this.config.getString(lootPath + strings[5]);
                     int[] amounts = new int[2];
                     String[] amountParts = amountString.split("-");
                     if (amountParts.length > 1) {
                        amounts[0] = Integer.parseInt(amountParts[0]);
                        amounts[1] = Integer.parseInt(amountParts[1]);
                     } else {
                        amounts[0] = Integer.parseInt(amountParts[0]);
                        amounts[1] = amounts[0];
                     }

                     String itemName = this.config.getString(lootPath + strings[13]);
                     List lore = this.config.getStringList(lootPath + strings[8]);
                     List commands = this.config.getStringList(lootPath + strings[10]);
                     ItemStack dropItem = this.config.getItemStack(lootPath + strings[2]);
                     entityDrops.addDrop(material, chance, amounts, itemName, lore, commands, dropItem, data);
                  }

                  // Attached only after every entry is parsed, so an exception earlier in the loop
                  // leaves the entity without these drops.
                  entityIdentifier.setDrops(entityDrops);
                  this.entityNames.add(entityName);
               }
            } catch (Exception e) {
               Core.getInstance().getLogger().warning(strings[14] + entityName);
               e.printStackTrace();
            }
         }
      }

   }

   public List<String> getEntityNames() {
      // Returns the field itself, so callers see later reloads and can modify the list.
      return this.entityNames;
   }

   /**
    * Relies on DropsEditorGUI.selectedEntityName and selectedIndex being set beforehand. For
    * entity ZOMBIE and index 3, the target path is the entity prefix entry followed by ZOMBIE.3.
    */
   public void setDropItem(ItemStack newItem) {
      String string = strings[7] + DropsEditorGUI.selectedEntityName + "." + DropsEditorGUI.selectedIndex;
      // Removing an existing section first keeps stale fields from an older drop at the same index
      // from mixing with the new item.
      if (this.config.isConfigurationSection(string)) {
         this.config.set(string, null);
      }

      this.config.set(string + strings[9], newItem);
      // Fixed defaults of 100 and 1 are written beside the item.
      this.config.set(string + strings[0], 100);
      this.config.set(string + strings[23], 1);

      try {
         // a file that failed to load is not overwritten with the empty config
         if (this.loaded) this.config.save(this.dataFile);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Reloading makes the edited drop take effect on the matched entity and refreshes
      // entityNames.
      this.loadEntries();
   }

   // Decodes the string table from its encoded segments.
   static {
      // Sized for the 26 entries both sources produce; the loop does not check the bound.
      String[] decoded = new String[26];
      int count = 0;
      String source = "\001K\000G\033\004\000\005\001L\011R\024\005\001A\034C\030\011\001E\011R\020\025\014ND\023\025\010\035H\036\011\012XFHK\024\023\000]A\011JU\007\001I\005I\000\011\021\007\001K\000G\033\004\000\006KZ\007V\006I\005\001D\007T\020\005\001A\034C\030\011\001K\007K\030\006\013K[\010\001M\006G\027\013\000K\011\134\134\011E\036\006\007CM\005\001F\011K\020";
      int sourceLength = source.length();
      // Length of the first segment; after each segment, the character that follows it gives the
      // next segment's length.
      int partLength = 7;
      // Starts at -1 so the increment at the top of the loop lands on 0. With length 7 the first
      // segment is characters 0 to 6; the character at 7 is read as the next length, and the
      // increment moves past it to 8.
      int offset = -1;
      boolean lastSource = false;

      while(true) {
         ++offset;
         char[] chars = source.substring(offset, offset + partLength).toCharArray();
         int index = 0;

         do {
            int key;
            // Each character is XORed with one of seven fixed values, chosen by its position
            // within the segment and cycling every seven characters.
            switch(index % 7) {
            case 0:
               key = 47;
               break;
            case 1:
               key = 40;
               break;
            case 2:
               key = 104;
               break;
            case 3:
               key = 38;
               break;
            case 4:
               key = 117;
               break;
            case 5:
               key = 103;
               break;
            default:
               key = 101;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
         } while(index < chars.length);

         // Interned, so the entry shares one instance with other equal interned strings.
         decoded[count++] = (new String(chars)).intern();
         if ((offset += partLength) < sourceLength) {
            partLength = source.charAt(offset);
         } else if (!lastSource) {
            // When the first source is used up, the loop switches once to a second source,
            // restarting offset at -1 with a first segment length of 14; after that source ends,
            // the loop breaks.
            source = "mI\014\006\021\025\012_[H@\032\025E\006CM\036C\031\024\007\001D\015P\020\013\026\022\025\010\035H\036\011\012XFHK\032\005E[Q\030C\005\001L\011R\024\007JF\011D\031\002\001\011KZ\007V\006I\034BD\004\001A\014U\010\001D\015P\020\013\026\001\007\001I\005I\000\011\021\003FL\033\005KZ\007V\006";
            sourceLength = source.length();
            partLength = 14;
            offset = -1;
            lastSource = true;
         } else {
            break;
         }
      }

      // Assigned only after decoding finishes, so the constructor and loadEntries always see the
      // full table.
      strings = decoded;
   }
}
