// Stand-in for the Bukkit API's org.bukkit.plugin.PluginDescriptionFile: a plugin's plugin.yml (name, main, version, commands, dependencies).
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private String name;
    private String main;
    private String version;
    private String description;
    private String website;
    private String prefix;
    private String apiVersion;
    private List<String> authors = new ArrayList<>();
    private List<String> depend = new ArrayList<>();
    private List<String> softDepend = new ArrayList<>();
    private List<String> loadBefore = new ArrayList<>();
    private Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(final InputStream stream) throws InvalidDescriptionException { loadMap(asMap(newYaml().load(stream))); }
    public PluginDescriptionFile(final Reader reader) throws InvalidDescriptionException { loadMap(asMap(newYaml().load(reader))); }

    public PluginDescriptionFile(final String pluginName, final String pluginVersion, final String mainClass) {
        name = pluginName.replace(' ', '_');
        version = pluginVersion;
        main = mainClass;
    }

    private static Yaml newYaml() { return new Yaml(new SafeConstructor(new LoaderOptions())); }

    private static Map<?, ?> asMap(Object object) throws InvalidDescriptionException {
        if (object instanceof Map) return (Map<?, ?>) object;
        throw new InvalidDescriptionException(object + " is not properly structured.");
    }

    @SuppressWarnings("unchecked")
    private void loadMap(Map<?, ?> map) throws InvalidDescriptionException {
        if (map.get("name") == null) throw new InvalidDescriptionException("name is not defined");
        name = map.get("name").toString();
        if (!name.matches("^[A-Za-z0-9 _.-]+$")) throw new InvalidDescriptionException("name '" + name + "' contains invalid characters.");
        name = name.replace(' ', '_');
        if (map.get("version") == null) throw new InvalidDescriptionException("version is not defined");
        version = map.get("version").toString();
        if (map.get("main") == null) throw new InvalidDescriptionException("main is not defined");
        main = map.get("main").toString();
        if (main.startsWith("org.bukkit.")) throw new InvalidDescriptionException("main may not be within the org.bukkit namespace");
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> command : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Map<String, Object> values = new LinkedHashMap<>();
                if (command.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) command.getValue()).entrySet()) values.put(entry.getKey().toString(), entry.getValue());
                }
                commands.put(command.getKey().toString(), values);
            }
        }
        depend = names(map.get("depend"));
        softDepend = names(map.get("softdepend"));
        loadBefore = names(map.get("loadbefore"));
        if (map.get("website") != null) website = map.get("website").toString();
        if (map.get("description") != null) description = map.get("description").toString();
        if (map.get("prefix") != null) prefix = map.get("prefix").toString();
        if (map.get("api-version") != null) apiVersion = map.get("api-version").toString();
        if (map.get("author") != null) authors.add(map.get("author").toString());
        authors.addAll(names(map.get("authors")));
    }

    private static List<String> names(Object value) {
        List<String> result = new ArrayList<>();
        if (value instanceof Iterable) for (Object entry : (Iterable<?>) value) result.add(String.valueOf(entry).replace(' ', '_'));
        else if (value != null) result.add(value.toString().replace(' ', '_'));
        return result;
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public String getDescription() { return description; }
    public List<String> getAuthors() { return authors; }
    public String getWebsite() { return website; }
    public List<String> getDepend() { return depend; }
    public List<String> getSoftDepend() { return softDepend; }
    public List<String> getLoadBefore() { return loadBefore; }
    public String getPrefix() { return prefix; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
    public String getFullName() { return name + " v" + version; }
    public String getAPIVersion() { return apiVersion; }
}
