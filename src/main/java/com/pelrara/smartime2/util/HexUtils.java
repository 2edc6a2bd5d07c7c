package com.pelrara.smartime2.util;

import java.util.Locale;

/**
 * Conversions between hex text, bytes and little-endian ints.
 */
public class HexUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex, two digits per byte with no separator: {0x0A, (byte) 0xFF} gives "0AFF".
     * A null array gives "".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops the sign bits that >> copies in: (byte) 0xFF >> 4 is -1, and -1 &
            // 0x0F is 15, giving "F".
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]);
            sb.append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Four bytes, least significant first, as the band's frames expect: 10130 (0x2792) gives
     * 92 27 00 00, so the first two bytes carry a 16-bit value.
     */
    public static byte[] intToBytes(int value) {
        byte[] result = new byte[4];
        result[0] = (byte) (value & 0xFF);
        result[1] = (byte) ((value >> 8) & 0xFF);
        result[2] = (byte) ((value >> 16) & 0xFF);
        result[3] = (byte) ((value >> 24) & 0xFF);
        return result;
    }

    /**
     * Hex text to bytes, first pair first, either case: "0aff" gives {0x0A, (byte) 0xFF}. An odd
     * length is read as if a leading 0 were present, so "A" gives {0x0A}. Returns null for null or
     * empty text or any non-hex character.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        // Surrounding spaces are trimmed, but inner spaces still fail. Locale.ENGLISH keeps the
        // case mapping independent of the phone's language.
        hex = hex.trim().toUpperCase(Locale.ENGLISH);
        if (hex.length() == 0) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            // Padding at the front keeps the value: "ABC" is read as "0ABC", giving {0x0A, (byte)
            // 0xBC}.
            hex = "0" + hex;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }
}
