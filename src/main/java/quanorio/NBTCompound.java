package quanorio;

public class NBTCompound {

    protected NBTCompound(NBTCompound parent, String name) {
    }

    /** The server's compound this one reads from. */
    public Object getCompound() {
        return null;
    }

    /** Writes the server's compound back. */
    protected void setCompound(Object compound) {
    }
}
