// Stand-in for WildStacker's WildStackerAPI: static access to the stand-in plugin.
package com.bgsoftware.wildstacker.api;

import com.bgsoftware.wildstacker.WildStackerPlugin;
import com.bgsoftware.wildstacker.api.objects.StackedSpawner;
import org.bukkit.block.CreatureSpawner;

public class WildStackerAPI {
    public static WildStackerPlugin instance;
    public static WildStackerPlugin getWildStacker() { return instance; }
    public static StackedSpawner getStackedSpawner(CreatureSpawner spawner) { return instance.getSystemManager().getStackedSpawner(spawner); }
}
