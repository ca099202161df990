package quanorio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ShopInventoryHandler extends DataHandler {

    private HashMap<Integer, ItemConfiguration> itemConfigs;
    private HashMap<Integer, ShopItem> shopItems;
    public static boolean controlFlag;
    private static final String[] strings;

    // Decodes the string table used by this class
    static {
        String[] decoded = new String[5];
        int count = 0;
        String encoded = "^t1KL\026k^l?L";
        int encodedLength = encoded.length();
        char chunkLength = '\u000b';
        int position = -1;
        nextChunk: while (true) {
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int nextMode = -1;
            while (true) {
                int mode = nextMode;
                char[] chars = chunk.toCharArray();
                int total = chars.length;
                int index = 0;
                boolean checkDone = total > 1;
                while (true) {
                    if (checkDone) {
                        if (total <= index) {
                            String value = new String(chars).intern();
                            switch (mode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(position);
                                        break;
                                    }
                                    strings = decoded;
                                    break nextChunk;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(position);
                                        continue nextChunk;
                                    }
                                    encoded = "Dp5QQ]\011\003g?QO\022wIw\006\003t\042UA\026\005Dp5QQ";
                                    encodedLength = encoded.length();
                                    chunkLength = '\u0006';
                                    position = -1;
                                    break;
                            }
                            position++;
                            chunk = encoded.substring(position, position + chunkLength);
                            nextMode = 0;
                            break;
                        }
                        checkDone = false;
                        continue;
                    }
                    int charIndex = index;
                    while (true) {
                        char current = chars[charIndex];
                        int key;
                        switch (index % 7) {
                            case 0:
                                key = 45;
                                break;
                            case 1:
                                key = 4;
                                break;
                            case 2:
                                key = 80;
                                break;
                            case 3:
                                key = 60;
                                break;
                            case 4:
                                key = 34;
                                break;
                            case 5:
                                key = 115;
                                break;
                            default:
                                key = 25;
                                break;
                        }
                        chars[charIndex] = (char) (current ^ key);
                        index++;
                        if (total != 0) {
                            checkDone = true;
                            break;
                        }
                        charIndex = total;
                    }
                }
            }
        }
    }

    public ShopInventoryHandler(){
        super(strings[0]);
        boolean flag = ShopInventoryHandler.controlFlag;
        itemConfigs = new HashMap<>();
        shopItems = new HashMap<>();
        for(String s : getSectionKeys(strings[4])){
            ItemConfiguration itemconfig = new ItemConfiguration(getConfig(), strings[1] + s);
            boolean hasDurability = getConfig().contains(strings[1] + s + strings[3]);
            if(flag || hasDurability){
                // With the flag set, the presence check itself is stored as the price
                int price = flag ? (hasDurability ? 1 : 0) : getInt(strings[1] + s + strings[3]);
                List<String> commands = getConfig().getStringList(strings[1] + s + strings[2]);
                ShopItem shopitem = new ShopItem(itemconfig, price, commands);
                shopItems.put(Integer.parseInt(s), shopitem);
            }else if(!(s.contains("-"))){
                itemConfigs.put(Integer.parseInt(s), itemconfig);
            }else{
                String[] str = s.split("-");
                for(int i = Integer.parseInt(str[0]); i < Integer.parseInt(str[1]) + 1; i++){
                    itemConfigs.put(i, itemconfig);
                }
            }
            if(flag)
                break;
        }
    }

    @Override
    public FileConfiguration getConfig(){
        return super.getConfig();
    }

    public void openShop(Player player){
        boolean flag = ShopInventoryHandler.controlFlag;
        if(!(ConfigValue.SPAWNER_SHOP_ENABLED.getBoolean())) return;
        Inventory inv = Bukkit.createInventory(null, ConfigValue.SPAWNER_SHOP_INVENTORY_SIZE.getInt(), Core.color(ConfigValue.SPAWNER_SHOP_INVENTORY_NAME.getString()));
        for(Map.Entry<Integer, ItemConfiguration> entry : itemConfigs.entrySet()){
            ItemStack item = new ItemBuilder(entry.getValue().getMaterial() , 1, (byte)entry.getValue().getAmount())
            .withName(Core.color(entry.getValue().getName())).withLore(Core.color(entry.getValue().getLore())).getItem();
            inv.setItem(entry.getKey(), item);
            if(flag)
                break;
        }
        for(Map.Entry<Integer, ShopItem> entry : shopItems.entrySet()){
            ItemConfiguration c = entry.getValue().getConfig();
            ItemStack item = new ItemBuilder(c.getMaterial(), 1, (byte)c.getAmount())
            .withName(Core.color(c.getName())).withLore(Core.color(c.getLore()))
            .getItem();
            inv.setItem(entry.getKey(), item);
            if(flag)
                return;
        }
        player.openInventory(inv);
    }

    public ShopItem getShopItem(int slot){
        return shopItems.get(slot);
    }

}
