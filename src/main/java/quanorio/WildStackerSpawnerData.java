/*
 * Holds data for one WildStacker-managed spawner: entity name, location, owner and a stack amount
 * that is exposed as the upgrade level. The material, hologram, update, reset and setEntityType
 * methods do nothing or return null or false. countStacked is the only method that asks the live
 * block for its state.
 */
package quanorio;

import com.bgsoftware.wildstacker.api.objects.StackedSpawner;
import com.gmail.filoghost.holographicdisplays.api.Hologram;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class WildStackerSpawnerData implements AdvancedSpawnerData {
	private String entityName;
	private LocalLocation location;
	private UUID ownerId;
	private int stackAmount;
	/**
	 * amount becomes stackAmount, which getUpgradeLevel and setUpgradeLevel read and write;
	 * setStackAmount leaves it untouched.
	 */
	public WildStackerSpawnerData(LocalLocation location, String entityName, int x, UUID ownerId, int amount) {
		this.entityName = entityName;
		this.location = location;
		this.ownerId = ownerId;
		this.stackAmount = amount;
	}
	@Override
	public void setEntityType(EntityType entity) {
		
	}
	@Override
	public Hologram getHologram() {
		return null;
	}
	@Override
	public Material getMaterial() {
		return null;
	}
	@Override
	public void setMaterial(Material material) {
		
	}
	@Override
	public boolean removeHologram() {
		return false;
	}
	@Override
	public int countStacked(Block spawner) {
		// The cast throws ClassCastException if the block's state is not a CreatureSpawner.
		CreatureSpawner spawnerHere = (CreatureSpawner)spawner.getState();
		// When WildStacker is available the stacked spawner is looked up at once. Otherwise a null
		// state gives 0, and a non-null state takes the same lookup.
		if(WildStackerInject.available) {
		StackedSpawner block = WildStackerInject.getStackedSpawner(spawnerHere);
		return block.getStackAmount();
		}
		else if(spawnerHere == null) {
			return 0;
		}else {
			StackedSpawner block = WildStackerInject.getStackedSpawner(spawnerHere);
			return block.getStackAmount();
		}
	}
	@Override
	public void update() {
		
	}
	@Override
	public void setStackAmount(int i) {
		
	}
	@Override
	public void reset() {
		
	}
	/**
	 * Returns the amount from the constructor or the last setUpgradeLevel call.
	 */
	@Override
	public int getUpgradeLevel() {
		return this.stackAmount;
	}
	@Override
	public UUID getOwnerId() {
		return this.ownerId;
	}
	@Override
	public String getEntityName() {
		return this.entityName;
	}
	@Override
	public LocalLocation getLocation() {
		return this.location;
	}
	@Override
	public void setUpgradeLevel(int amount) {
		this.stackAmount = amount;
	}
}
