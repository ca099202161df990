// Stand-in for CraftBukkit's CraftLivingEntity: health, damage with its events, death with drops, potion effects.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import static org.bukkit.Material.*;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private double health, maxHealth;
    private Player killer;
    private boolean canPickupItems;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private List<Item> lastDrops = new ArrayList<>();

    public CraftLivingEntity(CraftWorld world, EntityType type, Location location) { this(world, type, location, java.util.UUID.randomUUID()); }
    public CraftLivingEntity(CraftWorld world, EntityType type, Location location, java.util.UUID uuid) {
        super(world, type, location, uuid);
        health = maxHealth = switch (type) {
            case RABBIT, COD, SALMON, PUFFERFISH, TROPICAL_FISH -> 3;
            case CHICKEN, SNOWMAN -> 4;
            case BAT, PARROT -> 6;
            case SILVERFISH, ENDERMITE, SHEEP, WOLF -> 8;
            case GHAST, PIG, COW, SQUID, MUSHROOM_COW, OCELOT, DOLPHIN, CAT, FOX, BEE -> 10;
            case CAVE_SPIDER -> 12;
            case VEX -> 14;
            case SKELETON_HORSE, ZOMBIE_HORSE -> 15;
            case SPIDER, SLIME, MAGMA_CUBE, PIGLIN -> 16;
            case EVOKER, VINDICATOR, PILLAGER -> 24;
            case WITCH -> 26;
            case GUARDIAN, SHULKER, POLAR_BEAR, TURTLE -> 30;
            case ILLUSIONER -> 32;
            case ENDERMAN, HOGLIN, ZOGLIN -> 40;
            case PIGLIN_BRUTE -> 50;
            case ELDER_GUARDIAN -> 80;
            case GIANT, IRON_GOLEM, RAVAGER -> 100;
            case ENDER_DRAGON -> 200;
            case WITHER -> 300;
            default -> 20;
        };
    }

    public void damage(double amount, Entity source) {
        if (isDead()) return;
        EntityDamageEvent event = source == null ? new EntityDamageEvent(this, DamageCause.CUSTOM, amount)
            : new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        lastDamageCause = event;
        if (source instanceof Player p) killer = p;
        double left = Math.max(0, health - event.getFinalDamage());
        if (left <= 0) die(); else health = left;
    }

    /** Death as a server does it: EntityDeathEvent with the vanilla drops, then the entity goes and its drops fall. */
    public void die() {
        if (isDead()) return;
        health = 0;
        // The dropped experience is always 0 here; a server passes the mob's experience reward to
        // the event.
        EntityDeathEvent event = new EntityDeathEvent(this, defaultDrops(), 0);
        Bukkit.getPluginManager().callEvent(event);
        Location at = getLocation();
        remove();
        lastDrops = new ArrayList<>();
        for (ItemStack drop : event.getDrops()) {
            if (drop != null && !drop.getType().isAir() && drop.getAmount() > 0) lastDrops.add(world.dropItemNaturally(at, drop));
        }
    }
    /** Stand-in only: the items this entity's death dropped (for the console). */
    public List<Item> getLastDrops() { return lastDrops; }

    private static List<ItemStack> of(Material... types) {
        List<ItemStack> items = new ArrayList<>();
        for (Material type : types) items.add(new ItemStack(type));
        return items;
    }
    /**
     * These are fixed lists, one of each item and three iron ingots for an iron golem, with no
     * looting or random counts; a server rolls the mob's loot table.
     */
    protected List<ItemStack> defaultDrops() {
        return switch (type) {
            case ZOMBIE, HUSK, ZOMBIE_VILLAGER, DROWNED -> of(ROTTEN_FLESH);
            case SKELETON, STRAY -> of(BONE, ARROW);
            case WITHER_SKELETON -> of(BONE, COAL);
            case CREEPER -> of(GUNPOWDER);
            case SPIDER, CAVE_SPIDER -> of(STRING, SPIDER_EYE);
            case COW, MUSHROOM_COW -> of(BEEF, LEATHER);
            case PIG -> of(PORKCHOP);
            case SHEEP -> of(MUTTON, WHITE_WOOL);
            case CHICKEN -> of(Material.CHICKEN, FEATHER);
            case BLAZE -> of(BLAZE_ROD);
            case IRON_GOLEM -> { List<ItemStack> d = of(POPPY); d.add(0, new ItemStack(IRON_INGOT, 3)); yield d; }
            case ENDERMAN -> of(ENDER_PEARL);
            case WITCH -> of(GLASS_BOTTLE);
            case SLIME -> of(SLIME_BALL);
            case MAGMA_CUBE -> of(MAGMA_CREAM);
            case GHAST -> of(GHAST_TEAR);
            case ZOMBIFIED_PIGLIN -> of(ROTTEN_FLESH, GOLD_NUGGET);
            case SQUID -> of(INK_SAC);
            case RABBIT -> of(Material.RABBIT, RABBIT_HIDE);
            case ARMOR_STAND -> of(Material.ARMOR_STAND);
            default -> of();
        };
    }

    public double getHealth() { return health; }
    public void setHealth(double health) {
        health = (float) health;
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
        this.health = health;
        if (health == 0) die();
    }
    public double getMaxHealth() { return maxHealth; }
    public void setMaxHealth(double amount) {
        if (amount <= 0) throw new IllegalArgumentException("Max health must be greater than 0");
        maxHealth = amount;
        if (health > amount) health = amount;
    }
    public Player getKiller() { return killer; }
    /**
     * A new effect simply replaces any effect of the same type, and effects never run out here; a
     * server keeps the stronger or longer effect when they overlap.
     */
    public boolean addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); return true; }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
    public void setCanPickupItems(boolean pickup) { canPickupItems = pickup; }
    public boolean getCanPickupItems() { return canPickupItems; }
}
