// Stand-in for CraftBukkit's CraftServer.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.StreamHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import net.minecraft.server.v1_16_R3.DedicatedServer;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_16_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class CraftServer implements Server {
    private final Logger logger = Logger.getLogger("Minecraft");
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final SimplePluginManager pluginManager = new SimplePluginManager(this);
    private final JavaPluginLoader standInLoader = new JavaPluginLoader(this);
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimpleServicesManager servicesManager = new SimpleServicesManager();
    private final CraftConsoleCommandSender console = new CraftConsoleCommandSender();
    private final CraftWorld world = new CraftWorld("world");
    private final Map<UUID, CraftPlayer> players = new LinkedHashMap<>();
    private final DedicatedServer console_server = new DedicatedServer();
    private final File pluginsFolder, worldFile;
    private final Thread primaryThread = Thread.currentThread();

    private CraftServer(File workFolder) {
        pluginsFolder = new File(workFolder, "plugins");
        logger.setUseParentHandlers(false);
        StreamHandler handler = new StreamHandler() {
            { setOutputStream(System.out); }
            @Override public synchronized void publish(LogRecord record) { super.publish(record); flush(); }
        };
        handler.setFormatter(new Formatter() {
            @Override public String format(LogRecord r) {
                StringWriter trace = new StringWriter();
                if (r.getThrown() != null) r.getThrown().printStackTrace(new PrintWriter(trace));
                return "[" + r.getLevel().getName() + "] " + formatMessage(r) + "\n" + trace;
            }
        });
        logger.addHandler(handler);
        worldFile = new File(new File(workFolder, "world"), "blocks.yml");
        if (worldFile.exists()) world.load(worldFile);
    }
    public void saveWorlds() {
        try { worldFile.getParentFile().mkdirs(); world.save(worldFile); } catch (java.io.IOException ex) { logger.log(Level.SEVERE, "Could not save the world to " + worldFile, ex); }
    }
    public static synchronized CraftServer start(File workFolder) { CraftServer server = new CraftServer(workFolder); Bukkit.setServer(server); return server; }
    public DedicatedServer getServer() { return console_server; }
    public CraftWorld getMainWorld() { return world; }
    public CraftPlayer createPlayer(String name) {
        // Every player made here is an op, which a real server does not grant on join; the UUID is
        // built the same way offline mode derives it from the name.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        CraftPlayer player = new CraftPlayer(world, name, uuid, world.getSpawnLocation());
        player.setOp(true);
        players.put(uuid, player);
        world.moveEntityIn(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) logger.info(event.getJoinMessage());
        return player;
    }
    public Plugin[] loadPlugins() {
        pluginsFolder.mkdirs();
        Plugin[] plugins = pluginManager.loadPlugins(pluginsFolder);
        for (Plugin plugin : plugins) {
            try {
                plugin.getLogger().info("Loading " + plugin.getDescription().getFullName());
                plugin.onLoad();
            } catch (Throwable ex) { logger.log(Level.SEVERE, ex.getMessage() + " initializing " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex); }
        }
        return plugins;
    }
    public void addPlugin(String name, JavaPlugin plugin) {
        standInLoader.initialize(plugin, new PluginDescriptionFile(name, "stand-in", plugin.getClass().getName()), pluginsFolder);
        pluginManager.addPlugin(plugin);
        plugin.onLoad();
    }
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        for (Command c : PluginCommand.parse(plugin)) commandMap.register(plugin.getDescription().getName(), c);
        pluginManager.enablePlugin(plugin);
    }
    public void enablePlugins() { for (Plugin plugin : pluginManager.getPlugins()) enablePlugin(plugin); }
    public void disablePlugins() { pluginManager.disablePlugins(); }
    /**
     * Ticks happen only when this is called, each one running scheduled tasks before the world,
     * whereas CraftBukkit ticks on its own loop.
     */
    public void tick(int n) { for (int i = 0; i < n; i++) { scheduler.mainThreadHeartbeat(); world.tick(); } }
    public long getCurrentTick() { return scheduler.getCurrentTick(); }
    @Override public String getName() { return "CraftBukkit"; }
    /**
     * A fixed text, where CraftBukkit reports its actual build.
     */
    @Override public String getVersion() { return "stand-in (MC: 1.16.5)"; }
    @Override public String getBukkitVersion() { return "1.16.5-R0.1-SNAPSHOT"; }
    /**
     * A mutable copy is returned here, while CraftBukkit returns an unmodifiable view of the
     * online players.
     */
    @Override public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
    @Override public Player getPlayer(String name) {
        for (Player p : players.values()) if (p.getName().equalsIgnoreCase(name)) return p;
        // The first prefix match in join order wins here, while CraftBukkit picks the match whose
        // name length is closest to the given name.
        for (Player p : players.values()) if (p.getName().toLowerCase().startsWith(name.toLowerCase())) return p;
        return null;
    }
    @Override public Player getPlayer(UUID id) { return players.get(id); }
    @Override public SimplePluginManager getPluginManager() { return pluginManager; }
    @Override public CraftScheduler getScheduler() { return scheduler; }
    @Override public SimpleServicesManager getServicesManager() { return servicesManager; }
    @Override public List<World> getWorlds() { return new ArrayList<>(List.of(world)); }
    /**
     * Names must match exactly here, while CraftBukkit looks worlds up case-insensitively.
     */
    @Override public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    @Override public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }
    @Override public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine)) return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }
    @Override public int broadcastMessage(String message) {
        for (Player player : players.values()) player.sendMessage(message);
        console.sendMessage(message);
        return players.size();
    }
    @Override public Logger getLogger() { return logger; }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }
    @Override public Inventory createInventory(InventoryHolder owner, int size, String title) { return new CraftInventory(owner, InventoryType.CHEST, size, title); }
    @Override public boolean isPrimaryThread() { return Thread.currentThread() == primaryThread; }
}
