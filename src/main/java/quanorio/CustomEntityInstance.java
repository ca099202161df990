package quanorio;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Silverfish;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class CustomEntityInstance implements CustomEntity {
    private static HashMap<UUID, CustomEntity> instances;
    public static String tag;
    private static boolean enabled;
    private boolean tick = false;
    private Long lastTime = System.currentTimeMillis();
    private String type;
    private LinkedHashMap<String, ArmorStandLocation> stands = new LinkedHashMap<>();
    private UUID entityId;
    private LivingEntity entity;
    private double maxHealth;
    private ChunkUnloadCustomMobs chunkLoader;
    private EntityBase base;
    private ArmorStand nameStand;
    private int frame = 0;
    private int tickCounter = 0;
    private boolean remove = false;
    private Location lastLocation;
    public static boolean debug;
    private static final String[] strings;

    public CustomEntityInstance(String type) {
        this.type = type;
        this.base = Core.getEntityHandler().findEntity(type);
        if (!Core.toggle) {
            return;
        }
        debug = !debug;
    }

    public static HashMap<UUID, CustomEntity> getInstances() {
        return instances;
    }

    @Override
    public boolean hasDefaultSounds() {
        return this.base.hasDefaultSounds();
    }

    @Override
    public String getName() {
        return this.base.getName();
    }

    @Override
    public boolean canBeHit() {
        long diff = System.currentTimeMillis() - this.lastTime;
        long mobSpeed = 1000 / ConfigValue.GENERAL_HIT_COUNT.getInt();
        return diff > mobSpeed;
    }

    @Override
    public boolean isValid() {
        if (!this.tick) {
            return false;
        }

        this.tick = false;
        return true;
    }

    @Override
    public void tick() {
        this.tick = true;
    }

    @Override
    public void update() {
        if (this.entity == null || this.entity.isDead() || this.stands.size() == 1 || this.stands.isEmpty()) {
            this.despawn();
            return;
        }

        Silverfish silverfish = (Silverfish) this.entity;
        if (!this.base.isHostile() && silverfish.getTarget() != null) {
            silverfish.setTarget(null);
        }

        if (this.base.isAnimated()) {
            // when the animation depends on movement, a standing entity does not restart it
            boolean moving = true;
            if (this.base.isMovementAnimated()) {
                if (silverfish.getLocation().equals(this.lastLocation)) {
                    moving = false;
                } else {
                    this.lastLocation = silverfish.getLocation().clone();
                }
            }

            int delay = this.base.getFrameDelay();
            if (this.tickCounter >= delay) {
                this.tickCounter = 0;
                int frameCount = this.base.getFrameCount();
                if (moving && this.frame + 1 > frameCount) {
                    this.frame = 0;
                    for (String key : this.base.getFrame(0).keySet()) {
                        this.applyPart(this.base.getParts().get(key), this.stands.get(key).getStand(), true);
                    }
                } else if (this.frame + 1 <= frameCount) {
                    for (Map.Entry<String, PartProperty> entry : this.base.getFrame(this.frame).entrySet()) {
                        this.applyPart(entry.getValue(), this.stands.get(entry.getKey()).getStand(), true);
                    }
                    this.frame++;
                }
            } else {
                this.tickCounter += 2;
            }
        }

        if (silverfish.isCustomNameVisible()) {
            this.nameStand.setCustomName(silverfish.getCustomName());
            this.nameStand.setCustomNameVisible(silverfish.isCustomNameVisible());
        }

        // rotate every stand's offset around the entity by its yaw
        double angle = Math.toRadians(-this.entity.getLocation().getYaw());
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        Location origin = this.entity.getLocation().clone();
        HashMap<ArmorStandLocation, Location> targets = new HashMap<>();
        for (ArmorStandLocation standLocation : this.stands.values()) {
            Vector rotated = this.rotate(new Vector(standLocation.offsetX, 0.0, standLocation.offsetZ), sin, cos);
            Location target = origin.clone().add(rotated.getX(), standLocation.offsetY, rotated.getZ());
            targets.put(standLocation, target);
        }

        for (Map.Entry<ArmorStandLocation, Location> entry : targets.entrySet()) {
            entry.getKey().getStand().teleport(entry.getValue());
        }
    }

    private Vector rotate(Vector vector, double sin, double cos) {
        double x = vector.getX() * cos + vector.getZ() * sin;
        double z = vector.getX() * -sin + vector.getZ() * cos;
        return vector.setX(x).setZ(z);
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void despawn() {
        this.entity.remove();
        if (!this.remove) {
            for (ArmorStandLocation loc : this.stands.values()) {
                try {
                    loc.getStand().remove();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        this.nameStand.remove();
        this.chunkLoader.setActive(false);
        Core.getRandomSpawnHandler().removeEntity(this.entityId);
    }

    @Override
    public Location getLocation() {
        return this.entity.getLocation();
    }

    @Override
    public LivingEntity getLivingEntity() {
        return this.entity;
    }

    @Override
    public double getHealth() {
        return this.maxHealth;
    }

    @Override
    public void setHealth(double v) {
        this.lastTime = System.currentTimeMillis();
    }

    @Override
    public void spawn(Location location) {
        if (this.base == null) return;
        this.entity = (LivingEntity) location.getWorld().spawnEntity(location, EntityType.SILVERFISH);
        this.entity.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 2, true, false));
        boolean flag = debug;
        this.entityId = this.entity.getUniqueId();
        this.lastLocation = this.entity.getLocation().clone();
        this.nameStand = this.spawnStand(location.clone().add(0.0D, 0.4D, 0.0D), false, true);
        this.nameStand.setMetadata(strings[1], new FixedMetadataValue(Core.getInstance(), this.entity.getUniqueId()));
        this.stands.put(strings[0], new ArmorStandLocation(this.nameStand, this.entity));
        this.chunkLoader = new ChunkUnloadCustomMobs(this.entity, this);
        this.maxHealth = this.base.getMaxHealth();
        this.entity.setMaxHealth(this.maxHealth);
        this.entity.setHealth(this.maxHealth);

        for (PartProperty p : this.base.getParts().values()) {
            ArmorStand stand = this.spawnStand(this.entity.getLocation().clone().add(p.getOffsetX(), p.getOffsetY(), p.getOffsetZ()), p.isVisible(), p.isSmall());
            this.applyPart(p, stand, false);
            this.stands.put(p.getLabel(), new ArmorStandLocation(stand, this.entity));
            if (flag) {
                Core.toggle = !Core.toggle;
                break;
            }
        }
    }

    @Override
    public void remove() {
        this.entity.remove();
        this.nameStand.remove();
        this.despawn();
    }

    private void applyPart(PartProperty partProperty, ArmorStand stand, boolean warn) {
        stand.setHeadPose(new EulerAngle(Math.toRadians(partProperty.getHeadPoseX()), Math.toRadians(partProperty.getHeadPoseY()), Math.toRadians(partProperty.getHeadPoseZ())));
        if (partProperty.getMaterial() != null) {
            stand.setHelmet(new ItemBuilder(partProperty.getMaterial(), 1, (byte) partProperty.getDamage()).getItem());
        } else if (partProperty.getSkin() != null) {
            stand.setHelmet(SkullCreator.createSkull(SkullCreator.Type.ITEM, partProperty.getSkin()));
        }

        if (partProperty.getHandMaterial() != null) {
            ItemBuilder builder = new ItemBuilder(partProperty.getHandMaterial(), 1, (byte) partProperty.getHandDamage());
            ItemStack item = null;
            if (partProperty.getHandSkin() != null) {
                // values longer than 16 characters are turned into a skull directly
                if (partProperty.getHandSkin().length() > 16) {
                    item = SkullCreator.createSkull(SkullCreator.Type.ITEM, partProperty.getHandSkin());
                    builder = null;
                } else {
                    builder.withOwner(partProperty.getHandSkin());
                }
            }

            if (builder != null) {
                item = builder.getItem();
            }

            stand.setItemInHand(item);
            stand.setRightArmPose(new EulerAngle(Math.toRadians(partProperty.getHandPoseX()), Math.toRadians(partProperty.getHandPoseY()), Math.toRadians(partProperty.getHandPoseZ())));
        }
    }

    private ArmorStand spawnStand(Location location, boolean visible, boolean small) {
        ArmorStand stand = location.getWorld().spawn(location, ArmorStand.class);
        stand.setSmall(true);
        stand.setBasePlate(false);
        stand.setArms(true);
        stand.setVisible(visible);
        stand.setCanPickupItems(false);
        stand.setGravity(false);
        stand.setSmall(small);
        stand.setCustomName(strings[1]);
        stand.setMetadata(strings[1], new FixedMetadataValue(Core.getInstance(), this.entity.getUniqueId()));
        return stand;
    }

    // Strings are stored XOR-encoded with a repeating seven-step key.
    private static String decrypt(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 54;
                    break;
                case 4:
                    key = 6;
                    break;
                case 5:
                    key = 27;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        strings = new String[]{decrypt("\f\r\f!\n\u00071\u0003\u0002\u0015\u00079-"), decrypt("\u0001\f\u0006\u0006\f\u000b")};
        instances = new HashMap<>();
        tag = "";
        enabled = false;
    }
}
