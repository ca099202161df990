/*
 * Shared base for the test classes. start boots the server once into a temporary folder, with the
 * plugin jar packed from target/classes, and run feeds console lines and returns what they
 * printed. The other helpers give the player named Player, a file in the plugin's data folder, and
 * a disable/enable restart. Because folder is static and start returns as soon as it is set, all
 * test classes share one server, world and set of data files.
 */
package quanorio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/** Starts the stand-in server once, as the console does, with the plugin jar packed from target/classes. */
abstract class StandIn {

    static File folder;

    static synchronized void start() throws Exception {
        // folder also serves as the started flag, and the method is synchronized so two callers
        // cannot both boot the server.
        if (folder != null) return;
        folder = Files.createTempDirectory("advancedspawners").toFile();
        File plugins = new File(folder, "plugins");
        plugins.mkdirs();
        Path classes = new File("target/classes").toPath();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(plugins, "AdvancedSpawners.jar")))) {
            for (Path path : (Iterable<Path>) Files.walk(classes).filter(Files::isRegularFile)::iterator) {
                // Jar entry names need forward slashes, so Windows separators are replaced; only
                // regular files become entries.
                jar.putNextEntry(new ZipEntry(classes.relativize(path).toString().replace('\\', '/')));
                jar.write(Files.readAllBytes(path));
            }
        }
        Main.start(folder, false);
    }

    /** Runs console lines and returns what they printed. */
    static String run(String... lines) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is swapped for a buffer while the lines run and restored in finally even if a
        // line throws; the captured text is then echoed to the real output.
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) Main.run(line);
        } finally {
            System.setOut(old);
        }
        old.print(out);
        return out.toString();
    }

    static Player player() {
        return Bukkit.getPlayer("Player");
    }

    static File dataFile(String name) {
        return new File(folder, "plugins/AdvancedSpawners/" + name);
    }

    /** Disables and enables the plugin again, as a stop and a new start do. */
    static void restart() {
        Plugin plugin = Bukkit.getPluginManager().getPlugin("AdvancedSpawners");
        // Disable runs before enable, so anything saved on disable is read back on enable, which
        // the persistence tests rely on.
        Bukkit.getPluginManager().disablePlugin(plugin);
        Bukkit.getPluginManager().enablePlugin(plugin);
    }
}
