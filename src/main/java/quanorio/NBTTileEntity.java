package quanorio;

import org.bukkit.block.BlockState;

public class NBTTileEntity extends NBTCompound
{
    private final BlockState d;
    
    public NBTTileEntity(final BlockState tileEntity) {
        super(null, null);
        this.d = tileEntity;
    }
    
    @Override
    public Object a() {
        return NBTReflectionUtil.a(this.d);
    }
    
    @Override
    protected void a(final Object compound) {
        NBTReflectionUtil.a(this.d, compound);
    }
}
