/*
 * Immutable holder for one string that can be written as a JSON value through Gson's JsonWriter
 * and stored as Bukkit configuration data. serialize puts the value in a one-entry map under KEY,
 * and fromMap reads it back from that same key. toString and getValue both return the stored
 * string.
 */
package quanorio;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

final class JsonString implements JsonRepresentedObject, ConfigurationSerializable {
    private final String value;

    private static final String KEY;

    static {
        char[] chars = "ns\034[\011[N|k\033W".toCharArray();
        int index = 0;
        // every character is xor-ed with a key that repeats every seven characters
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 50;
                    break;
                case 4:
                    key = 103;
                    break;
                case 5:
                    key = 60;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        } while (++index < chars.length);
        KEY = new String(chars).intern();
    }

    public JsonString(CharSequence value) {
        boolean flag = TextualComponent.flag;
        // With TextualComponent.flag false, a null value is stored as null. In every other case
        // value.toString() is called.
        this.value = value == null && !flag ? null : value.toString();
    }

    public static JsonString fromMap(Map<String, Object> data) {
        // The map must hold KEY. If it does not, data.get returns null and the toString call
        // throws NullPointerException.
        return new JsonString(data.get(KEY).toString());
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        // Gson's JsonWriter writes a JSON null when the stored value is null.
        writer.value(getValue());
    }

    /**
     * Gets the string for serialization.
     *
     * @return The string for serialization, or {@code null}
     */
    public String getValue() {
        return value;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> theSingleValue = new HashMap<>();
        // HashMap accepts a null value, so a null string is serialized as a key mapped to null.
        theSingleValue.put(KEY, value);
        return theSingleValue;
    }

    @Override
    public String toString() {
        // Returns the raw value, which can be null, unlike most toString results.
        return value;
    }
}
