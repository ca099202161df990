// Stand-in for Bukkit's SkullMeta.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    @Deprecated boolean setOwner(String owner);
    @Override SkullMeta clone();
}
