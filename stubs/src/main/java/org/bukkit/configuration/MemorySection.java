// Stand-in for Bukkit's MemorySection.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class MemorySection implements ConfigurationSection {
    public final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection parent;
    private final String path;
    protected MemorySection() { parent = null; path = ""; }
    protected MemorySection(MemorySection parent, String path) { this.parent = parent; this.path = path; }
    private String full(String key) { return parent == null ? key : parent.full(path + "." + key); }
    private MemorySection root() { return parent == null ? this : parent.root(); }
    /**
     * This never adds default keys, unlike Bukkit, which includes the keys of the defaults when
     * copyDefaults is on.
     */
    @Override public Set<String> getKeys(boolean deep) { Set<String> r = new LinkedHashSet<>(); keys(r, "", deep); return r; }
    private void keys(Set<String> r, String pre, boolean deep) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            r.add(pre + e.getKey());
            if (deep && e.getValue() instanceof MemorySection) ((MemorySection) e.getValue()).keys(r, pre + e.getKey() + ".", true);
        }
    }
    @Override public boolean contains(String path) { return get(path) != null; }
    @Override public Object get(String path) { return get(path, getDefault(path)); }
    @Override public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        // Paths always split on '.', unlike Bukkit, which uses the root's configured path
        // separator.
        int i = path.indexOf('.');
        Object v = map.get(i < 0 ? path : path.substring(0, i));
        if (i < 0) return v == null ? def : v;
        return v instanceof MemorySection ? ((MemorySection) v).get(path.substring(i + 1), def) : def;
    }
    @Override public void set(String path, Object value) {
        int i = path.indexOf('.');
        if (i >= 0) {
            Object s = getConfigurationSection(path.substring(0, i));
            if (s == null) { if (value == null) return; s = createSection(path.substring(0, i)); }
            ((MemorySection) s).set(path.substring(i + 1), value);
        } else if (value == null) map.remove(path);
        else if (value instanceof Map) {
            ConfigurationSection s = createSection(path);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) s.set(e.getKey().toString(), e.getValue());
        } else map.put(path, value);
    }
    @Override public ConfigurationSection createSection(String path) {
        int i = path.indexOf('.');
        if (i < 0) { MemorySection s = new MemorySection(this, path); map.put(path, s); return s; }
        ConfigurationSection s = getConfigurationSection(path.substring(0, i));
        return (s == null ? createSection(path.substring(0, i)) : s).createSection(path.substring(i + 1));
    }
    @Override public String getString(String path) { Object d = getDefault(path); return getString(path, d != null ? d.toString() : null); }
    @Override public String getString(String path, String def) { Object v = get(path, def); return v != null ? v.toString() : def; }
    @Override public int getInt(String path) { return getInt(path, getDefault(path) instanceof Number ? ((Number) getDefault(path)).intValue() : 0); }
    @Override public int getInt(String path, int def) { Object v = get(path, def); return v instanceof Number ? ((Number) v).intValue() : def; }
    @Override public boolean getBoolean(String path) { return getBoolean(path, Boolean.TRUE.equals(getDefault(path))); }
    @Override public boolean getBoolean(String path, boolean def) { Object v = get(path, def); return v instanceof Boolean ? (Boolean) v : def; }
    @Override public double getDouble(String path) { return getDouble(path, getDefault(path) instanceof Number ? ((Number) getDefault(path)).doubleValue() : 0); }
    @Override public double getDouble(String path, double def) { Object v = get(path, def); return v instanceof Number ? ((Number) v).doubleValue() : def; }
    @Override public List<String> getStringList(String path) {
        Object d = getDefault(path), v = get(path, d instanceof List ? d : null);
        List<String> r = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<?>) v) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) r.add(String.valueOf(o));
        return r;
    }
    /**
     * Defaults are ignored here, unlike Bukkit, which falls back to an ItemStack at the same path
     * in the defaults.
     */
    @Override public ItemStack getItemStack(String path) { Object v = get(path, null); return v instanceof ItemStack ? (ItemStack) v : null; }
    @Override public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        if (v != null) return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }
    @Override public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }
    protected Object getDefault(String path) {
        FileConfiguration d = ((FileConfiguration) root()).defaults;
        return d == null ? null : d.get(full(path));
    }
}
