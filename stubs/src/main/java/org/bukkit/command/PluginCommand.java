// Stand-in for Bukkit's PluginCommand: a plugin.yml command run by its executor.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;
    protected PluginCommand(String name, Plugin owner) { super(name); executor = owningPlugin = owner; usageMessage = ""; }
    /**
     * No permission test is made here, unlike Bukkit, which first tests the command's permission
     * and returns true when the sender lacks it.
     */
    @Override public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        String plugin = owningPlugin.getDescription().getFullName();
        if (!owningPlugin.isEnabled()) throw new CommandException("Cannot execute command '" + commandLabel + "' in plugin " + plugin + " - plugin is disabled.");
        boolean success;
        try { success = executor.onCommand(sender, this, commandLabel, args); } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing command '" + commandLabel + "' in plugin " + plugin, ex);
        }
        if (!success && usageMessage.length() > 0) for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
        return success;
    }
    public void setExecutor(CommandExecutor executor) { this.executor = executor == null ? owningPlugin : executor; }
    public Plugin getPlugin() { return owningPlugin; }
    /**
     * Bukkit does this parsing in PluginCommandYamlParser, which also reads the permission and
     * permission-message keys that are ignored here.
     */
    public static List<Command> parse(Plugin plugin) {
        List<Command> commands = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getCommands().entrySet()) {
            Command c = new PluginCommand(e.getKey(), plugin);
            Map<String, Object> v = e.getValue() == null ? Map.of() : e.getValue();
            if (v.get("description") != null) c.setDescription(v.get("description").toString());
            if (v.get("usage") != null) c.setUsage(v.get("usage").toString());
            Object aliases = v.get("aliases");
            if (aliases instanceof List) for (Object o : (List<?>) aliases) c.getAliases().add(o.toString());
            else if (aliases != null) c.getAliases().add(aliases.toString());
            commands.add(c);
        }
        return commands;
    }
}
