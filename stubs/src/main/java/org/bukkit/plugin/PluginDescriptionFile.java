// Stand-in for Bukkit's PluginDescriptionFile: a plugin's plugin.yml (name, main, version, commands, dependencies).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private String name, main, version, prefix;
    private List<String> depend = new ArrayList<>(), softDepend = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(final InputStream stream) throws InvalidDescriptionException {
        Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        if (!(loaded instanceof Map)) throw new InvalidDescriptionException(loaded + " is not properly structured.");
        Map<?, ?> map = (Map<?, ?>) loaded;
        // A missing key becomes the text "null" and name, version and main go unchecked, where
        // Bukkit throws InvalidDescriptionException if any of them is missing or the name has
        // characters outside its allowed set.
        name = String.valueOf(map.get("name")).replace(' ', '_');
        version = String.valueOf(map.get("version"));
        main = String.valueOf(map.get("main"));
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> command : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Map<String, Object> values = new LinkedHashMap<>();
                if (command.getValue() instanceof Map) ((Map<?, ?>) command.getValue()).forEach((k, v) -> values.put(k.toString(), v));
                commands.put(command.getKey().toString(), values);
            }
        }
        depend = names(map.get("depend"));
        softDepend = names(map.get("softdepend"));
        if (map.get("prefix") != null) prefix = map.get("prefix").toString();
    }
    public PluginDescriptionFile(final String pluginName, final String pluginVersion, final String mainClass) {
        name = pluginName.replace(' ', '_');
        version = pluginVersion;
        main = mainClass;
    }
    private static List<String> names(Object value) {
        List<String> result = new ArrayList<>();
        if (value instanceof Iterable) for (Object entry : (Iterable<?>) value) result.add(String.valueOf(entry).replace(' ', '_'));
        else if (value != null) result.add(value.toString().replace(' ', '_'));
        return result;
    }
    public String getName() { return name; }
    public String getMain() { return main; }
    public List<String> getDepend() { return depend; }
    public List<String> getSoftDepend() { return softDepend; }
    public String getPrefix() { return prefix; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
    public String getFullName() { return name + " v" + version; }
}
