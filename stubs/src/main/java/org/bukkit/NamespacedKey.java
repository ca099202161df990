// Stand-in for Bukkit's NamespacedKey: a namespace:key identifier.
package org.bukkit;

public final class NamespacedKey {
    private final String namespace, key;

    /**
     * No check is made here, unlike Bukkit, which rejects a namespace or key with invalid
     * characters.
     */
    public NamespacedKey(String namespace, String key) { this.namespace = namespace; this.key = key; }
    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }
    @Override public String toString() { return namespace + ":" + key; }
}
