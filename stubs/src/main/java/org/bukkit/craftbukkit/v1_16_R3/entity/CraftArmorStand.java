// Stand-in for CraftBukkit's CraftArmorStand: poses, flags, helmet and item in hand (both dropped on death).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
    private EulerAngle head = EulerAngle.ZERO, rightArm = new EulerAngle(Math.toRadians(-15), 0, Math.toRadians(10));
    private boolean basePlate = true, visible = true, arms, small;
    private ItemStack hand, helmet;

    public CraftArmorStand(CraftWorld world, Location location) { super(world, EntityType.ARMOR_STAND, location); }

    private static ItemStack orAir(ItemStack item) { return item == null ? new ItemStack(Material.AIR) : item; }
    private static ItemStack copy(ItemStack item) { return item == null || item.getType().isAir() ? null : item.clone(); }
    @Override protected List<ItemStack> defaultDrops() {
        List<ItemStack> drops = super.defaultDrops();
        for (ItemStack item : new ItemStack[] {hand, helmet}) if (item != null) drops.add(item.clone());
        return drops;
    }
    public ItemStack getItemInHand() { return orAir(hand); }
    public void setItemInHand(ItemStack item) { hand = copy(item); }
    public ItemStack getHelmet() { return orAir(helmet); }
    public void setHelmet(ItemStack item) { helmet = copy(item); }
    public EulerAngle getRightArmPose() { return rightArm; }
    public void setRightArmPose(EulerAngle pose) { rightArm = pose; }
    public EulerAngle getHeadPose() { return head; }
    public void setHeadPose(EulerAngle pose) { head = pose; }
    public boolean hasBasePlate() { return basePlate; }
    public void setBasePlate(boolean basePlate) { this.basePlate = basePlate; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean hasArms() { return arms; }
    public void setArms(boolean arms) { this.arms = arms; }
    public boolean isSmall() { return small; }
    public void setSmall(boolean small) { this.small = small; }
}
