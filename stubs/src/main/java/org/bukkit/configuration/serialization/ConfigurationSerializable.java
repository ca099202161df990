// Stand-in for Bukkit's ConfigurationSerializable: an object that saves itself as a map.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
