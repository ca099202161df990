// Stand-in for Bukkit's SimpleCommandMap: commands by label, prefix:label and alias.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
    /**
     * This map starts empty, unlike Bukkit's SimpleCommandMap, which registers its built-in server
     * commands when it is constructed.
     */
    private final Map<String, Command> known = new HashMap<>();
    @Override public boolean register(String fallbackPrefix, Command command) {
        String label = command.getName().toLowerCase(Locale.ENGLISH).trim(), prefix = fallbackPrefix.toLowerCase(Locale.ENGLISH).trim();
        boolean registered = put(label, command, false, prefix);
        command.getAliases().removeIf(a -> !put(a, command, true, prefix));
        if (!registered) command.setLabel(prefix + ":" + label);
        return registered;
    }
    private boolean put(String label, Command command, boolean alias, String prefix) {
        known.put(prefix + ":" + label, command);
        Command conflict = known.get(label);
        if (conflict != null && (alias || conflict.getLabel().equals(label))) return false;
        if (!alias) command.setLabel(label);
        known.put(label, command);
        return true;
    }
    @Override public boolean dispatch(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        Command target = args.length == 0 ? null : getCommand(args[0]);
        if (target == null) return false;
        try {
            target.execute(sender, args[0].toLowerCase(Locale.ENGLISH), Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException ex) { throw ex; } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target.getClass().getName() + '(' + target.getName() + ')', ex);
        }
        return true;
    }
    @Override public Command getCommand(String name) { return known.get(name.toLowerCase(Locale.ENGLISH)); }
}
