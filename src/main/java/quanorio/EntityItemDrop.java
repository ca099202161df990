/*
 * Holds one configured mob drop: its material or prepared item, a chance, an inclusive
 * minimum-maximum amount range, display name, lore, commands and a data value. It also rolls a
 * random quantity from that range.
 */
package quanorio;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class EntityItemDrop
{
    private Material material;
    private int chance;
    /**
     * Two-element range: index 0 is the minimum and index 1 the maximum, both inclusive.
     */
    private int[] amount;
    private String name;
    private List<String> lore;
    private List<String> commands;
    private ItemStack item;
    private int data;
    
    public EntityItemDrop(final Material material, final int chance, final int[] amount, final String name, final List<String> lore, final List<String> commands, final ItemStack item, final int data) {
        this.material = material;
        int flag = EntityDrops.controlFlag;
        this.chance = chance;
        this.amount = amount;
        this.name = name;
        this.lore = lore;
        this.commands = commands;
        this.item = item;
        this.data = data;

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
    
    public List<String> getCommands() {
        return this.commands;
    }
    
    public int getChance() {
        return this.chance;
    }
    
    public int[] getAmount() {
        // Returns the stored array itself, so a caller that changes it also changes later rolls.
        return this.amount;
    }
    
    public Material getMaterial() {
        return this.material;
    }
    
    public int getData() {
        return this.data;
    }
    
    public int rollAmount() {
        // The nextInt bound is max - min + 1, so {2, 5} gives nextInt(4), which is 0 to 3, plus 2,
        // which is 2 to 5; {3, 3} always gives 3. A maximum below the minimum makes the bound zero
        // or negative, and nextInt throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(this.amount[1] - this.amount[0] + 1) + this.amount[0];
    }
}
