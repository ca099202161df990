// Stand-in for Bukkit's Color: an RGB colour (leather armour dye).
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("Color")
public final class Color implements ConfigurationSerializable {
    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        if ((red | green | blue) >> 8 != 0) throw new IllegalArgumentException("Colour component out of range: " + red + "," + green + "," + blue);
        this.red = red; this.green = green; this.blue = blue;
    }
    public static Color fromRGB(int red, int green, int blue) { return new Color(red, green, blue); }
    public static Color fromRGB(int rgb) {
        if ((rgb >> 24) != 0) throw new IllegalArgumentException("Extraneous data in: " + rgb);
        return new Color(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF);
    }
    public int asRGB() { return red << 16 | green << 8 | blue; }
    /**
     * hashCode is not overridden here, so equal colours can hash differently; Bukkit's Color
     * hashes by its RGB value.
     */
    @Override public boolean equals(Object o) { return o instanceof Color && ((Color) o).asRGB() == asRGB(); }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("RED", red); map.put("BLUE", blue); map.put("GREEN", green);
        return map;
    }
    public static Color deserialize(Map<String, Object> map) {
        return fromRGB(((Number) map.get("RED")).intValue(), ((Number) map.get("GREEN")).intValue(), ((Number) map.get("BLUE")).intValue());
    }
}
