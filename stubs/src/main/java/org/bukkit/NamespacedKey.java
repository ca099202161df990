// Stand-in for the Bukkit API's org.bukkit.NamespacedKey: a namespace:key identifier.
package org.bukkit;

import java.util.Locale;
import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    public static final String MINECRAFT = "minecraft";
    public static final String BUKKIT = "bukkit";
    private final String namespace;
    private final String key;

    public NamespacedKey(String namespace, String key) {
        if (namespace == null || key == null) throw new IllegalArgumentException("namespace and key cannot be null");
        this.namespace = namespace; this.key = key;
    }
    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key.toLowerCase(Locale.ROOT));
    }
    public String getNamespace() { return namespace; }
    public String getKey() { return key; }
    public static NamespacedKey minecraft(String key) { return new NamespacedKey(MINECRAFT, key); }
    @Override public boolean equals(Object o) {
        return o instanceof NamespacedKey && ((NamespacedKey) o).namespace.equals(namespace) && ((NamespacedKey) o).key.equals(key);
    }
    @Override public int hashCode() { return 47 * namespace.hashCode() + key.hashCode(); }
    @Override public String toString() { return namespace + ":" + key; }
}
