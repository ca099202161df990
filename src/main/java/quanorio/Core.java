/*
 * Sets up a spawner and custom-mob plugin on server start: it writes default resource files,
 * builds shared handler singletons, registers event listeners and commands, and can rewrite mob
 * sound packets through ProtocolLib. The handlers live in static fields, so other classes reach
 * them through the static getters once onEnable has run. reload() rebuilds most handlers but not
 * the spawners handler, which loadBasics creates once. Every file name, command name and metadata
 * key comes from a string table that a static initializer builds when the class loads.
 */
package quanorio;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    /**
     * Set first in onEnable, because reload() and generateFiles pass or read this instance.
     */
    private static JavaPlugin instance;
    private static CustomEntityHandler entityHandler;
    private static EntityMatcher entityMatcher;
    private static GlobalSettings settings;
    private static AdvancedSpawnerHandler spawnersHandler;
    private static DropsHandler dropsHandler;

    private static UpgradesHandler upgradesHandler;
    private static ShopInventoryHandler shopInventoryHandler;
    private static HologramTimer hologramTimer;

    /**
     * Filled from EconHandler.setupEconomy() before anything else in onEnable, so the value is
     * ready before any listener is registered.
     */
    public static boolean economyEnabled;

    private static RandomSpawnHandler randomSpawnHandler;
    private static UpgradesPricingHandler upgradesPricingHandler;
    private static File configFile;
    private static FileConfiguration realConfig;

    /**
     * The order matters: instance is set before reload() uses it, and generateFiles runs before
     * reload, so default resources are already on disk when the handler constructors run.
     */
    public void onEnable() {
        instance = this;
        economyEnabled = EconHandler.setupEconomy();
        generateFiles();
        PluginDependency.checkDependencies();

        reload();

        loadBasics();

        SpawnerItem.loadConfig();
        registerListeners();
        handleSounds();
        handleCommands();
    }

    /**
     * Replaces each handler with a fresh object, so references fetched from the getters before a
     * reload keep pointing at the old objects; spawnersHandler and realConfig are left as they
     * are.
     */
    public static void reload() {
        settings = new GlobalSettings(instance);
        entityHandler = new CustomEntityHandler(instance);
        entityMatcher = new EntityMatcher();
        dropsHandler = new DropsHandler(instance);

        upgradesHandler = new UpgradesHandler();
        shopInventoryHandler = new ShopInventoryHandler();
        hologramTimer = new HologramTimer(instance);
        randomSpawnHandler = new RandomSpawnHandler();

        upgradesPricingHandler = new UpgradesPricingHandler(instance);
    }

    public static UpgradesPricingHandler getUpgradesPricingHandler() {
        return upgradesPricingHandler;
    }

    public static RandomSpawnHandler getRandomSpawnHandler() {
        return randomSpawnHandler;
    }

    public static HologramTimer getHologramTimer() {
        return hologramTimer;
    }

    /**
     * Each saveResource call here passes true for overwrite, but runs only for a missing file, so
     * existing user files are never replaced.
     */
    private void generateFiles() {
        saveDefaultConfig();
        configFile = new File(instance.getDataFolder(), strings[18]);
        realConfig = YamlConfiguration.loadConfiguration(configFile);
        List<String> filesToMake = Arrays.asList(strings[22], strings[0], strings[17]);
        List<String> shopFiles = Arrays.asList(strings[15], strings[20], strings[9], strings[2], strings[19], strings[12], strings[11], strings[23], strings[1], strings[10], strings[3]);
        List<String> otherFiles = Arrays.asList(strings[5], strings[4], strings[16]);
        // Both folder checks are taken before any file is written, so folders created by the loops
        // below do not change which groups are written.
        boolean shopFolderExists = new File(instance.getDataFolder(), strings[8]).isDirectory();
        boolean otherFolderExists = new File(instance.getDataFolder(), strings[21]).isDirectory();
        for (String file : filesToMake) {
            if (!new File(getDataFolder(), file).exists()) saveResource(file, true);
        }
        // Folder contents are only written when the folder does not exist yet
        if (!shopFolderExists) {
            for (String file : shopFiles) {
                if (!new File(getDataFolder(), file).exists()) saveResource(file, true);
            }
        }
        if (!otherFolderExists) {
            for (String file : otherFiles) {
                if (!new File(getDataFolder(), file).exists()) saveResource(file, true);
            }
        }
    }

    /**
     * Instance field filled at construction, so it is ready before loadBasics runs.
     */
    PluginManager pm = Bukkit.getPluginManager();
    public static boolean toggle;
    public static boolean toggled;
    public static boolean eliteSpawnToggle;

    public void loadBasics() {
        // Created only here, never in reload().
        spawnersHandler = new SpawnersHandler(this);

        pm.registerEvents(new SpawnEvent(), this);
        pm.registerEvents(new SpawnerPlaceEvent(), this);
        pm.registerEvents(new SpawnerBreakEvent(), this);
        pm.registerEvents(new EntityDamageHandler(), this);
        pm.registerEvents(new DeathDropsEvent(), this);
        pm.registerEvents(new SpawnerRightClick(), this);
        pm.registerEvents(new UpgradesInventoryClick(), this);
        // The Citizens flag is pushed into the static listener class after it is registered;
        // EliteMobs support is registered only when that plugin is present.
        EntityDamageHandler.setCitizensEnabled(PluginDependency.CITIZENS.isEnabled());
        if (PluginDependency.ELITEMOBS.isEnabled()) pm.registerEvents(new EliteMobsSupport(), this);
    }

    public static FileConfiguration getRealConfig() {
        return realConfig;
    }

    /**
     * Any exception while writing is discarded, so callers get no signal that the save failed.
     */
    public static void saveRealConfig() {
        try { realConfig.save(configFile); }
        catch (Exception ignored) {}
    }

    public static UpgradesHandler getUpgradesHandler() {
        return upgradesHandler;
    }

    public static AdvancedSpawnerHandler getSpawnersHandler() {
        return spawnersHandler;
    }

    private void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new ArmorStandInteractEvent(), this);
        Bukkit.getPluginManager().registerEvents(new ShopInventoryClick(), this);
        Bukkit.getPluginManager().registerEvents(new DropsMainMenuClick(), this);
        Bukkit.getPluginManager().registerEvents(new DropsEditSpecificClick(), this);
        Bukkit.getPluginManager().registerEvents(new DropsItemChangerClick(), this);
        Bukkit.getPluginManager().registerEvents(new SilverfishDisappearEvent(), this);
        Bukkit.getPluginManager().registerEvents(new BurnEvent(), this);
        Bukkit.getPluginManager().registerEvents(new SpawnEggUseEvent(), this);
    }

    private void handleCommands() {
        // Bukkit returns null for a command not declared in the plugin descriptor, and this line
        // sits outside the try below, so a missing entry would abort onEnable.
        Core.getInstance().getCommand(strings[7]).setExecutor(new SpawnerShop());

        try {
            // Reads the server's private command map by reflection, with the field name resolved
            // through MappingResolver for the running server class, so a command can be added
            // without a descriptor entry.
            final Field serverCommandMap = Bukkit.getServer().getClass().getDeclaredField(MappingResolver.mapField(Bukkit.getServer().getClass(), strings[6]));
            serverCommandMap.setAccessible(true);
            ((CommandMap)serverCommandMap.get(Bukkit.getServer())).register(strings[13], new AdvancedSpawners());
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static ShopInventoryHandler getShopInventoryHandler() {
        return shopInventoryHandler;
    }

    private void handleSounds() {
        // The sound listener exists only when ProtocolLib is enabled; otherwise sounds go out
        // unchanged.
        if (PluginDependency.PROTOCOLLIB.isEnabled()) {
            ProtocolLibrary.getProtocolManager().addPacketListener(
                    new PacketAdapter(this, PacketType.Play.Server.NAMED_SOUND_EFFECT) {
                        public void onPacketSending(PacketEvent event) {
                            try {
                                // Only the first string field of the packet is read, and any
                                // packet whose sound name lacks the prefix in packetStrings[1] is
                                // left untouched.
                                final String preCheck = event.getPacket().getStrings().read(0);
                                if (!preCheck.startsWith(packetStrings[1])) return;
                                final WrapperPlayServerNamedSoundEffect wrapper = new WrapperPlayServerNamedSoundEffect(event.getPacket());

                                // The wrapper's coordinates are divided by 8 to scale the packet's
                                // fixed-point position to world coordinates for the custom-entity
                                // lookup.
                                CustomEntity customEntity = entityHandler.findAt(wrapper.getX() / 8, wrapper.getY() / 8, wrapper.getZ() / 8);
                                if (customEntity == null) return;
                                if (customEntity.hasDefaultSounds()) return;

                                // Every occurrence of packetStrings[0] in the sound name is
                                // swapped for the entity's name, and the packet is rewritten in
                                // place; any failure leaves the packet as it was.
                                final String replaced = preCheck.replace(packetStrings[0], customEntity.getName());
                                event.getPacket().getStrings().write(0, replaced);
                            } catch (Exception ignored) {}
                        }

                        private static final String[] packetStrings;

                        // Decodes the strings used by this listener
                        static {
                            // Two results are expected. Each chunk's characters are XORed with a
                            // key chosen by position mod 7, so position 7 reuses the key of
                            // position 0; the first chunk is 10 long, covering indices 0 to 9,
                            // index 10 holds the next length, and the next chunk starts at 11.
                            String[] decoded = new String[2];
                            int count = 0;
                            String encoded = "e\032]\0140\036\005\177\000Y\021s\035E\023!\025Me\032]\0140\036\005\177\000Y";
                            int chunkLength = 10;
                            int pos = -1;
                            while (true) {
                                pos++;
                                char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
                                for (int i = 0; i < chars.length; i++) {
                                    int key;
                                    switch (i % 7) {
                                        case 0: key = 22; break;
                                        case 1: key = 115; break;
                                        case 2: key = 49; break;
                                        case 3: key = 122; break;
                                        case 4: key = 85; break;
                                        case 5: key = 108; break;
                                        default: key = 99; break;
                                    }
                                    chars[i] = (char) (chars[i] ^ key);
                                }
                                decoded[count++] = new String(chars).intern();
                                pos += chunkLength;
                                if (pos >= encoded.length()) break;
                                chunkLength = encoded.charAt(pos);
                            }
                            packetStrings = decoded;
                        }
                    });
        }
    }

    public static GlobalSettings getSettings() {
        return settings;
    }

    public static EntityMatcher getMatcher() {
        return entityMatcher;
    }

    public static DropsHandler getDropsHandler() {
        return dropsHandler;
    }

    public void onDisable() {
        // Custom entities are despawned and spawners disabled before the sweep, so the sweep only
        // finds leftovers.
        entityHandler.getInstances().forEach(CustomEntity::despawn);
        spawnersHandler.setEnabled(false);
        for (World world : Bukkit.getWorlds()) {
            // Removes living entities other than armor stands that have a custom name and carry
            // the metadata key strings[14]; the matches are collected into a list first, so
            // removal starts only after filtering is done.
            for (Entity entity : world.getEntities().stream().filter(e -> e instanceof LivingEntity && !e.getType().equals(EntityType.ARMOR_STAND) && e.getCustomName() != null && e.hasMetadata(strings[14])).collect(Collectors.toList())) {
                entity.remove();
            }
        }
    }

    public static CustomEntityHandler getEntityHandler() {
        return entityHandler;
    }

    public static JavaPlugin getInstance() {
        return instance;
    }

    /**
     * Turns '&' codes into Minecraft colour codes, so "&aHi" becomes green text.
     */
    public static String color(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }

    /**
     * Builds a new list in the same order and leaves the input list unchanged.
     */
    public static List<String> color(List<String> list) {
        List<String> colored = new ArrayList<>();
        list.forEach(e -> colored.add(color(e)));
        return colored;
    }

    private static final String[] strings;

    // Decodes the string table used throughout this class
    static {
        // Twenty-four entries are filled across two encoded segments. Each chunk is XORed by
        // position mod 7, and the character after a chunk gives the next chunk's length. The first
        // segment starts with length 9; when it runs out, the second segment starts with length
        // 12, and lastPart ends the loop after that segment.
        String[] decoded = new String[24];
        int count = 0;
        String encoded = "f&lT7\0333o8\021g:wM0\134/q{`V%Wd{9o\027g:wM0\134/q{gV%R%l8jJ#\0333o8\022g:wM0\134/q{dL+F>,-nH\026c:jI%A#m:p\0134P$e!jJjL'n\024c:jI%A#m:p\0136Z(m -])Y\012a;nI%[.O5s\013q$bS*P8q<lT\010g:wM0\134/q\023g:wM0\134/q{hJ-R\042vzzI(\022g:wM0\134/q{nQ)X3,-nH\024g:wM0\134/q{sA*R?k:-])Y\022g:wM0\134/q{qK&Z>,-nH\020c0uE*V/f'sE3[/p'\013q bG/t'm!mP\026g:wM0\134/q{pG%G/a&lSjL'n\031c:jI%A#m:p\013 G+e;mH-[-,-nH";
        int chunkLength = 9;
        boolean lastPart = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0: key = 2; break;
                    case 1: key = 84; break;
                    case 2: key = 3; break;
                    case 3: key = 36; break;
                    case 4: key = 68; break;
                    case 5: key = 53; break;
                    default: key = 74; break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            // When no characters remain after the chunk, the loop moves to the second segment, or
            // stops if that segment is already done.
            if (pos < encoded.length()) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            if (lastPart) break;
            encoded = "w$dV%Q/qzzI(\012a;mB-Rd{9o\023g:wM0\134/q{wV!T$vzzI(\023g:wM0\134/q{tM>T8fzzI(\013c:jI%A#m:p\013\017q$bS*P8q<lTjL'n\021g:wM0\134/q{zA0\134d{9o";
            chunkLength = 12;
            pos = -1;
            lastPart = true;
        }
        strings = decoded;
    }
}
