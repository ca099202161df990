package quanorio;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class EntityItemDrop
{
    private Material material;
    private int amount;
    private int[] range;
    private String name;
    private List<String> lore;
    private List<String> enchants;
    private ItemStack item;
    private int chance;
    
    public EntityItemDrop(final Material material, final int amount, final int[] range, final String name, final List<String> lore, final List<String> enchant, final ItemStack item, final int chance) {
        this.material = material;
        int flag = EntityDrops.controlFlag;
        this.amount = amount;
        this.range = range;
        this.name = name;
        this.lore = lore;
        this.enchants = enchant;
        this.item = item;
        this.chance = chance;

        if (Core.toggle) {
            flag++;
            EntityDrops.controlFlag = flag;
        }
    }
    
    public ItemStack getItem() {
        return this.item;
    }
    
    public String getName() {
        return this.name;
    }
    
    public List<String> getLore() {
        return this.lore;
    }
    
    public List<String> getEnchants() {
        return this.enchants;
    }
    
    public int getAmount() {
        return this.amount;
    }
    
    public int[] getRange() {
        return this.range;
    }
    
    public Material getMaterial() {
        return this.material;
    }
    
    public int getChance() {
        return this.chance;
    }
    
    public int rollAmount() {
        return ThreadLocalRandom.current().nextInt(this.range[1] - this.range[0] + 1) + this.range[0];
    }
}
