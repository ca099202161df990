// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    public FileConfiguration defaults;
    /**
     * This accepts null, unlike Bukkit's setDefaults, which rejects a null argument.
     */
    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }
    public void save(File file) throws IOException {
        File parent = file.getCanonicalFile().getParentFile();
        if (parent != null) parent.mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }
    public abstract String saveToString();
    public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
        if (!file.exists()) throw new FileNotFoundException(file.toString());
        loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringBuilder b = new StringBuilder();
        try (Reader r = reader) { char[] buf = new char[4096]; for (int n; (n = r.read(buf)) > 0; ) b.append(buf, 0, n); }
        loadFromString(b.toString());
    }
    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
