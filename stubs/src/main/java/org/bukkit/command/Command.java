// Stand-in for Bukkit's Command: a named command with aliases and usage.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private final String name;
    private String label;
    private List<String> aliases = new ArrayList<>();
    protected String description = "", usageMessage;
    protected Command(String name) { this.name = label = name; usageMessage = "/" + name; }
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
    public String getName() { return name; }
    public String getLabel() { return label; }
    /**
     * This always replaces the label and returns true, unlike Bukkit, which changes the label only
     * while the command is unregistered.
     */
    public boolean setLabel(String name) { label = name; return true; }
    public List<String> getAliases() { return aliases; }
    public Command setDescription(String description) { this.description = description; return this; }
    public Command setUsage(String usage) { usageMessage = usage; return this; }
}
