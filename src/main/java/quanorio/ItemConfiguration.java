/*
 * Reads one item definition from a configuration file: a material, an amount, a display name and
 * lore, all stored under one base path. The static block builds the five suffixes added to that
 * path, plus the prefix of the log message, into strings. After construction the getters return
 * those values without changing them.
 */
package quanorio;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class ItemConfiguration {
    private static final String[] strings;

    static {
        // Sized for five entries: the first packed text fills three and the second fills two.
        String[] decoded = new String[5];
        int count = 0;
        String packed = "(QL~P\024OQ[rY:\004&RLgP!\011gS\015z[s";
        int packedLength = packed.length();
        int segmentLength = 5;
        int offset = -1;
        boolean secondPacked = false;
        while (true) {
            offset++;
            // Only the first segment has a fixed length of 5. Each later length is read from the
            // character just past the previous segment, and the offset++ at the top of the loop
            // steps over that character.
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            // every character is xor-ed with a key that repeats every seven characters
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 6;
                        break;
                    case 1:
                        key = 63;
                        break;
                    case 2:
                        key = 45;
                        break;
                    case 3:
                        key = 19;
                        break;
                    case 4:
                        key = 53;
                        break;
                    case 5:
                        key = 83;
                        break;
                    default:
                        key = 96;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (secondPacked) {
                break;
            }
            // Decoding the second text goes on filling the same array from the count reached so
            // far.
            packed = "([LgT\005(SBaP\011(RLgP!\011gS";
            packedLength = packed.length();
            segmentLength = 5;
            offset = -1;
            secondPacked = true;
        }
        strings = decoded;
    }


    private String path;
    private Material material;
    private int amount;
    public static boolean enabled;
    private String name;
    private List<String> lore;

    /**
     * Each field is read from path plus the matching suffix in strings: 4 for material, 2 for
     * amount, 0 for name and 3 for lore.
     */
    public ItemConfiguration(FileConfiguration fileConfiguration, String path) {
        boolean toggle = enabled;
        this.path = path;

        material = ASManager.findMaterial(fileConfiguration.getString(path + strings[4]));
        // With enabled false and no matching material, a severe message is logged and the
        // constructor returns early, so amount stays 0 and name and lore stay null.
        if(!toggle) {
            if(material == null) {
                Core.getInstance().getLogger().severe(strings[1] + path + "");
                return;
            }
            amount = fileConfiguration.getInt(path + strings[2]);
            name = fileConfiguration.getString(path + strings[0]);
        }
        lore = fileConfiguration.getStringList(path + strings[3]);
        if(!toggle) {
            if(!toggle) return;
            Core.toggle = !Core.toggle;
        }
    }

    public List<String> getLore() {
        return lore;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public Material getMaterial() {
        return material;
    }

    public String getPath() {
        return path;
    }
}
