/*
 * Holds static helpers for material lookup, particle effects and number formatting, choosing
 * between older and newer server APIs by comparing MinecraftVersion.getCurrent().getVersionId()
 * with fixed thresholds. Class names, method names and log text come from the strings array, which
 * the static initializer fills once at class load, so every method here needs that initializer to
 * have run.
 */
package quanorio;

import java.lang.reflect.Method;
import java.text.NumberFormat;

import org.bukkit.Location;
import org.bukkit.Material;

public class ASManager {

	public static int flag;
	
	private static final String[] strings;
	
    /**
     * Check whether the material name ends with the configured suffix
     * 
     * @return true if it matches, otherwise false 
     */
    public static boolean isNamedMaterial(Material material) {
    	// The suffix is strings[1], fixed at class load, and name() is the enum constant name, not
    	// a display name.
    	return material.name().endsWith(strings[1]);
    }
    
    /**
     * Find material by name, using legacy names on newer versions
     * 
     * @return Material
     */
    public static Material findMaterial(String input) {
    	try {
    		// Ids above 1121 use the two-argument matchMaterial with true, which searches legacy
    		// material names; older servers only have the one-argument form. A name with no match
    		// gives null, and any exception is printed and also gives null.
    		if (MinecraftVersion.getCurrent().getVersionId() > 1121) {
    			return Material.matchMaterial(input, true);
    		}
    		return Material.matchMaterial(input);
    	} catch (Exception e) {
   			e.printStackTrace();
    	}
    	return null;
    }
    
    /**
     * Play particle effect
     */
    public static void playEffect(String effect, int quantity, int radiusFactor, Location location) {
    	 int flag = ASManager.flag;
    	 Enum enumeration = null;
         // If MC version bellow 1.13
         Method method = null;
         boolean findMethod = false;
         // Below id 1130 the effect enum and a ten-parameter method on the world's spigot() object
         // are used, with the method name passed through MappingResolver before lookup. An effect
         // name missing from the enum makes Enum.valueOf throw, which is logged and ends the call.
         if (MinecraftVersion.getCurrent().getVersionId() < 1130) {
             try {
             	final String particleClassName = strings[2];
                 Class clazz = Class.forName(particleClassName);
                 enumeration = Enum.valueOf(clazz, effect);
                 Class<?> spigotClazz = location.getWorld().spigot().getClass();
                 final String methodName = strings[4];
                 
                 Class<?>[] parameterTypes = new Class<?>[] { Location.class, clazz, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE,
                 		Integer.TYPE, Integer.TYPE };
                 String mapped = MappingResolver.mapMethod(methodName, spigotClazz, parameterTypes);
                 method = spigotClazz.getMethod(mapped, parameterTypes);
                 if (flag != 0) return;
                 findMethod = method.isAccessible();
             } catch (Exception e) {
                 Core.getInstance().getLogger().info(strings[0]
                         + effect + strings[6]);
                 return;
             }
      // Else MC version 1.13+
         } else {
             try {
                 Class clazz = Class.forName(strings[5]);
                 enumeration = Enum.valueOf(clazz, effect); 
                 // Newer servers look the method up on the world itself, with the parameter types
                 // particle enum, Location, int and four doubles.
                 method = location.getWorld().getClass().getMethod(strings[3], clazz, Location.class, Integer.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE);
                 if (flag != 0) return;
                 findMethod = method.isAccessible();
             } catch (Exception e) {
                 Core.getInstance().getLogger().info(strings[0] + effect + strings[6]);
                 return;
             }
         }

         try {
             if (!findMethod) {
                 // Accessibility is forced only when the method does not already report it, so
                 // access checks do not block invoke.
                 method.setAccessible(true);
             }
             
             // spigot
             if (MinecraftVersion.getCurrent().getVersionId() < 1130) {
                 // radiusFactor fills all three spread positions and quantity is the count; invoke
                 // widens the boxed ints to the float parameters, so radiusFactor 2 arrives as
                 // 2.0f.
                 method.invoke(location.getWorld().spigot(), location, enumeration, 0, 0, radiusFactor, radiusFactor, radiusFactor, 0.0f, quantity, 32);
             } else {
            	 // normal bukkit for 1.13+
                 method.invoke(location.getWorld(), enumeration, location, quantity, radiusFactor, radiusFactor, radiusFactor, 0.0f);
             }
         } catch (Exception e) {
             Core.getInstance().getLogger().info(strings[0] + effect + strings[6]);
         }
    }
    
    /**
     * Standard way to format long numbers
     * 
     * @return Formated long
     */
    public static String formatNumber(long number) {
    	// Uses the default locale, so 1234567 becomes 1,234,567 under an English locale, with
    	// other separators elsewhere.
    	return NumberFormat.getInstance().format(number);
    }
    
    static {
        String[] decoded = new String[7];
        // The first call fills slots from 0 and returns the next free index, and the second call
        // continues from there, filling all seven slots in order.
        int index = decodeInto(decoded, 0, "irs\024<\016s\034ly\010'\020~Py8]\007oLY-\035<O\021Sn\177T1\014vWulT\026\037{Y\177l\015Oly\015=)|Nhq\031?\034\012Lpy\003\026\037{Y\177l", '\u0012');
        decodeInto(decoded, index, "Sn\177T1\014vWulT\003\030oHu{\0266\025\033<{\025&\025y\034rw\016s\033x\034lt\033*\034y", '\u0013');
        strings = decoded;
    }

    /**
     * Decode a sequence of length-prefixed segments into the target array
     * 
     * @return Next free index in the target array
     */
    private static int decodeInto(String[] target, int index, String data, char firstLength) {
        char segmentLength = firstLength;
        int position = -1;
        while (true) {
            // With firstLength 3 and data made of three chars, a char of value 2 and two more
            // chars, the first pass reads chars 0 to 2. position then moves to 3, the length 2 is
            // read there, the next pass reads chars 4 to 5, and the loop stops at 6.
            position++;
            target[index++] = decode(data.substring(position, position + segmentLength));
            if ((position += segmentLength) >= data.length()) {
                return index;
            }
            segmentLength = data.charAt(position);
        }
    }

    private static String decode(String segment) {
        char[] chars = segment.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 122;
                    break;
                case 4:
                    key = 83;
                    break;
                case 5:
                    key = 121;
                    break;
                default:
                    key = 29;
                    break;
            }
            // Each char is XORed with a key that repeats every seven chars, picked by i % 7, so
            // applying it twice restores the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
    
}
