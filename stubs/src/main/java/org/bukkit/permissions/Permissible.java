// Stand-in for the Bukkit API's org.bukkit.permissions.Permissible: something that holds permissions.
package org.bukkit.permissions;

public interface Permissible extends ServerOperator {
    boolean isPermissionSet(String name);
    boolean hasPermission(String name);
}
