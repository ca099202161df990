/*
 * Handles clicks in the spawner upgrades menu and sells the next upgrade level for the spawner the
 * player opened it from. A click whose view title matches the configured menu name is cancelled,
 * and its raw slot is mapped to an upgrade configuration. The level is raised only when that
 * configuration is exactly one level above the spawner's current level and chargeUpgrade has taken
 * payment in experience or through the Vault economy. After payment the player gets a purchase
 * message, the level is stored, a custom upgrade event is fired and the menu closes.
 */
package quanorio;

import java.text.NumberFormat;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class UpgradesInventoryClick implements Listener {
    /**
     * Filled once by the static block below. Entries 0 and 3 are compared with the configured
     * currency name, and entries 1 and 2 are the placeholders replaced in the purchase message.
     */
    private static final String[] messages = new String[4];
    // Decodes the packed message table, read in two passes over length-prefixed chunks
    static {
        int i = 0;
        String s = ":g\011";
        int strLength = s.length();
        char first = 3;
        int start = -1;
        boolean secondPass = false;
        // Each round XORs the next chunk of first chars with a key picked by the char's index mod
        // 7, and that index restarts at 0 for every chunk. When the current string runs out, the
        // first pass moves on to the second string and the second pass ends the loop.
        while (true) {
            ++start;
            char[] tmp = s.substring(start, start + first).toCharArray();
            int j = 0;
            do {
                char curChar = tmp[j];
                int key;
                switch(j % 7) {
                    case 0:
                        key = 127;
                        break;
                    case 1:
                        key = 63;
                        break;
                    case 2:
                        key = 89;
                        break;
                    case 3:
                        key = 60;
                        break;
                    case 4:
                        key = 79;
                        break;
                    case 5:
                        key = 42;
                        break;
                    default:
                        key = 85;
                }
                tmp[j] = (char)(curChar ^ key);
                j++;
            } while (j < tmp.length);
            String curMessage = new String(tmp).intern();
            messages[i++] = curMessage;
            // start now points at the char right after the chunk, which gives the next chunk's
            // length; the ++start at the top of the loop steps past it.
            if((start += first) < strLength) {
                first = s.charAt(start);
                continue;
            }
            if (secondPass) {
                break;
            }
            secondPass = true;
            s = "ZS<J*Fp\007ZO+U,Op\0052p\027y\026";
            strLength = s.length();
            first = 7;
            start = -1;
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Clicks that hit no inventory, or an empty slot, are ignored before the title check, so
        // they are not cancelled.
        if(e.getClickedInventory() == null) return;
        if(e.getCurrentItem() == null) return;

        // The title is compared without regard to case. Cancelling stops the player from taking or
        // moving menu items, even when the click goes on to buy nothing.
        if(e.getView().getTitle().equalsIgnoreCase(ConfigValue.UPGRADES_INVENTORY_NAME.getString())) {
            e.setCancelled(true);
        } else {
            return;
        }

        int rawSlot = e.getRawSlot();

        Player p = (Player) e.getWhoClicked();
        // This is the spawner location recorded for this player when the menu opened. Without it
        // the click cannot be tied to a spawner, so the menu is closed.
        LocalLocation localLoc = Core.getUpgradesHandler().getOpenLocation(p.getUniqueId());

        if(localLoc == null) {
            p.closeInventory();
            return;
        }

        UpgradeConfiguration conf = Core.getUpgradesHandler().findUpgradeBySlot(rawSlot);

        if(conf == null) return;

        AdvancedSpawnerData data = Core.getSpawnersHandler().getSpawnerData(localLoc.getBlock().getLocation());

        if(data == null) return;

        int oldLevel = data.getUpgradeLevel();

        // Only the next level can be bought. For example, a spawner at level 2 accepts only the
        // slot whose configuration has level 3, and clicks on any other level do nothing.
        if(conf.getLevel() - 1 != oldLevel) {
            return;
        }

        // With the multiply option on, the price scales with the stack: a price of 500 and 4
        // stacked spawners give a cost of 2000. cost repeats chargeUpgrade's own calculation and
        // is used only for the message.
        int stack = ConfigValue.UPGRADES_MULTIPLY_PRICE.getBoolean() ? data.countStacked(null) : 1;
        int cost = stack * Core.getUpgradesPricingHandler().getPrice(data.getEntityName(), conf.getLevel());

        if(!chargeUpgrade(p, stack, data.getEntityName(), conf.getLevel())) {
            return;
        }
        
        p.sendMessage(ConfigValue.UPGRADES_PURCHASED.getString().replace(messages[2], NumberFormat.getInstance().format(cost)).replace(messages[1], conf.getPermission()));
        // The level is stored only after payment succeeds. The event carries the new level and the
        // current stack count.
        data.setUpgradeLevel(oldLevel + 1);
        AdvancedSpawnersUpgradeEvent upgradeEvent = new AdvancedSpawnersUpgradeEvent(p, data.getLocation().getBlock(), data.getEntityName(), data.countStacked(null), oldLevel + 1);
        Bukkit.getPluginManager().callEvent(upgradeEvent);
        p.closeInventory();
    }

    /**
     * Returns true when the upgrade counts as paid. The currency is matched without regard to
     * case: for experience, a player with 150 experience paying 100 keeps 50. For the economy, the
     * method returns false with no message when the economy is disabled. Any other currency name
     * charges nothing and returns true.
     */
    public static boolean chargeUpgrade(Player p, int stackSize, String entityName, int currLvl) {
        int cost = Core.getUpgradesPricingHandler().getPrice(entityName, currLvl) * stackSize;
        String currency = Core.getUpgradesPricingHandler().getCurrency();
        if(currency.equalsIgnoreCase(messages[0])) {
            // Despite its name, level holds the player's experience total as reported by
            // ExperienceManager, not an experience level.
            ExperienceManager expMan = new ExperienceManager(p);
            int level = expMan.getExperience();

            if(level >= cost) {
                expMan.setExperience(level - cost);
            } else {
                p.sendMessage(ConfigValue.MESSAGE_CANNOT_AFFORD.getString());
                return false;
            }
        } else if(currency.equalsIgnoreCase(messages[3])) {
            if(!Core.economyEnabled) return false;

            EconomyResponse transaction = EconHandler.getEconomy().withdrawPlayer(p, cost);

            if (!transaction.transactionSuccess()) {
                p.sendMessage(ConfigValue.MESSAGE_CANNOT_AFFORD.getString());
                return false;
            }
        }

        return true;
    }
}
