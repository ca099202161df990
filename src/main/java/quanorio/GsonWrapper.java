package quanorio;

import com.google.gson.Gson;

public class GsonWrapper
{
    private static final Gson a;
    
    public static String a(final Object src) {
        return GsonWrapper.a.toJson(src);
    }
    
    public static <T> T a(final String json, final Class<T> cls) {
        try {
            final boolean flag = MinecraftVersion.b;
            Object o = json;
            if (!flag) {
                o = ((json == null) ? null : GsonWrapper.a.fromJson(json, cls));
            }
            return cls.cast(o);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    static {
        a = new Gson();
    }
}
