/*
 * Reflection helpers that find the server implementation's package, call methods and constructors,
 * and read or write fields by name, with each name passed through MappingResolver before lookup.
 * Failures are logged at FINE or INFO and turned into a null return instead of an exception, so
 * callers cannot tell a failed call from one that returned null. Separators, markers and log text
 * come from the strings table, which the static initializer fills before any method can run. Every
 * method or field access switches accessibility on for the call and restores the earlier flag in a
 * finally block.
 */
package quanorio;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

public class ReflectionUtil {

	/**
	 * Twelve entries filled by the static block; methods use them by index for split separators, a
	 * marker and log text.
	 */
	private static final String[] strings;
	private static final Logger LOGGER;

	public static String getServerVersion() {
		// Takes the piece at index 3 after splitting, so a package name with fewer than four
		// pieces throws ArrayIndexOutOfBoundsException.
		return getServerPackageName().split(strings[4])[3];
	}

	public static String getPackageVersion(Object object) {
		if (object == null) {
			return "";
		}
		return object.getClass().getPackage().getName().split(strings[4])[3];
	}

	public static String getNmsVersion() {
		return getNmsPackageName().split(strings[4])[3];
	}

	public static String getNmsPackageName() {
		// The method name comes from strings[9]; a null result, whether missing or failing, falls
		// back to the fixed strings[8].
		final Object craftServer = invokeMethod(Bukkit.getServer(), strings[9]);
		if (craftServer == null) {
			return strings[8];
		}
		return craftServer.getClass().getPackage().getName();
	}

	public static String getServerPackageName() {
		return Bukkit.getServer().getClass().getPackage().getName();
	}

	public static String getPackageName(Object object) {
		if (object == null) {
			return "";
		}
		return object.getClass().getPackage().getName();
	}

	/**
	 * Walks up the class hierarchy of the object and returns the first class
	 * whose canonical name does not contain the marker string.
	 *
	 * @param object
	 *            object whose base class is to be found
	 * @return base class, or null if the object is null
	 */
	public static Class<?> findBaseClass(Object object) {
		Class<?> clazz = object == null ? null : object.getClass();
		while (clazz != null) {
			if (!clazz.getCanonicalName().contains(strings[6])) {
				return clazz;
			}
			clazz = clazz.getSuperclass();
		}
		// The loop exits only when clazz is null, so null is also returned when every class up the
		// chain contains the marker.
		return clazz;
	}

	public static <T> T invokeStatic(Class<?> clazz, String methodName, Object... args) {
		try {
			Class<?>[] types = new Class[args.length];
			int i = 0;
			for (Object arg : args) {
				// Parameter types are the base classes found above, so a null argument yields a
				// null type.
				types[i++] = findBaseClass(arg);
			}
			Method method = findMethod(clazz, methodName, types);

			boolean access = method.isAccessible();
			method.setAccessible(true);
			try {
				// The null receiver makes this a static call; the unchecked cast means a wrong T
				// only fails later, at the caller.
				return (T) method.invoke(null, args);
			} finally {
				method.setAccessible(access);
			}

		} catch (NoSuchMethodException e) {
			// A missing method is logged at FINE; a method that ran and threw, or was
			// inaccessible, is logged at INFO with the exception.
			LOGGER.fine(strings[7] + methodName + strings[0] + clazz);
		} catch (InvocationTargetException | IllegalAccessException e) {
			LOGGER.log(Level.INFO, strings[2] + methodName + strings[0] + clazz + strings[3], e);
		}
		return null;
	}

	/**
	 * Invokes a method with the given parameter types on the object.
	 *
	 * @param object
	 *            The object to call the method from
	 * @param methodName
	 *            The name of the method to invoke
	 * @param types
	 *            Parameter types of the method
	 * @param args
	 *            Parameters for the method
	 * @return The method's result, or null if the object is null or the call
	 *         fails.
	 */
	public static <T> T invokeMethodWithTypes(Object object, String methodName, Class[] types, Object... args) {
		if (object == null) {
			return null;
		}
		final Class<?> clazz = object.getClass();
		try {
			Method method = findMethod(clazz, methodName, types);

			boolean access = method.isAccessible();
			method.setAccessible(true);
			try {
				return (T) method.invoke(object, args);
			} finally {
				method.setAccessible(access);
			}

		} catch (NoSuchMethodException | AbstractMethodError e) {
			// AbstractMethodError is caught with NoSuchMethodException, so both end as a FINE log
			// and a null result.
			LOGGER.fine(strings[7] + methodName + "" + Arrays.asList(types) + strings[11] + clazz);
		} catch (InvocationTargetException | IllegalAccessException e) {
			LOGGER.log(Level.INFO,
					strings[2] + methodName + strings[0] + object + strings[3], e);
		}
		return null;
	}

	private static Method findMethod(Class<?> clazz, String methodName, Class[] types) throws NoSuchMethodException {
		try {
			// getDeclaredMethod sees any access level but only this class; the getMethod fallback
			// adds public inherited methods, so non-public inherited methods are not found.
			return clazz.getDeclaredMethod(MappingResolver.mapMethod(methodName, clazz, types), types);
		} catch (NoSuchMethodException e) {
			return clazz.getMethod(MappingResolver.mapMethod(methodName, clazz, types), types);
		}
	}

	public static <T> T invokeMethod(Object object, String methodName, Object... args) {
		if (object == null) {
			return null;
		}
		Class[] types = new Class[args.length];
		int i = 0;
		for (Object arg : args) {
			// Uses exact runtime classes, so a method declared with a supertype or primitive
			// parameter, such as int for an Integer argument, will not match.
			types[i++] = arg == null ? null : arg.getClass();
		}
		return invokeMethodWithTypes(object, methodName, types, args);
	}

	public static <T> T getField(Object object, String field) {
		try {
			Field fieldRef = findField(object, field);
			boolean access = fieldRef.isAccessible();
			fieldRef.setAccessible(true);
			try {
				return (T) fieldRef.get(object);
			} finally {
				fieldRef.setAccessible(access);
			}

		} catch (NoSuchFieldException | IllegalAccessException e) {
			LOGGER.fine(strings[5] + field + strings[0] + object);
		}
		return null;
	}

	private static Field findField(Object object, String field) throws NoSuchFieldException {
		return findFieldInClass(object.getClass(), field);
	}

	private static Field findFieldInClass(Class<?> clazz, String field) throws NoSuchFieldException {
		if (clazz == null) {
			// Reached after the whole superclass chain has been searched without a match.
			throw new NoSuchFieldException(strings[10] + field);
		}
		try {
			// At each level the declared field is tried first, then a public one, before the
			// search moves to the superclass.
			return clazz.getDeclaredField(MappingResolver.mapField(clazz, field));
		} catch (NoSuchFieldException e) {
			try {
				return clazz.getField(MappingResolver.mapField(clazz, field));
			} catch (NoSuchFieldException e1) {
				return findFieldInClass(clazz.getSuperclass(), field);
			}
		}
	}

	public static <T> void setField(Object object, String field, T value) {
		try {
			Field fieldRef = findField(object, field);
			boolean access = fieldRef.isAccessible();
			fieldRef.setAccessible(true);
			try {
				fieldRef.set(object, value);
			} finally {
				fieldRef.setAccessible(access);
			}
		} catch (NoSuchFieldException | IllegalAccessException e) {
			LOGGER.fine(strings[5] + field + strings[0] + object);
		}
	}

	public static <T> T newInstanceWithTypes(String className, Class<?>[] clazz, Object... parameters) {
		try {
			// The class name is mapped with mapDescriptor, and the constructor must match the
			// given parameter types exactly; any lookup or construction failure is logged at FINE
			// and yields null.
			return (T) Class.forName(MappingResolver.mapDescriptor(className)).getDeclaredConstructor(clazz).newInstance(parameters);
		} catch (InstantiationException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
			LOGGER.fine(strings[1] + className + "" + e);
		}
		return null;
	}

	public static <T> T newInstance(String className, Object... parameters) {
		Class[] classes = new Class[parameters.length];
		int i = 0;
		for (Object argument : parameters) {
			// Same exact-runtime-class rule as invokeMethod, so constructors with supertype or
			// primitive parameters will not match.
			classes[i++] = argument == null ? null : argument.getClass();
		}
		return newInstanceWithTypes(className, classes, parameters);
	}

	static {
		// Decodes the string table: each chunk is prefixed by its length and XOR-masked
		String[] decoded = new String[12];
		// Number of entries written so far; it also serves as the index of the next entry.
		int count = 0;
		String data = "h|.\003\025\013z5O\000%&'a`O\013d,hv,B\027vh\030\013z5O\000%&'a`J\012s'#p`N\001q 'q`\031hb)W\014%< p`D\015s-&5!Q\003p%-{4P\002\024;";
		int dataLength = data.length();
		int chunkLength = 4;
		// Starts at -1 because the loop increments pos before reading each chunk.
		int pos = -1;
		boolean secondPart = false;
		while (true) {
			pos++;
			// The chunk runs from pos for chunkLength characters; the first chunk of the first
			// string is four characters long.
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int key;
				// The key cycles with the character's position in the chunk, restarting at zero
				// for every chunk.
				switch (k % 7) {
					case 0:
						key = 72;
						break;
					case 1:
						key = 21;
						break;
					case 2:
						key = 64;
						break;
					case 3:
						key = 35;
						break;
					case 4:
						key = 100;
						break;
					case 5:
						key = 5;
						break;
					default:
						key = 72;
						break;
				}
				chars[k] = (char) (chars[k] ^ key);
				k++;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			// After a chunk, pos points at the character that holds the next chunk's length; once
			// past the end, the current string is finished.
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			// The second string starts with a fixed first chunk length of 23, and secondPart makes
			// the loop stop once it is used up.
			data = "\013z5O\000%&'a`B\007f-;f`E\015`$,5\001l\026\013z5O\000%&'a`E\015k,hx%W\014j,h\035&p4\015\011l&-v2B\002qf;p2U\001wf>$\037\022RZ\032{\011/p4p\001w>-g\017\006z`P\021f hs)F\010arh\004h|.\003";
			dataLength = data.length();
			chunkLength = 23;
			pos = -1;
			secondPart = true;
		}
		strings = decoded;
		// Assigned after strings, in the same initializer, so both finals are set before any
		// static method runs.
		LOGGER = Logger.getLogger(ReflectionUtil.class.getName());
	}

}
