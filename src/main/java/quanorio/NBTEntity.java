package quanorio;

import org.bukkit.entity.Entity;

public class NBTEntity extends NBTCompound
{
    private final Entity d;
    
    public NBTEntity(final Entity entity) {
        super(null, null);
        this.d = entity;
    }
    
    @Override
    public Object a() {
        return NBTReflectionUtil.c(NBTReflectionUtil.a(this.d));
    }
    
    @Override
    protected void a(final Object compound) {
        NBTReflectionUtil.a(compound, NBTReflectionUtil.a(this.d));
    }
}
