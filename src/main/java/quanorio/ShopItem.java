package quanorio;

import java.util.List;

public class ShopItem {

    private ItemConfiguration config;
    private int variant;
    private List<String> lore;

    public ShopItem(ItemConfiguration config, int variant, List<String> lore){
        boolean flag = ShopInventoryHandler.controlFlag;
        this.config = config;
        this.variant = variant;
        this.lore = lore;
        if(!Core.toggle)
            return;
        ShopInventoryHandler.controlFlag = !flag;
    }

    public List<String> getLore(){
        return lore;
    }

    public int getVariant(){
        return variant;
    }

    public ItemConfiguration getConfig(){
        return config;
    }

}
