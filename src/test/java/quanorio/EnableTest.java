/*
 * Checks what enabling the plugin leaves behind. Every compiled class in target/classes/quanorio
 * must load and initialise, the default data files must exist, and the commands must answer. A
 * setting that has gone missing must be written back with its default, and a restart must keep
 * files the admin changed or deleted.
 */
package quanorio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EnableTest extends StandIn {

    @BeforeAll
    static void startServer() throws Exception {
        start();
    }

    @Test
    void everyClassInitialises() throws Exception {
        try (Stream<Path> files = Files.list(new File("target/classes/quanorio").toPath())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                // Loads each file ending in .class with initialisation on, through the plugin's
                // class loader, so a static initialiser that throws fails the test. Nested classes
                // such as Outer$Inner.class are included because only the suffix is checked.
                if (name.endsWith(".class")) Class.forName("quanorio." + name.replace(".class", ""), true, Core.class.getClassLoader());
            }
        }
    }

    @Test
    void enableWritesFilesAndRegistersCommands() {
        for (String name : new String[] {"config.yml", "drops.yml", "upgrades.yml", "upgrade-prices.yml", "spawnershop.yml",
                "spawners.yml", "entities/ghost.yml", "animations/robot.yml"}) {
            assertTrue(dataFile(name).isFile(), name);
        }
        run("/spawnershop");
        assertEquals("Spawner Shop", org.bukkit.ChatColor.stripColor(player().getOpenInventory().getTitle()));
        assertTrue(run("/advancedspawners").contains("Usage"));
        // The entity handler must list exactly 11 entries after enable.
        assertEquals(11, Core.getEntityHandler().getEntities().size());
    }

    @Test
    void missingSettingIsWrittenWithItsDefault() throws Exception {
        // Clearing the key in the live config and then reading it through ConfigValue must restore
        // 64 both in memory and in config.yml on disk.
        Core.getRealConfig().set("stacking.stack-limit", null);
        assertEquals(64, ConfigValue.STACKING_STACK_LIMIT.getInt());
        assertEquals(64, YamlConfiguration.loadConfiguration(dataFile("config.yml")).getInt("stacking.stack-limit"));
    }

    @Test
    void laterStartsKeepTheAdminsFiles() throws Exception {
        Path drops = dataFile("drops.yml").toPath(), yeti = dataFile("entities/yeti.yml").toPath();
        String model = Files.readString(yeti);
        Files.writeString(drops, Files.readString(drops) + "# edited\n");
        Files.delete(yeti);
        // The restart must neither rewrite the edited drops.yml nor recreate the deleted yeti
        // file.
        restart();
        assertTrue(Files.readString(drops).endsWith("# edited\n"));
        assertFalse(Files.exists(yeti));
        // Puts yeti back and restarts, so other tests in the shared server still have it.
        Files.writeString(yeti, model);
        restart();
    }
}
