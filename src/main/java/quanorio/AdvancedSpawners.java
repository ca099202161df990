/*
 * Runs the advancedspawners admin command. After a permission check, it picks a subcommand from
 * the first argument, ignoring case, and hands the rest to a helper: give spawner items, give
 * custom spawn eggs, open the drops editor, reload settings or remove custom entities. No
 * arguments or an unknown subcommand print the usage lines. The give and egg helpers read the
 * player, the mob and optional numbers from fixed positions in args, and answer any bad value with
 * their usage line. execute returns true on every path, so Bukkit never adds its own usage reply.
 */
package quanorio;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** The /advancedspawners command. */
public class AdvancedSpawners extends Command {

    public AdvancedSpawners() {
        super("advancedspawners");
        setDescription("AdvancedSpawners admin command");
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!sender.hasPermission("advancedspawners.admin")) {
            sender.sendMessage(ConfigValue.MESSAGE_NO_PERMISSION.getString());
            return true;
        }
        if (args.length == 0) {
            sendUsage(sender, label);
            return true;
        }
        // Only the subcommand is lower-cased, so "GIVE" and "give" both match, while player and
        // mob names are passed on as typed.
        switch (args[0].toLowerCase()) {
            case "give":
                give(sender, label, args);
                break;
            case "egg":
                giveEgg(sender, label, args);
                break;
            case "drops":
                // The drops editor is opened for a Player, so the console or a command block only
                // gets this message.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(Core.color("&cOnly players can open the drops editor."));
                    break;
                }
                new DropsEditorGUI((Player) sender);
                break;
            case "reload":
                Core.getInstance().reloadConfig();
                Core.reload();
                SpawnerItem.loadConfig();
                sender.sendMessage(Core.color("&aAdvancedSpawners reloaded."));
                break;
            case "removeentities":
                removeEntities(sender);
                break;
            default:
                sendUsage(sender, label);
        }
        return true;
    }

    private void sendUsage(CommandSender sender, String label) {
        sender.sendMessage(Core.color("&eUsage: /" + label + " give <player> <mob> [level] [amount]"));
        sender.sendMessage(Core.color("&e/" + label + " egg <player> <custom mob> [amount]"));
        sender.sendMessage(Core.color("&e/" + label + " drops &7| &e/" + label + " reload &7| &e/" + label + " removeentities"));
    }

    // give <player> <mob> [level] [amount]
    private void give(CommandSender sender, String label, String[] args) {
        // args[0] is "give", so a player and a mob in args[1] and args[2] are the least this
        // needs.
        if (args.length < 3) {
            sender.sendMessage(Core.color("&eUsage: /" + label + " give <player> <mob> [level] [amount]"));
            return;
        }
        Player target = Bukkit.getPlayer(args[1]);
        AdvancedEntity mob = Core.getMatcher().findOrCreate(args[2]);
        // Level and amount default to 1 when left out; parsePositive turns "0", "-3" or "abc" into
        // null, which the check below reports as wrong usage.
        Integer level = args.length > 3 ? parsePositive(args[3]) : Integer.valueOf(1);
        Integer amount = args.length > 4 ? parsePositive(args[4]) : Integer.valueOf(1);
        // One usage reply covers several cases alike: an unknown or offline player
        // (Bukkit.getPlayer gives null), a null mob from the matcher and a bad number.
        if (target == null || mob == null || level == null || amount == null) {
            sender.sendMessage(Core.color("&eUsage: /" + label + " give <player> <mob> [level] [amount]"));
            return;
        }
        // Level 1 is accepted even with no upgrade defined for it, but any other level needs one.
        // For example, level 3 with no upgrade 3 gets "There is no level 3." and nothing is given.
        if (Core.getUpgradesHandler().getUpgrade(level) == null && level != 1) {
            sender.sendMessage(Core.color("&cThere is no level " + level + "."));
            return;
        }
        // custom entities by their own name, vanilla mobs marked as vanilla
        SpawnerItem spawnerItem = new SpawnerItem(mob.getName(), mob.hasEntityBase());
        spawnerItem.setAmount(amount);
        target.getInventory().addItem(spawnerItem.buildItem(level));
        sender.sendMessage(Core.color("&aGave " + amount + " " + mob.getDisplayName() + " spawner(s) of level " + level + " to " + target.getName() + "."));
    }

    // egg <player> <custom mob> [amount]
    private void giveEgg(CommandSender sender, String label, String[] args) {
        // Same positions as give: the player and the custom mob are required, and the amount is
        // optional.
        if (args.length < 3) {
            sender.sendMessage(Core.color("&eUsage: /" + label + " egg <player> <custom mob> [amount]"));
            return;
        }
        Player target = Bukkit.getPlayer(args[1]);
        // Unlike give, the mob comes from the entity handler rather than the matcher, so only
        // names that handler finds are accepted.
        EntityBase base = Core.getEntityHandler().findEntity(args[2]);
        Integer amount = args.length > 3 ? parsePositive(args[3]) : Integer.valueOf(1);
        if (target == null || base == null || amount == null) {
            sender.sendMessage(Core.color("&eUsage: /" + label + " egg <player> <custom mob> [amount]"));
            return;
        }
        // Every egg is a renamed silverfish spawn egg; which mob it stands for is carried only by
        // the tag added below.
        ItemStack egg = new ItemBuilder(Material.SILVERFISH_SPAWN_EGG, amount)
                .withName(Core.color("&e" + base.getName() + " Spawn Egg")).getItem();
        // the tag SpawnEggUseEvent reads: the mob's name
        target.getInventory().addItem(NBTapi.setNBTString("spawnegg", base.getName(), egg));
        sender.sendMessage(Core.color("&aGave " + amount + " " + base.getName() + " spawn egg(s) to " + target.getName() + "."));
    }

    private void removeEntities(CommandSender sender) {
        // Each entity gets its own AdvancedSpawnersClosure task started with runTask. The reply
        // reports the collection's size, not a count of removals the tasks have finished.
        Collection<CustomEntity> entities = Core.getEntityHandler().getInstances();
        for (CustomEntity entity : entities) {
            new AdvancedSpawnersClosure(this, entity).runTask(Core.getInstance());
        }
        sender.sendMessage(Core.color("&aRemoved " + entities.size() + " custom entities."));
    }

    /**
     * Gives the number only if it is at least 1: "5" gives 5, while "0", "-2", "abc", "" and
     * values past the int range all give null.
     */
    private static Integer parsePositive(String text) {
        try {
            int value = Integer.parseInt(text);
            return value > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
