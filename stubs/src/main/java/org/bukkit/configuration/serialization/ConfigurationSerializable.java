// Stand-in for the Bukkit API's org.bukkit.configuration.serialization.ConfigurationSerializable: an object that saves itself as a map.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
