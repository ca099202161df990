/*
 * Exposes an entity's NBT as an NBTCompound, passing null for both parent constructor arguments.
 * getCompound fetches the entity's tag through NBTReflectionUtil on each call, and setCompound
 * writes a whole compound back to the same entity.
 */
package quanorio;

import org.bukkit.entity.Entity;

public class NBTEntity extends NBTCompound
{
    private final Entity entity;
    
    public NBTEntity(final Entity entity) {
        super(null, null);
        this.entity = entity;
    }
    
    @Override
    public Object getCompound() {
        return NBTReflectionUtil.getEntityNBTTagCompound(NBTReflectionUtil.getNMSEntity(this.entity));
    }
    
    @Override
    protected void setCompound(final Object compound) {
        NBTReflectionUtil.setEntityNBTTagCompound(compound, NBTReflectionUtil.getNMSEntity(this.entity));
    }
}
