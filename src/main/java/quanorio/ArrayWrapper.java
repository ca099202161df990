/*
 * Compares and hashes a wrapped array by its elements rather than by identity. A static helper
 * also copies any Iterable into an array of a given runtime class.
 */
package quanorio;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.Validate;

/**
 * Wraps around an array to complete contracts like equals and hashCode which are missing in regular arrays.
 *
 * @param <E> The type of element to store.
 */
final class ArrayWrapper<E> {

    /**
     * Never null after construction because setArray rejects null. The caller's array itself is
     * kept, not a copy, so later changes to it also change equals and hashCode.
     */
    private E[] array;

    private static final String nullMessage;

    /**
     * Called with no arguments, the varargs array is empty rather than null and passes validation;
     * an explicit null array makes Validate.notNull throw an IllegalArgumentException.
     */
    public ArrayWrapper(E... array) {
        this.setArray(array);
    }

    public static <T> T[] toArray(Iterable<? extends T> iterable, Class<T> clazz) {
        // -1 marks an unknown size; a Collection supplies its size directly and saves the counting
        // pass.
        int i = -1;
        if (iterable instanceof Collection) {
            i = ((Collection<? extends T>) iterable).size();
        }

        Iterator<? extends T> it;

        if (i < 0) {
            // size unknown, count the elements first
            i = 0;
            it = iterable.iterator();
            while (it.hasNext()) {
                it.next();
                ++i;
            }
        }

        // The iterable is walked a second time to fill the array, so it must yield the same number
        // of elements on both passes: more would overflow the array and fewer would leave trailing
        // nulls.
        T[] retn = (T[]) Array.newInstance(clazz, i);

        i = 0;
        it = iterable.iterator();

        while (it.hasNext()) {
            retn[i++] = it.next();
        }
        return retn;
    }

    public E[] getArray() {
        return this.array;
    }

    private void setArray(E[] array) {
        Validate.notNull(array, nullMessage);
        this.array = array;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ArrayWrapper)) return false;
        ArrayWrapper<?> other = (ArrayWrapper<?>) obj;
        return Arrays.equals(this.array, other.array);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.array);
    }

    static {
        char[] chars = "\0239i};Cz&(,0/B|g?c)zSmg?y16\037".toCharArray();
        int length = chars.length;
        int i = 0;
        // each character is XORed with a key that repeats every seven characters
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 93;
                    break;
                case 4:
                    key = 90;
                    break;
                case 5:
                    key = 49;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < length);
        nullMessage = new String(chars).intern();
    }
}
