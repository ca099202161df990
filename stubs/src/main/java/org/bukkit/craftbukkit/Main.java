// Stand-in for CraftBukkit's Main: starts the stand-in server and runs a console reading one line at a time.
package org.bukkit.craftbukkit;

import com.bgsoftware.wildstacker.WildStackerPlugin;
import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLib;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.gmail.filoghost.holographicdisplays.HolographicDisplays;
import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.magmaguy.elitemobs.EliteMobs;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.*;
import java.util.logging.Level;
import net.citizensnpcs.Citizens;
import net.milkbowl.vault.Vault;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public final class Main {
    private static CraftServer server;
    private static CraftWorld world;
    private static CraftPlayer player;

    /**
     * Only --wildstacker is read from the arguments here, unlike CraftBukkit's Main, which parses
     * its full option set and hands control to the dedicated server.
     */
    public static void main(String[] args) throws Exception {
        start(new File(".").getAbsoluteFile(), Arrays.asList(args).contains("--wildstacker"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        loop(in);
    }

    /** Starts the server in the folder: the stand-in plugins, then plugins/*.jar, and the player joins. */
    public static void start(File folder, boolean wildStacker) {
        server = CraftServer.start(folder);
        server.addPlugin("Vault", new Vault());
        server.addPlugin("HolographicDisplays", new HolographicDisplays());
        server.addPlugin("ProtocolLib", new ProtocolLib());
        server.addPlugin("EliteMobs", new EliteMobs());
        server.addPlugin("Citizens", new Citizens());
        if (wildStacker) server.addPlugin("WildStacker", new WildStackerPlugin());
        server.loadPlugins();
        server.enablePlugins();
        world = server.getMainWorld();
        player = server.createPlayer("Player");
        List<String> names = new ArrayList<>();
        for (Plugin p : server.getPluginManager().getPlugins()) names.add(p.getName() + (p.isEnabled() ? "" : " (disabled)"));
        out("Ready: world \"world\", player Player (op), plugins " + String.join(", ", names) + ". Type help for commands.");
    }

    private static void loop(BufferedReader in) throws Exception {
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out("> " + line);
            if (line.equals("stop")) break;
            try {
                run(line);
            } catch (CommandException ex) {
                Bukkit.getLogger().log(Level.SEVERE, "Command failed: " + line, ex.getCause() == null ? ex : ex.getCause());
            } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
                out("error: " + ex.getMessage());
            } catch (Exception ex) {
                Bukkit.getLogger().log(Level.SEVERE, "Console command failed: " + line, ex);
            }
            System.out.flush();
        }
        out("Stopping the server");
        server.disablePlugins();
        server.saveWorlds();
        out("Stopped");
        System.out.flush();
        System.exit(0);
    }

    public static void run(String line) {
        if (line.startsWith("/")) { command(player, line.substring(1)); return; }
        String[] a = line.split("\\s+");
        PlayerInventory inv = player.getInventory();
        ItemStack hand = inv.getItemInMainHand();
        switch (a[0].toLowerCase(Locale.ROOT)) {
            case "help": out("commands: /<command> [args], console <command>, hand [MATERIAL [n]], slot <n>, inv, sneak|op on|off, perm <node> [on|off],"
                + " money [n], xp [levels], place|break|right|block|spawner x y z, spawn <TYPE> x y z, entities, hit <id> [damage], touch <id>,"
                + " burn <id>, elite <id>, sound <name> x y z, holograms, view, click <raw slot> [right|shift], close, tick [n], stop"); break;
            case "console": command(server.getConsoleSender(), line.substring(line.indexOf(' ') + 1).replaceFirst("^/", "")); break;
            case "hand":
                if (a.length > 1) {
                    Material m = Material.matchMaterial(a[1]);
                    if (m == null) throw new IllegalArgumentException("unknown material " + a[1]);
                    inv.setItemInMainHand(m.isAir() ? null : new ItemStack(m, a.length > 2 ? Integer.parseInt(a[2]) : 1));
                }
                out("hand (slot " + inv.getHeldItemSlot() + "): " + describe(inv.getItemInMainHand())); break;
            case "slot": inv.setHeldItemSlot(Integer.parseInt(a[1])); out("hand (slot " + inv.getHeldItemSlot() + "): " + describe(inv.getItemInMainHand())); break;
            case "inv":
                ItemStack[] contents = inv.getContents();
                boolean any = false;
                for (int i = 0; i < contents.length; i++) {
                    if (empty(contents[i])) continue;
                    out("slot " + i + (i == inv.getHeldItemSlot() ? " (held)" : "") + ": " + describe(contents[i]));
                    any = true;
                }
                if (!any) out("inventory empty");
                if (!empty(player.getItemOnCursor())) out("cursor: " + describe(player.getItemOnCursor()));
                break;
            case "sneak": player.setSneaking(on(a[1])); out("sneaking " + player.isSneaking()); break;
            case "op": player.setOp(on(a[1])); out("op " + player.isOp()); break;
            case "perm": player.setPermission(a[1], a.length < 3 || on(a[2])); out("permission " + a[1] + " " + player.hasPermission(a[1])); break;
            case "money": if (a.length > 1) Vault.setBalance(player.getName(), Double.parseDouble(a[1])); out("balance " + Vault.getBalance(player.getName())); break;
            case "xp":
                if (a.length > 1) {
                    int l = Integer.parseInt(a[1]);
                    player.setLevel(l);
                    player.setExp(0);
                    player.setTotalExperience(l <= 16 ? l * l + 6 * l : l <= 31 ? (int) (2.5 * l * l - 40.5 * l + 360) : (int) (4.5 * l * l - 162.5 * l + 2220));
                }
                out("level " + player.getLevel() + ", exp " + player.getExp() + ", total " + player.getTotalExperience()); break;
            case "place": place(block(a, 1), hand); break;
            case "break": breakBlock(block(a, 1)); break;
            case "right": rightClick(block(a, 1), hand); break;
            case "block": {
                Block b = block(a, 1);
                String s = where(b.getLocation()) + ": " + b.getType();
                if (b.getType() == Material.SPAWNER) {
                    CreatureSpawner sp = (CreatureSpawner) b.getState();
                    s += " spawns " + sp.getSpawnedType() + ", delay " + sp.getDelay() + ", min " + sp.getMinSpawnDelay() + ", max " + sp.getMaxSpawnDelay()
                        + ", count " + sp.getSpawnCount() + ", range " + sp.getRequiredPlayerRange();
                }
                out(s); break;
            }
            case "spawner": {
                Block b = block(a, 1);
                if (b.getType() != Material.SPAWNER) { out("no spawner at " + where(b.getLocation())); break; }
                Entity e = world.spawnFromSpawner(b);
                out(e == null ? "spawner spawn cancelled" : "spawner spawned " + describe(e)); break;
            }
            case "spawn": {
                EntityType type = EntityType.valueOf(a[1].toUpperCase(Locale.ROOT));
                Entity e = world.spawnEntity(block(a, 2).getLocation().add(0.5, 0, 0.5), type, SpawnReason.NATURAL);
                out(e.isValid() ? "spawned " + describe(e) : "spawn cancelled"); break;
            }
            case "entities": for (Entity e : world.getEntities()) out(describe(e)); break;
            case "hit": hit(entity(a[1]), a.length > 2 ? Double.parseDouble(a[2]) : 1.0); break;
            case "touch": {
                Entity e = entity(a[1]);
                PlayerInteractAtEntityEvent at = call(new PlayerInteractAtEntityEvent(player, e, new Vector(0, e.getHeight() / 2, 0), EquipmentSlot.HAND));
                PlayerInteractEntityEvent ev = call(new PlayerInteractEntityEvent(player, e, EquipmentSlot.HAND));
                out("touched " + describe(e) + (at.isCancelled() ? " (at-entity cancelled)" : "") + (ev.isCancelled() ? " (interact cancelled)" : "")); break;
            }
            case "burn": {
                Entity e = entity(a[1]);
                EntityCombustEvent ev = call(new EntityCombustEvent(e, 8));
                if (ev.isCancelled()) { out("combust cancelled: " + describe(e)); break; }
                e.setFireTicks(ev.getDuration() * 20);
                out("burning for " + ev.getDuration() + "s: " + describe(e)); break;
            }
            case "elite": out(EliteMobs.makeElite(entity(a[1])) ? "elite: " + describe(entity(a[1])) : "elite spawn cancelled"); break;
            case "sound": {
                PacketContainer packet = new PacketContainer(PacketType.Play.Server.NAMED_SOUND_EFFECT);
                packet.getModifier().writeDefaults();
                packet.getStrings().write(0, a[1]);
                for (int i = 0; i < 3; i++) packet.getIntegers().write(i, (int) Math.round(Double.parseDouble(a[i + 2]) * 8));
                packet.getFloat().write(0, 1f).write(1, 1f);
                PacketEvent ev = ProtocolLibrary.getProtocolManager().send(player, packet);
                out(ev.isCancelled() ? "sound packet cancelled" : player.getName() + " hears " + ev.getPacket().getStrings().read(0)); break;
            }
            case "holograms":
                if (Hologram.ALL.isEmpty()) out("no holograms");
                for (Hologram h : Hologram.ALL) out(h.toString());
                break;
            case "view": {
                InventoryView view = player.getOpenInventory();
                Inventory top = view.getTopInventory();
                out("open: \"" + ChatColor.stripColor(view.getTitle()) + "\" " + view.getType() + " size " + top.getSize());
                if (view.getType() == InventoryType.CRAFTING) break;
                for (int i = 0; i < top.getSize(); i++) if (!empty(top.getItem(i))) out("  " + i + ": " + describe(top.getItem(i)));
                if (!empty(view.getCursor())) out("  cursor: " + describe(view.getCursor()));
                break;
            }
            case "click": click(Integer.parseInt(a[1]), a.length > 2 ? a[2] : "left"); break;
            case "close": player.closeInventory(); out("open: " + player.getOpenInventory().getTitle()); break;
            case "tick": server.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1); out("tick " + server.getCurrentTick()); break;
            default: out("unknown console command (help lists them): " + a[0]);
        }
    }

    private static void out(String s) { System.out.println(s); }
    private static boolean on(String v) { return v.equalsIgnoreCase("on") || v.equalsIgnoreCase("true"); }
    private static boolean empty(ItemStack item) { return item == null || item.getType().isAir() || item.getAmount() <= 0; }
    private static <E extends Event> E call(E event) { Bukkit.getPluginManager().callEvent(event); return event; }

    private static void command(CommandSender sender, String line) {
        if (!server.dispatchCommand(sender, line)) out("(no such command: " + line.split(" ")[0] + ")");
    }

    private static Block block(String[] a, int i) { return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }

    private static Entity entity(String id) {
        CraftEntity e = world.getEntityById(Integer.parseInt(id));
        if (e == null) throw new IllegalArgumentException("no entity " + id);
        return e;
    }

    private static void place(Block block, ItemStack item) {
        if (empty(item) || !item.getType().isBlock()) { out("nothing to place: " + describe(item)); return; }
        BlockState replaced = block.getState();
        int oldCount = item.getAmount();
        block.setType(item.getType());
        BlockPlaceEvent event = call(new BlockPlaceEvent(block, replaced, block.getRelative(BlockFace.DOWN), item, player, true, EquipmentSlot.HAND));
        if (event.isCancelled() || !event.canBuild()) { replaced.update(true); out("place cancelled; block " + typeAt(block)); return; }
        if (player.getGameMode() != GameMode.CREATIVE && item.getAmount() == oldCount) {
            item.setAmount(oldCount - 1);
            int held = player.getInventory().getHeldItemSlot();
            if (item.getAmount() <= 0 && player.getInventory().getItem(held) == null) player.getInventory().setItem(held, null);
        }
        out("placed " + typeAt(block) + "; hand: " + describe(player.getInventory().getItemInMainHand()));
    }

    private static void breakBlock(Block block) {
        if (block.isEmpty()) { out("nothing to break at " + where(block.getLocation())); return; }
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        if (block.getType() == Material.SPAWNER) event.setExpToDrop(29);
        call(event);
        if (event.isCancelled()) { out("break cancelled; block " + typeAt(block)); return; }
        List<ItemStack> drops = event.isDropItems() && player.getGameMode() != GameMode.CREATIVE ? new ArrayList<>(block.getDrops()) : new ArrayList<>();
        Location at = block.getLocation().add(0.5, 0.5, 0.5);
        block.setType(Material.AIR);
        for (ItemStack drop : drops) out("dropped " + describe(world.dropItemNaturally(at, drop)));
        out("broken; exp " + event.getExpToDrop() + "; block " + typeAt(block));
    }

    private static void rightClick(Block block, ItemStack item) {
        PlayerInteractEvent event = call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, empty(item) ? null : item, block, BlockFace.UP, EquipmentSlot.HAND));
        out("right-click " + typeAt(block) + " with " + describe(item) + ": block use " + event.useInteractedBlock() + ", item use " + event.useItemInHand());
        if (event.useItemInHand() == Event.Result.DENY || empty(item) || !item.getType().name().endsWith("_SPAWN_EGG")) return;
        String name = item.getType().name().replace("_SPAWN_EGG", "");
        EntityType type;
        try { type = name.equals("MOOSHROOM") ? EntityType.MUSHROOM_COW : EntityType.valueOf(name); } catch (IllegalArgumentException e) { return; }
        if (block.getType() == Material.SPAWNER) {
            CreatureSpawner spawner = (CreatureSpawner) block.getState();
            spawner.setSpawnedType(type);
            spawner.update();
            out("the egg set the spawner to " + type);
        } else {
            Entity spawned = world.spawnEntity(block.getRelative(BlockFace.UP).getLocation().add(0.5, 0, 0.5), type, SpawnReason.SPAWNER_EGG);
            out(spawned.isValid() ? "the egg spawned " + describe(spawned) : "egg spawn cancelled");
        }
        if (player.getGameMode() != GameMode.CREATIVE) item.setAmount(item.getAmount() - 1);
    }

    private static void hit(Entity entity, double damage) {
        if (!(entity instanceof LivingEntity)) { out("cannot hit " + describe(entity)); return; }
        CraftLivingEntity living = (CraftLivingEntity) entity;
        double before = living.getHealth();
        living.damage(damage, player);
        if (!living.isDead()) { out(before == living.getHealth() ? "no damage: " + describe(entity) : "hit " + describe(entity)); return; }
        out("killed " + entity.getEntityId() + " " + entity.getType());
        for (Item drop : living.getLastDrops()) out("dropped " + describe(drop));
        if (living.getLastDrops().isEmpty()) out("no drops");
    }

    private static void click(int slot, String how) {
        InventoryView view = player.getOpenInventory();
        ClickType click = how.equalsIgnoreCase("right") ? ClickType.RIGHT : how.equalsIgnoreCase("shift") ? ClickType.SHIFT_LEFT : ClickType.LEFT;
        ItemStack current = view.getItem(slot), cursor = view.getCursor();
        InventoryAction action = click == ClickType.SHIFT_LEFT ? (empty(current) ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY)
            : empty(current) && empty(cursor) ? InventoryAction.NOTHING : empty(cursor) ? InventoryAction.PICKUP_ALL
            : empty(current) || current.isSimilar(cursor) ? InventoryAction.PLACE_ALL : InventoryAction.SWAP_WITH_CURSOR;
        if (call(new InventoryClickEvent(view, view.getSlotType(slot), slot, click, action)).isCancelled()) {
            out("click " + slot + " " + action + " cancelled; open: \"" + ChatColor.stripColor(player.getOpenInventory().getTitle()) + "\""); return;
        }
        if (player.getOpenInventory() == view) {
            current = view.getItem(slot);
            cursor = view.getCursor();
            switch (action) {
                case PICKUP_ALL: view.setCursor(current); view.setItem(slot, null); break;
                case SWAP_WITH_CURSOR: view.setCursor(current); view.setItem(slot, cursor); break;
                case PLACE_ALL:
                    if (empty(current)) { view.setItem(slot, cursor); view.setCursor(null); break; }
                    int moved = Math.min(current.getMaxStackSize() - current.getAmount(), cursor.getAmount());
                    current.setAmount(current.getAmount() + moved);
                    ItemStack rest = cursor.clone();
                    rest.setAmount(cursor.getAmount() - moved);
                    view.setCursor(rest.getAmount() > 0 ? rest : null);
                    break;
                case MOVE_TO_OTHER_INVENTORY:
                    Map<Integer, ItemStack> left = (slot < view.getTopInventory().getSize() ? view.getBottomInventory() : view.getTopInventory()).addItem(current.clone());
                    view.setItem(slot, left.isEmpty() ? null : left.get(0));
                    break;
                default: break;
            }
        }
        out("click " + slot + " " + action + "; slot: " + describe(view.getItem(slot)) + "; cursor: " + describe(view.getCursor()));
    }

    private static String where(Location l) { return l.getWorld().getName() + " " + fmt(l.getX()) + " " + fmt(l.getY()) + " " + fmt(l.getZ()); }
    private static String fmt(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v); }

    private static String typeAt(Block b) {
        return b.getType() + (b.getType() == Material.SPAWNER ? "(" + ((CreatureSpawner) b.getState()).getSpawnedType() + ")" : "") + " at " + b.getX() + " " + b.getY() + " " + b.getZ();
    }

    private static String describe(ItemStack item) {
        if (empty(item)) return "nothing";
        StringBuilder s = new StringBuilder(item.getType().name()).append(" x").append(item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.hasDisplayName()) s.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
        if (meta != null && meta.hasLore()) {
            List<String> lore = new ArrayList<>();
            for (String l : meta.getLore()) lore.add(ChatColor.stripColor(l));
            s.append(" [").append(String.join(" | ", lore)).append(']');
        }
        net.minecraft.server.v1_16_R3.ItemStack nms = CraftItemStack.asNMSCopy(item);
        if (nms.hasTag() && !nms.getTag().isEmpty()) s.append(' ').append(nms.getTag());
        for (Map.Entry<Enchantment, Integer> e : item.getEnchantments().entrySet()) s.append(" ench:").append(e.getKey().getName()).append('=').append(e.getValue());
        if (item.getDurability() != 0) s.append(" dmg:").append(item.getDurability());
        return s.toString();
    }

    private static String describe(Entity e) {
        if (e instanceof Item) return "#" + e.getEntityId() + " item " + describe(((Item) e).getItemStack()) + " at " + where(e.getLocation());
        String s = "#" + e.getEntityId() + " " + e.getType();
        if (e.getCustomName() != null) s += " \"" + ChatColor.stripColor(e.getCustomName()) + "\"" + (e.isCustomNameVisible() ? "" : " (hidden)");
        s += " at " + where(e.getLocation());
        if (e instanceof LivingEntity) s += " health " + fmt(((LivingEntity) e).getHealth()) + "/" + fmt(((LivingEntity) e).getMaxHealth());
        if (e.getFireTicks() > 0) s += " burning " + e.getFireTicks();
        if (e instanceof CraftEntity && !((CraftEntity) e).getMetadataKeys().isEmpty()) s += " meta " + ((CraftEntity) e).getMetadataKeys();
        return s + (e.isDead() ? " (dead)" : "");
    }
}
