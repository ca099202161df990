/*
 * Wraps a ProtocolLib named sound effect server packet. Each getter and setter maps to a fixed
 * field index in the PacketContainer. The no-argument constructor builds a fresh packet with
 * default field values, while the other wraps an existing container and passes TYPE along with it.
 */
package quanorio;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;

import org.bukkit.Sound;

public class WrapperPlayServerNamedSoundEffect extends AbstractPacket {

	public static final PacketType TYPE =
			PacketType.Play.Server.NAMED_SOUND_EFFECT;

	public WrapperPlayServerNamedSoundEffect() {
		super(new PacketContainer(TYPE), TYPE);
		// Fills every field with a default, so a getter called before its setter reads a default
		// value instead of an unset field.
		handle.getModifier().writeDefaults();
	}

	public WrapperPlayServerNamedSoundEffect(PacketContainer packet) {
		super(packet, TYPE);
	}

	public Sound getSoundEffect() {
		return handle.getSoundEffects().read(0);
	}

	public void setSoundEffect(Sound value) {
		handle.getSoundEffects().write(0, value);
	}

	public EnumWrappers.SoundCategory getSoundCategory() {
		return handle.getSoundCategories().read(0);
	}

	public void setSoundCategory(EnumWrappers.SoundCategory value) {
		handle.getSoundCategories().write(0, value);
	}

	/**
	 * The packet's integer fields are read in index order as x (0), y (1) and z (2), with values
	 * returned exactly as stored.
	 */
	public int getX() {
		return handle.getIntegers().read(0);
	}

	public void setX(int value) {
		handle.getIntegers().write(0, value);
	}

	public int getY() {
		return handle.getIntegers().read(1);
	}

	public void setY(int value) {
		handle.getIntegers().write(1, value);
	}

	public int getZ() {
		return handle.getIntegers().read(2);
	}

	public void setZ(int value) {
		handle.getIntegers().write(2, value);
	}

	/**
	 * Float index 0 holds the volume and index 1 holds the pitch.
	 */
	public float getVolume() {
		return handle.getFloat().read(0);
	}

	public void setVolume(float value) {
		handle.getFloat().write(0, value);
	}

	public float getPitch() {
		return handle.getFloat().read(1);
	}

	public void setPitch(float value) {
		handle.getFloat().write(1, value);
	}
}
