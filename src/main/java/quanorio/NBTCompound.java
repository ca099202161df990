package quanorio;

public class NBTCompound {

    private final NBTCompound parent;
    private final String name;

    protected NBTCompound(NBTCompound parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public NBTCompound getParent() {
        return parent;
    }

    /** The server's compound this one reads from. */
    public Object a() {
        return parent == null ? null : parent.a();
    }

    /** Writes the server's compound back. */
    protected void a(Object compound) {
        if (parent != null) {
            parent.a(compound);
        }
    }
}
