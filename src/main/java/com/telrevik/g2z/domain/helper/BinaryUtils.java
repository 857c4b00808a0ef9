/*
 * Converts ints, floats and strings to and from little-endian byte slices, and also gives unsigned
 * views, bit sets and hex text. The readers that take an offset copy their bytes into the static
 * tmp_bytez array and then decode it. Those readers all share that one array, so each call
 * overwrites what the previous call left there.
 */
package com.telrevik.g2z.domain.helper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.BitSet;

/**
 * Binary conversion helper methods.
 */
public class BinaryUtils {

    /**
     * Each write method replaces this with a newly allocated buffer, so it only ever holds the
     * buffer from the last write.
     */
    static ByteBuffer tmp_byteBuff = ByteBuffer.allocate(Integer.BYTES);
    /**
     * Four-byte scratch area used by the offset-based float, int and unsigned readers; each call
     * rewrites the part it needs and then decodes all four bytes.
     */
    static byte[] tmp_bytez = new byte[Integer.BYTES];

    /**
     * Converts integer to little endian byte array.
     */
    public static byte[] intToByteArray(int value) {
        tmp_byteBuff = ByteBuffer.allocate(Integer.BYTES);
        // The value's least significant byte goes first: 0x01020304 gives {04, 03, 02, 01}.
        return tmp_byteBuff.order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    /**
     * Writes little endian integer to byte array.
     */
    public static void writeIntToByteArray(byte[] destination, int start_with, int size, int value) {
        byte[] bvalue = intToByteArray(value);
        // Copies no more than size bytes and no more than 4 bytes; size 2 with value 0x1234 writes
        // only {34, 12}.
        for (int i = 0; i < size && i < bvalue.length; i++) {
            destination[i + start_with] = bvalue[i];
        }
    }

    /**
     * Converts little endian byte array to integer.
     */
    public static int intFromByteArray(byte[] bar) {
        return ByteBuffer.wrap(bar).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * Converts little endian byte array to float.
     */
    public static float floatFromByteArray(byte[] bar) {
        return ByteBuffer.wrap(bar).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    /**
     * Converts little endian byte array to float.
     */
    public static float floatFromByteArray(byte[] bar, int begin_idx, int size) {
        // The assert is checked only when assertions are enabled; the loop copies size bytes into
        // the four-byte scratch array.
        assert(size == Float.BYTES);
        for (int i = 0; i < size; i++) {
            tmp_bytez[i] = bar[i + begin_idx];
        }
        return floatFromByteArray(tmp_bytez);
    }

    /**
     * Writes little endian float to byte array.
     */
    public static void writeFloatToByteArray(byte[] destination, int start_with, int size, float value) {
        assert(size == Float.BYTES);
        tmp_byteBuff = ByteBuffer.allocate(Float.BYTES);
        byte[] bar = tmp_byteBuff.order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
        for (int i = 0; i < size; i++) {
            destination[start_with + i] = bar[i];
        }
    }

    /**
     * Writes string to byte array. Remaining bytes are filled with zeros.
     */
    public static void writeStringToByteArray(byte[] destination, int start_with, int size, String value) {
        // Each char is cast to a byte, which keeps only its low 8 bits; longer strings are cut at
        // size and shorter ones are zero-padded, so "AB" with size 4 gives 41 42 00 00.
        for (int i = 0; i < size; i++) {
            if (i < value.length()) {
                destination[start_with + i] = (byte) value.charAt(i);
            } else {
                destination[start_with + i] = (byte) 0;
            }
        }
    }

    /**
     * Converts little endian byte array to integer. Integer may be 2 or 4 bytes size.
     */
    public static int intFromByteArray(byte[] bar, int begin_idx, int size) {
        assert(bar.length > 0);
        // With size 4, starti stays 0, so the loop below copies bar[begin_idx] through
        // bar[begin_idx + 3] unchanged.
        if (size == Integer.BYTES) {
            int i = 0;
            if (size < Integer.BYTES) {
                for (int j = 0; j < Integer.BYTES - size; j++) {
                    tmp_bytez[j] = 0x0;
                    i++;
                }
            }
            int starti = i;
            for (; i < Integer.BYTES; i++) {
                tmp_bytez[i] = bar[begin_idx - starti + i];
            }
        } else if (size == 2) {
            for (int i = 0; i < size; i++) {
                tmp_bytez[i] = bar[begin_idx + i];
            }
            for (int i = size; i < tmp_bytez.length; i++) {
                tmp_bytez[i] = 0x0;
            }
        }
        return intFromByteArray(tmp_bytez);
    }

    /**
     * The mask keeps the low 32 bits in a long, so -1 becomes 4294967295.
     */
    public static long getUnsignedInt(int x) {
        return x & 0x00000000ffffffffL;
    }

    public static long unsignedIntFromByteArray(byte[] bar) {
        return getUnsignedInt(intFromByteArray(bar));
    }
    /**
     * size must not exceed 4, the length of the scratch array; {0x34, 0x12} with size 2 gives
     * 0x1234.
     */
    public static long unsignedIntFromByteArray(byte[] bar, int begin_idx, int size) {
        // The bytes above size are cleared, so a shorter value is zero-extended.
        Arrays.fill(tmp_bytez, (byte) 0);
        for (int i = 0; i < size; i++) {
            tmp_bytez[i] = bar[begin_idx + i];
        }
        return getUnsignedInt(intFromByteArray(tmp_bytez));
    }

    /**
     * bits.size() is the BitSet's capacity in bits, not its highest set index; bit i adds 1 << i,
     * so bits {0, 3} give 9.
     */
    public static int bitsetToInt(BitSet bits) {
        int result = 0;
        for (int i = 0; i < bits.size(); i++) {
            if (bits.get(i)) {
                result |= (1 << i);
            }
        }
        return result;
    }

    /**
     * Widening with the 0xFF mask maps byte -1 to 255.
     */
    public static int getUnsignedIntFromByte(byte b) {
        return b & 0xFF;
    }

    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two uppercase hex digits, high nibble first, so {0x0A, 0xFF} gives "0AFF".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}
