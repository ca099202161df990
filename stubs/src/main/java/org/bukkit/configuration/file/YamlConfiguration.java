// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlConfiguration extends FileConfiguration {
    private String header = "";
    @Override public String saveToString() {
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setWidth(Integer.MAX_VALUE);
        Map<?, ?> values = (Map<?, ?>) plain(this);
        String h = defaults instanceof YamlConfiguration && !((YamlConfiguration) defaults).header.isEmpty() ? ((YamlConfiguration) defaults).header : header;
        return h + (values.isEmpty() ? "" : new Yaml(o).dump(values));
    }
    private static Object plain(Object v) {
        Map<Object, Object> m = new LinkedHashMap<>();
        if (v instanceof MemorySection) for (Map.Entry<String, Object> e : ((MemorySection) v).map.entrySet()) m.put(e.getKey(), plain(e.getValue()));
        else if (v instanceof ConfigurationSerializable) {
            m.put("==", ConfigurationSerialization.getAlias(((ConfigurationSerializable) v).getClass()));
            for (Map.Entry<String, Object> e : ((ConfigurationSerializable) v).serialize().entrySet()) m.put(e.getKey(), plain(e.getValue()));
        } else if (v instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(e.getKey(), plain(e.getValue()));
        else if (v instanceof Iterable || v instanceof Object[]) {
            List<Object> l = new ArrayList<>();
            for (Object o : v instanceof Object[] ? java.util.Arrays.asList((Object[]) v) : (Iterable<?>) v) l.add(plain(o));
            return l;
        } else return v instanceof Enum ? ((Enum<?>) v).name() : v;
        return m;
    }
    @Override public void loadFromString(String contents) throws InvalidConfigurationException {
        LoaderOptions lo = new LoaderOptions();
        lo.setMaxAliasesForCollections(Integer.MAX_VALUE);
        lo.setCodePointLimit(Integer.MAX_VALUE);
        Object input;
        // Any runtime failure of the parse is wrapped here, while Bukkit wraps only YAMLException
        // and turns a non-map top level into its own message.
        try { input = objects(new Yaml(new SafeConstructor(lo)).load(contents)); } catch (RuntimeException e) { throw new InvalidConfigurationException(e); }
        StringBuilder h = new StringBuilder();
        for (String line : contents.split("\r?\n", -1)) {
            if (line.startsWith("# ") || h.length() > 0 && line.isEmpty()) h.append(line).append('\n'); else break;
        }
        if (h.length() > 0) header = h.toString();
        map.clear();
        // A non-map top level becomes the cause of the exception here, so getMessage gives the
        // ClassCastException text, whereas Bukkit's exception carries "Top level is not a Map."
        // directly as its message.
        if (input instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) input).entrySet()) set(e.getKey().toString(), e.getValue());
        else if (input != null) throw new InvalidConfigurationException(new ClassCastException("Top level is not a Map."));
    }
    private static Object objects(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(e.getKey().toString(), objects(e.getValue()));
            return m.containsKey("==") ? ConfigurationSerialization.deserializeObject(m) : m;
        }
        if (!(v instanceof List)) return v;
        List<Object> l = new ArrayList<>();
        for (Object o : (List<?>) v) l.add(objects(o));
        return l;
    }
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        try { c.load(file); } catch (FileNotFoundException ignored) { } catch (Exception e) { Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e); }
        return c;
    }
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration c = new YamlConfiguration();
        try { c.load(reader); } catch (Exception e) { Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration from stream", e); }
        return c;
    }
}
