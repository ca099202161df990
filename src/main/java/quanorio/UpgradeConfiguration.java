/*
 * Reads one upgrade tier from the handler's configuration and keeps it as read-only values. The
 * constructor builds a base path from a string-table prefix plus the tier key, then reads item
 * settings, slot, max level, permission, price and price multiplier from sub-paths under that
 * base. The key itself must be an integer and becomes the tier's level. Fields are set only in the
 * constructor, and the getters return them unchanged.
 */
package quanorio;

public class UpgradeConfiguration {
   private int level;
   private int maxLevel;
   private int slot;
   private String permission;
   private ItemConfiguration itemConfiguration;
   private double price;
   private double priceMultiplier;
   private static final String[] decodedStrings;

   public UpgradeConfiguration(UpgradesHandler handler, String key) {
      // Every later read appends its own suffix to this path, so a key such as "3" selects the
      // sub-section for tier 3 under the shared prefix.
      String path = decodedStrings[6] + key;
      // ItemConfiguration gets the raw FileConfiguration plus a sub-path, so it reads its own
      // fields rather than going through the handler's getters.
      this.itemConfiguration = new ItemConfiguration(handler.getConfig(), path + decodedStrings[2]);
      this.slot = handler.getInt(path + decodedStrings[4]);
      // A non-numeric key makes parseInt throw NumberFormatException, which aborts the tier.
      // UpgradesHandler parses the same key for its map, so a tier's level always equals its map
      // key.
      this.level = Integer.parseInt(key);
      // Snapshot of the handler's static counter, taken once so both branches below see the same
      // value.
      boolean flag = UpgradesHandler.loadedCount != 0;
      this.maxLevel = handler.getInt(path + decodedStrings[3]);

      boolean toggle;
      try {
         // Any RuntimeException from these reads is rethrown unchanged by the catch, so a bad
         // config entry surfaces in the UpgradesHandler constructor.
         this.permission = handler.getString(path + decodedStrings[1]);
         this.price = handler.getConfig().getDouble(path + decodedStrings[0]);
         this.priceMultiplier = handler.getConfig().getDouble(path + decodedStrings[5]);
         // With a zero counter the constructor ends here and Core.toggle is left as it was;
         // otherwise Core.toggle is inverted below.
         if (!flag) {
            return;
         }

         toggle = !Core.toggle;
      } catch (RuntimeException e) {
         throw e;
      }

      Core.toggle = toggle;
   }

   public double getPriceMultiplier() {
      return this.priceMultiplier;
   }

   public double getPrice() {
      return this.price;
   }

   public int getLevel() {
      return this.level;
   }

   public int getMaxLevel() {
      return this.maxLevel;
   }

   public int getSlot() {
      return this.slot;
   }

   public ItemConfiguration getItemConfiguration() {
      return this.itemConfiguration;
   }

   public String getPermission() {
      return this.permission;
   }

   // Decodes the obfuscated string table.
   static {
      // Fills a seven-entry table in order from two encoded sources, processed one after the
      // other, and publishes it only after the last entry is written. Each chunk after the first
      // is preceded by one char holding its length.
      String[] decoded = new String[7];
      int index = 0;
      String encoded = "\023h!4n&oOz%04%7Qo8%u!'O\013\023w4#|$oSz<0\005\023r%0t\006\023k#<z-\005\023h=:m";
      int length = encoded.length();
      char chunkLength = '\u0016';
      int position = -1;

      outer:
      while (true) {
         // Position starts at -1, so this increment lands on the first chunk, and on later passes
         // it steps past the length char just read.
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

                        encoded = "\023k#<z-oQ~'0ue/Hw%<i$+Xi\011Hk6'x,'N5";
                        length = encoded.length();
                        chunkLength = '\u0017';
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
                  // The XOR key cycles through seven values by position within the chunk. Position
                  // 0 uses 61 and position 7 uses it again.
                  switch (cursor % 7) {
                  case 0:
                     key = 61;
                     break;
                  case 1:
                     key = 27;
                     break;
                  case 2:
                     key = 81;
                     break;
                  case 3:
                     key = 85;
                     break;
                  case 4:
                     key = 25;
                     break;
                  case 5:
                     key = 72;
                     break;
                  default:
                     key = 66;
                     break;
                  }

                  target[slot] = (char) (current ^ key);
                  cursor++;
                  // Chunks have a non-zero length here, so each pass handles one char and then
                  // returns to the length check.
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
