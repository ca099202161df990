/*
 * Contract for a plugin-managed mob wrapping a Bukkit LivingEntity, covering its spawn and despawn
 * lifecycle, per-tick updates, health, hit and validity checks, naming, sound choice and a type
 * string.
 */
package quanorio;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public abstract interface CustomEntity
{
	
	public abstract void spawn(Location location);
	
	public abstract void despawn();
	
	public abstract void tick();
	
	public abstract void remove();
	
	public abstract boolean canBeHit();
	
	public abstract boolean isValid();
	
	public abstract LivingEntity getLivingEntity();
	
	public abstract double getHealth();
	
	public abstract void setHealth(double health);
	
	public abstract void update();
	
	public abstract boolean hasDefaultSounds();
	
	public abstract String getName();
	
	public abstract Location getLocation();
	
	public abstract String getType();
	
}
