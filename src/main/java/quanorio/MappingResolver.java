/*
 * Translates class descriptors, method names and field names into replacement names through a
 * hash-keyed table, and returns the input unchanged when no entry matches or a step fails. Each
 * public mapper builds a lookup key from the owner's internal name plus separator-joined parts.
 * lookupByDigest then hashes that key, finds a packed value in hashToName, and has xorWithDigest
 * unpack it with a second, salted hash. When the owner itself has no entry, searchHierarchy
 * retries the same suffix under each supertype from getHierarchy. All fields are static and
 * shared, including the digest instance, a result cache and a hierarchy cache, and table entries
 * are parsed by putEncodedEntries from strings that decodeString produces.
 */
package quanorio;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class MappingResolver {
	private static int counter;
	/**
	 * Appended to the lookup key before hashing, to derive the XOR key that xorWithDigest applies.
	 */
	private static String salt;
	/**
	 * Encoding that turns lookup keys into bytes for both hashes.
	 */
	private static String charsetName;
	/**
	 * Shared by lookupByDigest and xorWithDigest, which each reset it before use; the public
	 * mappers test it for null before attempting any lookup.
	 */
	private static MessageDigest digest;
	/**
	 * Maps the signed BigInteger value of a key's hash to the packed replacement name that
	 * xorWithDigest unpacks.
	 */
	private static HashMap hashToName;
	
	/**
	 * Per-class overrides that mapClassName consults when it spells parameter types into a method
	 * key.
	 */
	private static HashMap classNames;
	private static final boolean verbose = false;
	/**
	 * Joins the parts of every lookup key: it precedes the member name, follows a method name,
	 * ends a class key and follows each parameter type.
	 */
	private static String separator;
	
	/**
	 * Feeds four decoded strings into the given map, each parsed as one or more packed entries.
	 */
	private static void addDefaults(HashMap map){
		putEncodedEntries(map, decodeString(-6221, 30287));
		putEncodedEntries(map, decodeString(-6217, -8212));
		putEncodedEntries(map, decodeString(-6219, 243));
		putEncodedEntries(map, decodeString(-6224, -15732));
	}
	
	private static void reserveB(HashMap map) {}
	private static void reserveC(HashMap map) {}
	private static void reserveD(HashMap map) {}
	private static void reserveE(HashMap map) {}
	private static void reserveF(HashMap map) {}
	private static void reserveG(HashMap map) {}
	private static void reserveH(HashMap map) {}
	private static void reserveI(HashMap map) {}
	private static void reserveJ(HashMap map) {}
	private static void reserveK(HashMap map) {}

	// Each entry is a length-prefixed value followed by a length-prefixed base-36 key.
	private static void putEncodedEntries(HashMap map, String string){
		// Each length prefix is one char whose code is the length, so no delimiters are needed;
		// for a char of code 3, then a b c, then a char of code 2, then 1 0, the value is "abc"
		// and the key is BigInteger("10", 36) = 36. The body runs before the check, so an empty
		// string throws StringIndexOutOfBoundsException, and so does a prefix longer than the
		// remaining text.
		int count = string.length();
		int pos = 0;
		do {
			char rc = string.charAt(pos++);
			String values = string.substring(pos, pos + rc);
			pos += values.length();
			rc = string.charAt(pos++);
			String keys = string.substring(pos, pos + rc);
			pos += keys.length();

			// Keys are base-36 BigIntegers so that they compare equal by value to new
			// BigInteger(digest) in lookupByDigest; a later duplicate key replaces the earlier
			// value.
			map.put(new BigInteger(keys, 36), values);
		} while(pos < count);
	}

	/**
	 * Accepts a name with optional leading '[' dimensions and an optional L...; wrapper, in dotted
	 * or slashed form, and rebuilds the same wrapping around the mapped core. For
	 * "[[Ljava.lang.String;" it counts 2 dimensions, strips L and ;, looks up "java/lang/String"
	 * plus separator, and returns "[[L" + mapped name with slashes turned back to dots + ";".
	 */
	public static String mapDescriptor(String st){
		if(digest == null) return st;
		try {
			// lastIndexOf gives -1 when there is no bracket, so arrayCount is 0 for plain names.
			int arrayCount = st.lastIndexOf("[") + 1;
			String rawSt = st.substring(arrayCount);
			// This returns "[I" at once, while a bare "I" without brackets still goes through the
			// lookup.
			if(arrayCount > 0 && rawSt.length() == 1) // primitive
				return st;
			// An empty core makes charAt throw, and the catch below turns that into returning the
			// input.
			boolean hasClass = rawSt.charAt(0) == 'L' && rawSt.charAt(rawSt.length() - 1) == ';';
			if(hasClass)
				rawSt = rawSt.substring(1, rawSt.length() - 1);
			// Keys use slash form, so dotted input is converted for the lookup and converted back
			// afterwards, while input already in slash form stays slashed.
			boolean hasPackage = rawSt.indexOf('.') > -1;
			if(hasPackage)
				rawSt = rawSt.replace('.', '/');
			rawSt = lookupByDigest(rawSt + separator);
			if(rawSt == null) {
				return st;
			}
			if(hasPackage)
				rawSt = rawSt.replace('/', '.');
			StringBuilder sb = new StringBuilder();
			for(int x = 0; x < arrayCount; x++)
				sb.append('[');
			if(hasClass)
				sb.append('L');
			sb.append(rawSt);
			if(hasClass)
				sb.append(';');
			st = sb.toString();
			return st;
		}catch(Throwable t){
		}
		return st;
	}
	

	/**
	 * The key is owner internal name, separator, name, separator, then each parameter name
	 * followed by separator; m(String) on a.B gives "a/B" sep "m" sep "java/lang/String" sep when
	 * classNames has no override. The owner key is tried first and the supertypes after it, so a
	 * method whose entry sits under a supertype is still found when looked up on a subclass.
	 */
	public static String mapMethod(String methodName, Class owner, Class[] paramTypes)
	{
		if(digest != null && owner != null){
			try {
				String ownerName = owner.getName().replace('.', '/');
				StringBuilder sb = new StringBuilder();
				sb.append(separator);
				sb.append(methodName);
				sb.append(separator);
				// A null or empty parameter array leaves the key ending right after the name's
				// separator, so both cases share one key.
				if(paramTypes != null && paramTypes.length > 0){
					for(int x = 0; x < paramTypes.length; x++){
						sb.append(mapClassName(paramTypes[x]));
						sb.append(separator);
					}
				}
				String dec = sb.toString();
				String obInfo = lookupByDigest(ownerName + dec);
				if(obInfo != null){
					return obInfo;
				}
				
				obInfo = searchHierarchy(owner, dec);
				if(obInfo != null){
					return obInfo;
				}
			}catch(Throwable t){}
		}
		return methodName;
	}
	
	/**
	 * The key is owner internal name, separator and field name, with no trailing separator, unlike
	 * method keys; field x of a.B gives "a/B" + separator + "x".
	 */
	public static String mapField(Class owner, String fieldName)
	{
		if(digest != null && owner != null){
			try {
				String ownerName = owner.getName().replace('.', '/');
				StringBuilder sb = new StringBuilder();
				sb.append(separator);
				sb.append(fieldName);
				String dec = sb.toString();
				String obInfo = lookupByDigest(ownerName + dec);
				if(obInfo != null){
					return obInfo;
				}
				
				obInfo = searchHierarchy(owner, dec);
				if(obInfo != null){
					return obInfo;
				}
			}catch(Throwable t){}
		}
		return fieldName;
	}
	
	/**
	 * Hits and misses are both stored in resultCache, so once a lookup completes, the same key is
	 * answered without hashing.
	 */
	private static String lookupByDigest(String st){
		String result = (String)resultCache.get(st);
		// The second test always holds when the first does, so this branch runs exactly when the
		// key is absent from the cache.
		if(result == null && result != ""){ //not cached yet
			// reset clears any input that an interrupted earlier call may have left in the shared
			// digest.
			digest.reset();
			try {
				digest.update(st.getBytes(charsetName));
			} catch (UnsupportedEncodingException e) {
			}
			byte[] dig = digest.digest();
			// BigInteger(byte[]) reads the hash as signed big-endian two's complement, so a hash
			// whose first byte is 0x80 or more gives a negative key.
			BigInteger bi = new BigInteger(dig);
			result = (String)hashToName.get(bi);
			if(result != null){
				// The hit is packed; xorWithDigest unpacks it with a key derived from the same
				// input plus salt.
				result = xorWithDigest(st, result);
				resultCache.put(st, result);
			}
			else 
				resultCache.put(st, ""); //indicate that search was completed
		}
		// The == test works because both sentinel uses are the same interned literal; a mapped
		// name equal to "" is also reported as a miss.
		if(result == "") //translate back to a null
			return null;
		return result;
	}
	
	/**
	 * XOR is its own inverse, so the same routine both packs and unpacks a name under a given key
	 * and salt.
	 */
	private static String xorWithDigest(String st, String packedString){
		digest.reset();
		byte[] inputBytes = null;
		try {
			inputBytes = (st + salt).getBytes(charsetName);
		}catch(UnsupportedEncodingException e){}
		digest.update(inputBytes);
		byte[] dig = digest.digest();
		
		char[] indata = packedString.toCharArray();
		StringBuilder sb = new StringBuilder(indata.length);
		
		for(int idx = 0 ; idx < indata.length ; idx++){
			int c = indata[idx];
			byte digchar;
			// Both branches pick dig[idx] while idx is inside the hash; only indexes at or past
			// its length wrap, so with a 16-byte hash the char at index 16 uses byte 0 again.
			if(idx < dig.length - 1)
				digchar = dig[idx];
			else
				digchar = dig[idx % dig.length];
			// Casting a negative byte to char sign-extends it, so byte -1 becomes 0xFFFF and the
			// char's high 8 bits are flipped too.
			c ^= (char)digchar;
			sb.append((char)c);
		}
		return sb.toString();
	}
	
	/**
	 * Tries the member suffix under each supertype in getHierarchy order and returns the first
	 * hit; the owner itself is not in the list, since callers try it before calling this.
	 */
	private static String searchHierarchy(Class owner, String dec) {
		ArrayList ts = getHierarchy(owner);
		String fullDec;
		String obInfo;
		int size = ts.size();
		for(int idx = 0 ; idx < size ; idx++){
			fullDec = (String)ts.get(idx);
			obInfo = lookupByDigest(fullDec + dec);
			if(obInfo != null) {
				return obInfo;
			}
		}
		return null;
	}
	
	/**
	 * A classNames override wins; otherwise it returns the binary name with slashes, so an array
	 * type yields forms like "[Ljava/lang/String;".
	 */
	private static String mapClassName(Class c){
		if(classNames.containsKey(c))
			return (String)classNames.get(c);
		else
			return c.getName().replace('.', '/');
	}
	
	/**
	 * Maps a lookup key to its resolved name, or to "" for a completed miss.
	 */
	private static HashMap resultCache;
	/**
	 * Maps a class name to its ordered supertype list.
	 */
	private static HashMap hierarchyCache;
	/**
	 * Builds the list once per class name and returns the same cached list object afterwards, so
	 * callers must not modify it.
	 */
	private static ArrayList getHierarchy(Class clazz)
	{
		String name = clazz.getName();
		ArrayList ts = (ArrayList)hierarchyCache.get(name);
		if(ts != null)
			return ts;
		
		ts = new ArrayList();
		collectSupertypes(clazz, ts, new HashMap());
		hierarchyCache.put(name, ts);
		return ts;
	}
	
	/**
	 * For C extends B implements I, where B extends Object implements J, the list is B, Object, J,
	 * I: a superclass's whole subtree is added before the class's own interfaces, and the class
	 * itself is never added.
	 */
	private static void collectSupertypes(Class clazz, ArrayList ts, HashMap seen){
		// Depth-first walk over superclasses and interfaces; each type is added once.
		Class superClass = clazz.getSuperclass();
		// seen keeps an interface reached along two paths from being listed or walked twice;
		// interfaces have a null superclass, so only their superinterfaces are followed.
		if(superClass != null && !seen.containsKey(superClass)){
			ts.add(internalName(superClass));
			seen.put(superClass, superClass);
			collectSupertypes(superClass, ts, seen);
		}
		
		Class[] interfaces = clazz.getInterfaces();
		for(int idx = 0 ; idx < interfaces.length ; idx++){
			Class t1 = interfaces[idx];
			if(!seen.containsKey(t1)){
				ts.add(internalName(t1));
				seen.put(t1, t1);
				collectSupertypes(t1, ts, seen);
			}
		}
	}
	
	private static String internalName(Class clazz){
		return clazz.getName().replace('.', '/');
	}
	
	/**
	 * Encoded strings; decodedCache holds each decoded result at the same index and is filled
	 * lazily.
	 */
	private static final String[] stringTable;
	private static final String[] decodedCache;
	// No mapping table ships: digest stays null and every name maps to itself.
	static { stringTable = new String[0]; decodedCache = new String[0]; }
	
	/**
	 * Decodes stringTable[index] on first use and caches the interned result; parts selects the
	 * index and keyPart supplies two seed bytes.
	 */
	private static String decodeString(int parts, int keyPart)
	{
		// The XOR and the 16-bit mask give an index from 0 to 65535, which has to lie inside both
		// arrays.
		int index = 0xffffe7b1 ^ parts;
		index &= 0xffff;
		if(decodedCache[index] == null){
			char[] st = stringTable[index].toCharArray();
			// The low byte of the first stored char picks an offset from the switch; 0xff has no
			// case and keeps 93.
			int initialEen = st[0];
			int offset = 93;
			switch(0xff & initialEen){
			case 0x0: offset = 203; break;
			case 0x1: offset = 134; break;
			case 0x2: offset = 13; break;
			case 0x3: offset = 164; break;
			case 0x4: offset = 123; break;
			case 0x5: offset = 47; break;
			case 0x6: offset = 128; break;
			case 0x7: offset = 157; break;
			case 0x8: offset = 158; break;
			case 0x9: offset = 200; break;
			case 0xa: offset = 224; break;
			case 0xb: offset = 108; break;
			case 0xc: offset = 145; break;
			case 0xd: offset = 9; break;
			case 0xe: offset = 187; break;
			case 0xf: offset = 227; break;
			case 0x10: offset = 167; break;
			case 0x11: offset = 72; break;
			case 0x12: offset = 37; break;
			case 0x13: offset = 74; break;
			case 0x14: offset = 58; break;
			case 0x15: offset = 234; break;
			case 0x16: offset = 77; break;
			case 0x17: offset = 30; break;
			case 0x18: offset = 100; break;
			case 0x19: offset = 207; break;
			case 0x1a: offset = 69; break;
			case 0x1b: offset = 67; break;
			case 0x1c: offset = 185; break;
			case 0x1d: offset = 131; break;
			case 0x1e: offset = 254; break;
			case 0x1f: offset = 29; break;
			case 0x20: offset = 82; break;
			case 0x21: offset = 1; break;
			case 0x22: offset = 217; break;
			case 0x23: offset = 221; break;
			case 0x24: offset = 161; break;
			case 0x25: offset = 240; break;
			case 0x26: offset = 3; break;
			case 0x27: offset = 168; break;
			case 0x28: offset = 251; break;
			case 0x29: offset = 239; break;
			case 0x2a: offset = 208; break;
			case 0x2b: offset = 125; break;
			case 0x2c: offset = 244; break;
			case 0x2d: offset = 186; break;
			case 0x2e: offset = 56; break;
			case 0x2f: offset = 193; break;
			case 0x30: offset = 143; break;
			case 0x31: offset = 101; break;
			case 0x32: offset = 121; break;
			case 0x33: offset = 201; break;
			case 0x34: offset = 36; break;
			case 0x35: offset = 16; break;
			case 0x36: offset = 12; break;
			case 0x37: offset = 142; break;
			case 0x38: offset = 215; break;
			case 0x39: offset = 35; break;
			case 0x3a: offset = 146; break;
			case 0x3b: offset = 236; break;
			case 0x3c: offset = 41; break;
			case 0x3d: offset = 66; break;
			case 0x3e: offset = 159; break;
			case 0x3f: offset = 85; break;
			case 0x40: offset = 225; break;
			case 0x41: offset = 95; break;
			case 0x42: offset = 218; break;
			case 0x43: offset = 0; break;
			case 0x44: offset = 105; break;
			case 0x45: offset = 91; break;
			case 0x46: offset = 189; break;
			case 0x47: offset = 57; break;
			case 0x48: offset = 144; break;
			case 0x49: offset = 15; break;
			case 0x4a: offset = 76; break;
			case 0x4b: offset = 60; break;
			case 0x4c: offset = 55; break;
			case 0x4d: offset = 52; break;
			case 0x4e: offset = 130; break;
			case 0x4f: offset = 216; break;
			case 0x50: offset = 198; break;
			case 0x51: offset = 245; break;
			case 0x52: offset = 163; break;
			case 0x53: offset = 177; break;
			case 0x54: offset = 179; break;
			case 0x55: offset = 211; break;
			case 0x56: offset = 102; break;
			case 0x57: offset = 235; break;
			case 0x58: offset = 246; break;
			case 0x59: offset = 59; break;
			case 0x5a: offset = 49; break;
			case 0x5b: offset = 94; break;
			case 0x5c: offset = 6; break;
			case 0x5d: offset = 156; break;
			case 0x5e: offset = 210; break;
			case 0x5f: offset = 184; break;
			case 0x60: offset = 38; break;
			case 0x61: offset = 133; break;
			case 0x62: offset = 223; break;
			case 0x63: offset = 180; break;
			case 0x64: offset = 139; break;
			case 0x65: offset = 191; break;
			case 0x66: offset = 250; break;
			case 0x67: offset = 92; break;
			case 0x68: offset = 116; break;
			case 0x69: offset = 112; break;
			case 0x6a: offset = 24; break;
			case 0x6b: offset = 5; break;
			case 0x6c: offset = 48; break;
			case 0x6d: offset = 178; break;
			case 0x6e: offset = 247; break;
			case 0x6f: offset = 205; break;
			case 0x70: offset = 153; break;
			case 0x71: offset = 113; break;
			case 0x72: offset = 237; break;
			case 0x73: offset = 188; break;
			case 0x74: offset = 111; break;
			case 0x75: offset = 253; break;
			case 0x76: offset = 252; break;
			case 0x77: offset = 181; break;
			case 0x78: offset = 11; break;
			case 0x79: offset = 40; break;
			case 0x7a: offset = 50; break;
			case 0x7b: offset = 214; break;
			case 0x7c: offset = 220; break;
			case 0x7d: offset = 120; break;
			case 0x7e: offset = 140; break;
			case 0x7f: offset = 150; break;
			case 0x80: offset = 212; break;
			case 0x81: offset = 118; break;
			case 0x82: offset = 233; break;
			case 0x83: offset = 107; break;
			case 0x84: offset = 176; break;
			case 0x85: offset = 115; break;
			case 0x86: offset = 106; break;
			case 0x87: offset = 73; break;
			case 0x88: offset = 154; break;
			case 0x89: offset = 232; break;
			case 0x8a: offset = 79; break;
			case 0x8b: offset = 54; break;
			case 0x8c: offset = 21; break;
			case 0x8d: offset = 160; break;
			case 0x8e: offset = 75; break;
			case 0x8f: offset = 81; break;
			case 0x90: offset = 114; break;
			case 0x91: offset = 80; break;
			case 0x92: offset = 63; break;
			case 0x93: offset = 109; break;
			case 0x94: offset = 137; break;
			case 0x95: offset = 141; break;
			case 0x96: offset = 87; break;
			case 0x97: offset = 117; break;
			case 0x98: offset = 14; break;
			case 0x99: offset = 89; break;
			case 0x9a: offset = 155; break;
			case 0x9b: offset = 2; break;
			case 0x9c: offset = 51; break;
			case 0x9d: offset = 20; break;
			case 0x9e: offset = 242; break;
			case 0x9f: offset = 229; break;
			case 0xa0: offset = 43; break;
			case 0xa1: offset = 249; break;
			case 0xa2: offset = 148; break;
			case 0xa3: offset = 88; break;
			case 0xa4: offset = 136; break;
			case 0xa5: offset = 192; break;
			case 0xa6: offset = 64; break;
			case 0xa7: offset = 84; break;
			case 0xa8: offset = 119; break;
			case 0xa9: offset = 124; break;
			case 0xaa: offset = 23; break;
			case 0xab: offset = 126; break;
			case 0xac: offset = 222; break;
			case 0xad: offset = 28; break;
			case 0xae: offset = 68; break;
			case 0xaf: offset = 42; break;
			case 0xb0: offset = 135; break;
			case 0xb1: offset = 7; break;
			case 0xb2: offset = 83; break;
			case 0xb3: offset = 122; break;
			case 0xb4: offset = 17; break;
			case 0xb5: offset = 19; break;
			case 0xb6: offset = 132; break;
			case 0xb7: offset = 238; break;
			case 0xb8: offset = 90; break;
			case 0xb9: offset = 226; break;
			case 0xba: offset = 33; break;
			case 0xbb: offset = 110; break;
			case 0xbc: offset = 230; break;
			case 0xbd: offset = 219; break;
			case 0xbe: offset = 196; break;
			case 0xbf: offset = 199; break;
			case 0xc0: offset = 27; break;
			case 0xc1: offset = 175; break;
			case 0xc2: offset = 152; break;
			case 0xc3: offset = 127; break;
			case 0xc4: offset = 248; break;
			case 0xc5: offset = 53; break;
			case 0xc6: offset = 228; break;
			case 0xc7: offset = 25; break;
			case 0xc8: offset = 39; break;
			case 0xc9: offset = 103; break;
			case 0xca: offset = 71; break;
			case 0xcb: offset = 165; break;
			case 0xcc: offset = 241; break;
			case 0xcd: offset = 206; break;
			case 0xce: offset = 104; break;
			case 0xcf: offset = 32; break;
			case 0xd0: offset = 65; break;
			case 0xd1: offset = 255; break;
			case 0xd2: offset = 213; break;
			case 0xd3: offset = 173; break;
			case 0xd4: offset = 197; break;
			case 0xd5: offset = 26; break;
			case 0xd6: offset = 202; break;
			case 0xd7: offset = 18; break;
			case 0xd8: offset = 151; break;
			case 0xd9: offset = 44; break;
			case 0xda: offset = 171; break;
			case 0xdb: offset = 172; break;
			case 0xdc: offset = 195; break;
			case 0xdd: offset = 129; break;
			case 0xde: offset = 190; break;
			case 0xdf: offset = 46; break;
			case 0xe0: offset = 182; break;
			case 0xe1: offset = 162; break;
			case 0xe2: offset = 22; break;
			case 0xe3: offset = 170; break;
			case 0xe4: offset = 194; break;
			case 0xe5: offset = 70; break;
			case 0xe6: offset = 31; break;
			case 0xe7: offset = 204; break;
			case 0xe8: offset = 34; break;
			case 0xe9: offset = 149; break;
			case 0xea: offset = 169; break;
			case 0xeb: offset = 8; break;
			case 0xec: offset = 98; break;
			case 0xed: offset = 97; break;
			case 0xee: offset = 4; break;
			case 0xef: offset = 96; break;
			case 0xf0: offset = 209; break;
			case 0xf1: offset = 166; break;
			case 0xf2: offset = 138; break;
			case 0xf3: offset = 62; break;
			case 0xf4: offset = 10; break;
			case 0xf5: offset = 183; break;
			case 0xf6: offset = 86; break;
			case 0xf7: offset = 45; break;
			case 0xf8: offset = 243; break;
			case 0xf9: offset = 78; break;
			case 0xfa: offset = 61; break;
			case 0xfb: offset = 99; break;
			case 0xfc: offset = 147; break;
			case 0xfd: offset = 174; break;
			case 0xfe: offset = 231; break;
			}
			
			// The even seed is keyPart's low byte minus offset, wrapped into 0..255; a byte of 10
			// with offset 93 gives 10 - 93 + 256 = 173.
			int curKey = 0xff & keyPart;
			curKey -= offset;
			if(curKey < 0)
				curKey += 256;
			
			// The next byte of keyPart seeds the odd positions the same way.
			keyPart >>>= 8;
			int curKey2 = 0xff & keyPart;
			curKey2 -= offset;
			if(curKey2 < 0)
				curKey2 += 256;
			
			// Even and odd positions use separate rolling keys.
			for(int idx = 0 ; idx < st.length ; idx++){
				// After each char is XORed, its key is rotated right by 3 within 8 bits and mixed
				// with the decoded char, so each char depends on all earlier chars of the same
				// parity; key 1 rotates to 32, because 1 >>> 3 = 0 and 1 << 5 = 32.
				boolean odd = idx % 2 == 1;
				if(odd){
					st[idx] ^= curKey2;
					
					int newKey = curKey2 >>> 3;
					newKey |= curKey2 << 5;
					newKey ^= st[idx];
					newKey &= 0xff;
					
					curKey2 = newKey;
				} else {
					st[idx] ^= curKey;
					
					int newKey = curKey >>> 3;
					newKey |= curKey << 5;
					newKey ^= st[idx];
					newKey &= 0xff;
					
					curKey = newKey;
				}
			}
			
			// The result is interned, so it is == to any equal literal or interned string.
			decodedCache[index] = new String(st).intern();
		}
		
		return decodedCache[index];
	}
}
