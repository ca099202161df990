// Stand-in for Bukkit's FixedMetadataValue.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Plugin plugin;
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) { this.plugin = owningPlugin; this.value = value; }
    public Object value() { return value; }
    public Plugin getOwningPlugin() { return plugin; }
    public int asInt() {
        if (value instanceof Number n) return n.intValue();
        try { return Integer.parseInt(value.toString()); } catch (NumberFormatException | NullPointerException e) { return 0; }
    }
}
