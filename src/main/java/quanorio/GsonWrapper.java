/*
 * Shares one static Gson instance for converting objects to JSON and back.
 */
package quanorio;

import com.google.gson.Gson;

public class GsonWrapper
{
    private static final Gson gson;
    
    public static String toJson(final Object src) {
        return GsonWrapper.gson.toJson(src);
    }
    
    public static <T> T fromJson(final String json, final Class<T> cls) {
        try {
            final boolean flag = MinecraftVersion.flag;
            Object o = json;
            if (!flag) {
                // A null json yields null without reaching Gson.
                o = ((json == null) ? null : GsonWrapper.gson.fromJson(json, cls));
            }
            return cls.cast(o);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    static {
        gson = new Gson();
    }
}
