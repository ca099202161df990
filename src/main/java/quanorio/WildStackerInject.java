/*
 * Thin static bridge to the WildStacker API for listing all stacked spawners and resolving the
 * stacked wrapper of one CreatureSpawner.
 */
package quanorio;

import com.bgsoftware.wildstacker.api.WildStackerAPI;
import com.bgsoftware.wildstacker.api.objects.StackedSpawner;

import java.util.List;

import org.bukkit.block.CreatureSpawner;

public class WildStackerInject
{
    public static boolean available;
    
    /**
     * Asks the plugin dependency registry each time instead of reading the available field.
     */
    public static boolean isAvailable() {
        return PluginDependency.WILDSTACKER.isEnabled();
    }
    
    /**
     * Call only when isAvailable() is true, since these calls go straight to the WildStacker API.
     */
    public static List<StackedSpawner> getStackedSpawners() {
        return WildStackerAPI.getWildStacker().getSystemManager().getStackedSpawners();
    }
    
    public static StackedSpawner getStackedSpawner(final CreatureSpawner spawner) {
        return WildStackerAPI.getStackedSpawner(spawner);
    }
}
