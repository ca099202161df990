/*
 * Exposes a block state's tile-entity NBT as an NBTCompound, passing null for both parent
 * constructor arguments. Reads and writes go through NBTReflectionUtil against the wrapped
 * BlockState on each call.
 */
package quanorio;

import org.bukkit.block.BlockState;

public class NBTTileEntity extends NBTCompound
{
    private final BlockState tileEntity;
    
    public NBTTileEntity(final BlockState tileEntity) {
        super(null, null);
        this.tileEntity = tileEntity;
    }
    
    @Override
    public Object getCompound() {
        return NBTReflectionUtil.getTileEntityNBTTagCompound(this.tileEntity);
    }
    
    @Override
    protected void setCompound(final Object compound) {
        NBTReflectionUtil.setTileEntityNBTTagCompound(this.tileEntity, compound);
    }
}
