package quanorio;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;

public class BurnEvent implements Listener {

    @EventHandler
    public void onEntityCombust(EntityCombustEvent event) {
        if (!SpawnEvent.debugDisabled) {
            if (ConfigValue.GENERAL_HOSTILE_BURN.getBoolean()) {
                return;
            }
            event.setCancelled(true);
        }
        event.setDuration(0);
    }
}
