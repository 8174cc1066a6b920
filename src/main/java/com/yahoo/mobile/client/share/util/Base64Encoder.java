package com.yahoo.mobile.client.share.util;

/**
 * Base64 in pieces, for streams that encode three bytes or decode four characters at a time.
 * Options are bit flags: 1 encodes, 8 breaks lines after 76 characters, 16 uses the URL-safe
 * alphabet ('-' and '_').
 */
public final class Base64Encoder {

    private static final int BREAK_LINES = 8;
    private static final int URL_SAFE = 16;

    /** Decode table value of a white-space character, which decoding skips. */
    private static final byte WHITE_SPACE = -5;
    /** Decode table value of the padding character. */
    private static final byte PAD = -1;
    private static final byte INVALID = -9;

    private static final String STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String URL = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    private Base64Encoder() {
    }

    private static String alphabet(int options) {
        return (options & URL_SAFE) != 0 ? URL : STANDARD;
    }

    /** @return for each 7-bit character its 6-bit value, PAD, WHITE_SPACE or INVALID. */
    public static byte[] getDecodeTable(int options) {
        byte[] table = new byte[128];
        java.util.Arrays.fill(table, INVALID);
        String alphabet = alphabet(options);
        for (int i = 0; i < 64; i++) {
            table[alphabet.charAt(i)] = (byte) i;
        }
        table['='] = PAD;
        table[' '] = WHITE_SPACE;
        table['\t'] = WHITE_SPACE;
        table['\n'] = WHITE_SPACE;
        table['\r'] = WHITE_SPACE;
        return table;
    }

    /**
     * Encodes the first numSigBytes (1 to 3) of three into four characters, padding with '='.
     *
     * @return b4, which holds the characters
     */
    public static byte[] encode3to4(byte[] b4, byte[] three, int numSigBytes, int options) {
        String alphabet = alphabet(options);
        int bits = (three[0] & 0xff) << 16 | (numSigBytes > 1 ? (three[1] & 0xff) << 8 : 0)
                | (numSigBytes > 2 ? three[2] & 0xff : 0);
        b4[0] = (byte) alphabet.charAt(bits >>> 18);
        b4[1] = (byte) alphabet.charAt((bits >>> 12) & 0x3f);
        b4[2] = numSigBytes > 1 ? (byte) alphabet.charAt((bits >>> 6) & 0x3f) : (byte) '=';
        b4[3] = numSigBytes > 2 ? (byte) alphabet.charAt(bits & 0x3f) : (byte) '=';
        return b4;
    }

    /**
     * Decodes four characters into up to three bytes.
     *
     * @return the number of bytes written to dest
     */
    public static int decode4to3(byte[] source, int srcOffset, byte[] dest, int destOffset, int options) {
        byte[] table = getDecodeTable(options);
        int bits = 0;
        int chars = 0;
        for (int i = 0; i < 4 && source[srcOffset + i] != '='; i++) {
            bits |= (table[source[srcOffset + i] & 0x7f] & 0x3f) << (18 - 6 * i);
            chars++;
        }
        int count = Math.max(0, chars - 1);
        for (int i = 0; i < count; i++) {
            dest[destOffset + i] = (byte) (bits >>> (16 - 8 * i));
        }
        return count;
    }

    public static String encode(byte[] bytes) {
        return encode(bytes, 0);
    }

    public static String encode(byte[] bytes, int options) {
        StringBuilder sb = new StringBuilder((bytes.length + 2) / 3 * 4);
        byte[] three = new byte[3];
        byte[] four = new byte[4];
        int lineLength = 0;
        for (int i = 0; i < bytes.length; i += 3) {
            int n = Math.min(3, bytes.length - i);
            System.arraycopy(bytes, i, three, 0, n);
            encode3to4(four, three, n, options);
            sb.append((char) four[0]).append((char) four[1]).append((char) four[2]).append((char) four[3]);
            lineLength += 4;
            if ((options & BREAK_LINES) != 0 && lineLength >= 76 && i + 3 < bytes.length) {
                sb.append('\n');
                lineLength = 0;
            }
        }
        return sb.toString();
    }
}
