// Stand-in for Bukkit's EntityType: the entity kinds (1.16 names) with their interface.
package org.bukkit.entity;

import java.util.Locale;

/**
 * Many kinds here map to a broad interface such as Monster, Animals or WaterMob, whereas Bukkit
 * gives each kind its own interface, for example ElderGuardian for ELDER_GUARDIAN. So
 * getEntityClass, and isAlive which is built on it, can give other classes than Bukkit does.
 */
public enum EntityType {
    DROPPED_ITEM("item", Item.class, 1), ELDER_GUARDIAN(Monster.class, 50), WITHER_SKELETON(Monster.class, 51),
    STRAY(Monster.class, 52), HUSK(Monster.class, 53), ZOMBIE_VILLAGER(Monster.class, 54),
    SKELETON_HORSE(Animals.class, 55), ZOMBIE_HORSE(Animals.class, 56), ARMOR_STAND(ArmorStand.class, 57),
    DONKEY(Animals.class, 58), MULE(Animals.class, 59), EVOKER(Monster.class, 60), VEX(Monster.class, 61),
    VINDICATOR(Monster.class, 62), ILLUSIONER(Monster.class, 63), CREEPER(Creeper.class, 64),
    SKELETON(Skeleton.class, 65), SPIDER(Spider.class, 66), GIANT(Monster.class, 67), ZOMBIE(Zombie.class, 68),
    SLIME(Slime.class, 69), GHAST(Flying.class, 70), ZOMBIFIED_PIGLIN(Monster.class, 71), ENDERMAN(Enderman.class, 72),
    CAVE_SPIDER(CaveSpider.class, 73), SILVERFISH(Silverfish.class, 74), BLAZE(Blaze.class, 75),
    MAGMA_CUBE(MagmaCube.class, 76), ENDER_DRAGON(Mob.class, 77), WITHER(Monster.class, 78), BAT(Ambient.class, 79),
    WITCH(Witch.class, 80), ENDERMITE(Monster.class, 81), GUARDIAN(Monster.class, 82), SHULKER(Golem.class, 83),
    PIG(Pig.class, 84), SHEEP(Sheep.class, 85), COW(Cow.class, 86), CHICKEN(Chicken.class, 87),
    SQUID(WaterMob.class, 88), WOLF(Animals.class, 89), MUSHROOM_COW("mooshroom", Animals.class, 90),
    SNOWMAN("snow_golem", Golem.class, 91), OCELOT(Animals.class, 92), IRON_GOLEM(IronGolem.class, 93),
    HORSE(Animals.class, 94), RABBIT(Animals.class, 95), POLAR_BEAR(Animals.class, 96), LLAMA(Animals.class, 97),
    PARROT(Animals.class, 98), VILLAGER(Creature.class, 99), TURTLE(Animals.class, 100), PHANTOM(Flying.class, 101),
    COD(WaterMob.class, 102), SALMON(WaterMob.class, 103), PUFFERFISH(WaterMob.class, 104),
    TROPICAL_FISH(WaterMob.class, 105), DROWNED(Monster.class, 106), DOLPHIN(WaterMob.class, 107),
    CAT(Animals.class, 108), PANDA(Animals.class, 109), PILLAGER(Monster.class, 110), RAVAGER(Monster.class, 111),
    TRADER_LLAMA(Animals.class, 112), WANDERING_TRADER(Creature.class, 113), FOX(Animals.class, 114),
    BEE(Animals.class, 115), HOGLIN(Animals.class, 116), PIGLIN(Monster.class, 117), STRIDER(Animals.class, 118),
    ZOGLIN(Monster.class, 119), PIGLIN_BRUTE(Monster.class, 120), PLAYER(Player.class, -1);
    private final String name;
    private final Class<? extends Entity> clazz;
    private final short typeId;
    EntityType(Class<? extends Entity> clazz, int typeId) { this(null, clazz, typeId); }
    EntityType(String name, Class<? extends Entity> clazz, int typeId) {
        this.name = name == null ? name().toLowerCase(Locale.ROOT) : name; this.clazz = clazz; this.typeId = (short) typeId;
    }
    @Deprecated public String getName() { return name; }
    public Class<? extends Entity> getEntityClass() { return clazz; }
    public boolean isSpawnable() { return this != PLAYER && this != DROPPED_ITEM; }
    public boolean isAlive() { return LivingEntity.class.isAssignableFrom(clazz); }
    @Deprecated public static EntityType fromName(String name) {
        for (EntityType t : values()) if (t.name.equalsIgnoreCase(name)) return t;
        return null;
    }
    /**
     * The ids from 50 upward do not follow Bukkit's legacy ids, where CREEPER is 50 and
     * ELDER_GUARDIAN is 4, and where newer kinds such as COD carry -1. So this lookup returns
     * other kinds than Bukkit would.
     */
    @Deprecated public static EntityType fromId(int id) {
        for (EntityType t : values()) if (t.typeId == id && id != -1) return t;
        return null;
    }
}
