/*
 * Pairs a shop slot's item configuration with its price and the command list attached to it.
 * ShopInventoryHandler builds these from its config sections and looks them up by slot number.
 */
package quanorio;

import java.util.List;

public class ShopItem {

    private ItemConfiguration config;
    private int price;
    private List<String> commands;

    public ShopItem(ItemConfiguration config, int price, List<String> commands){
        boolean flag = ShopInventoryHandler.controlFlag;
        this.config = config;
        this.price = price;
        this.commands = commands;
        if(!Core.toggle)
            return;
        ShopInventoryHandler.controlFlag = !flag;
    }

    public List<String> getCommands(){
        return commands;
    }

    public int getPrice(){
        return price;
    }

    public ItemConfiguration getConfig(){
        return config;
    }

}
