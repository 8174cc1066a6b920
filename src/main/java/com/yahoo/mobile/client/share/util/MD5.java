package com.yahoo.mobile.client.share.util;

/**
 * Implementation of the MD5 Message-Digest Algorithm specified in RFC 1321.
 */
public final class MD5 {

    /**
     * The message digest being computed here.
     */
    private byte [] digest = new byte [16];

    /**
     * The total count of bytes processed.
     */
    private int totalBytes = 0;

    /**
     * The number of words filled in the current block.
     */
    private int index = 0;

    /**
     * Used to buffer input bytes into 32-bit values.
     */
    private int partialWord = 0;

    /**
     * This specifies one of the four bytes to be packed into a word.
     */
    private int shift = 0;

    /**
     * The 16-word input buffer.
     */
    private int [] words = new int [16];

    /**
     * The four state variables, initialised to specified IV.
     */
    private int state_1 = 0x67452301;
    private int state_2 = 0xefcdab89;
    private int state_3 = 0x98badcfe;
    private int state_4 = 0x10325476;

    /**
     * Updates the digest using the byte input.
     * The updates effectively reads the byte from the 8 lower order bits.
     * @param inbyte the input byte whose 8 low-order bits
     *               are to be used to update the digest.
     */
    public final void updateByte(int inbyte) {
        // Bytes are packed little-endian. shift << 3 gives bit offsets 0, 8, 16 and 24.
        partialWord |= (inbyte & 0xff) << (shift << 3);
        totalBytes++;
        if (shift == 3) {
            words[index++] = partialWord;

            // Every 16 words (64 bytes) form a full block, which is mixed in at once.
            if (index == 16) {
                processBlock();
                index = 0;
            }
            shift = 0;
            partialWord = 0;
        } else {
            shift++;
        }
    } // End updateByte

    /**
     * Convenience for updating digest with an entire byte array.
     * @param input the byte array used to update the digest.
     */
    public final void update(byte [] input) {
        updateRange(input, 0, input.length);
    } // End update

    /**
     * Faster range-based version of update.
     * @param input the byte array used to update the digest.
     * @param start the start offset of bytes to be used in the update.
     * @param end the end offset of bytes (exclusive) for update.
     */
    public final void updateRange(byte [] input, int start, int end) {
        int i = start;

        // The four-at-a-time path is used only when no partial word is pending. Otherwise byte
        // order would shift.
        if (shift == 0) {
            while (end - i >= 4) {
                words[index++] =
                    (input[i++] & 0xff) |
                    (input[i++] & 0xff) << 8 |
                    (input[i++] & 0xff) << 16 |
                    (input[i++] & 0xff) << 24;
                if (index == 16) {
                    processBlock();
                    index = 0;
                }
                // The count is kept in step with updateByte so the final length word is correct.
                totalBytes += 4;
            }
        }

        while (i < end) {
            updateByte (input[i++]);
        }
    } // End updateRange

    /**
     * Performs the final update of the digest and
     *	returns the resulting hash value.
     * @return the result hash value which is a byte array
     *			of length 16 bytes.
     */
    public final byte [] digest() {
        // Mark the end of the input data
        int current = index;
        int currentBytes = totalBytes;
        // Appends the 0x80 marker byte right after the last input byte in the pending word. For
        // example, after 5 bytes, index is 1 and shift is 1, so the marker lands in bits 8..15 of
        // words[1].
        int padding = partialWord | (0x80 << (shift << 3));

        words[current++] = padding;
        // Clears leftovers from earlier blocks. When current is 16 this does nothing.
        zeroPad(words, current);

        // The bit length needs slot 14, so the marker word must end at index 13 or earlier. With 5
        // bytes, current is 2 and words[14] becomes 40.
        if (current <= 14) {
            // Padding and total size will fit into the current block
            words[14] = currentBytes << 3;
        } else {
            // Padding and total size will need another block
            processBlock();
            // The extra block holds only zeros plus the length.
            zeroPad(words, 0);
            words[14] = currentBytes << 3;
        }
        processBlock();

        // Word to Byte conversion

        digest [0] = (byte) (state_1 & 0xff);
        // State words are emitted low byte first, matching the little-endian input packing.
        digest [1] = (byte) ((state_1 >> 8) & 0xff);
        digest [2] = (byte) ((state_1 >> 16) & 0xff);
        digest [3] = (byte) ((state_1 >> 24) & 0xff);
        digest [4] = (byte) (state_2 & 0xff);
        digest [5] = (byte) ((state_2 >> 8) & 0xff);
        digest [6] = (byte) ((state_2 >> 16) & 0xff);
        digest [7] = (byte) ((state_2 >> 24) & 0xff);
        digest [8] = (byte) (state_3 & 0xff);
        digest [9] = (byte) ((state_3 >> 8) & 0xff);
        digest [10] = (byte) ((state_3 >> 16) & 0xff);
        digest [11] = (byte) ((state_3 >> 24) & 0xff);
        digest [12] = (byte) (state_4 & 0xff);
        digest [13] = (byte) ((state_4 >> 8) & 0xff);
        digest [14] = (byte) ((state_4 >> 16) & 0xff);
        digest [15] = (byte) ((state_4 >> 24) & 0xff);

        return digest;
    } // End digest

    /*
     * Process one 16-word block of the input.
     */
    private final void processBlock() {

        // The block is mixed into copies and added back at the end, so state_1..4 change only
        // there.
        int a = state_1;
        int b = state_2;
        int c = state_3;
        int d = state_4;


        // Round 1: words in order 0..15, with shifts 7, 12, 17 and 22. The a, b, c, d roles rotate
        // every step.
        a = F (a, b, c, d, words[0], 7, 0xd76aa478);
        d = F (d, a, b, c, words[1], 12, 0xe8c7b756);
        c = F (c, d, a, b, words[2], 17, 0x242070db);
        b = F (b, c, d, a, words[3], 22, 0xc1bdceee);
        a = F (a, b, c, d, words[4], 7, 0xf57c0faf);
        d = F (d, a, b, c, words[5], 12, 0x4787c62a);
        c = F (c, d, a, b, words[6], 17, 0xa8304613);
        b = F (b, c, d, a, words[7], 22, 0xfd469501);
        a = F (a, b, c, d, words[8], 7, 0x698098d8);
        d = F (d, a, b, c, words[9], 12, 0x8b44f7af);
        c = F (c, d, a, b, words[10], 17, 0xffff5bb1);
        b = F (b, c, d, a, words[11], 22, 0x895cd7be);
        a = F (a, b, c, d, words[12], 7, 0x6b901122);
        d = F (d, a, b, c, words[13], 12, 0xfd987193);
        c = F (c, d, a, b, words[14], 17, 0xa679438e);
        b = F (b, c, d, a, words[15], 22, 0x49b40821);


        // Round 2 steps through the words 5 at a time from 1, modulo 16.
        a = G (a, b, c, d, words[1], 5, 0xf61e2562);
        d = G (d, a, b, c, words[6], 9, 0xc040b340);
        c = G (c, d, a, b, words[11], 14, 0x265e5a51);
        b = G (b, c, d, a, words[0], 20, 0xe9b6c7aa);
        a = G (a, b, c, d, words[5], 5, 0xd62f105d);
        d = G (d, a, b, c, words[10], 9, 0x02441453);
        c = G (c, d, a, b, words[15], 14, 0xd8a1e681);
        b = G (b, c, d, a, words[4], 20, 0xe7d3fbc8);
        a = G (a, b, c, d, words[9], 5, 0x21e1cde6);
        d = G (d, a, b, c, words[14], 9, 0xc33707d6);
        c = G (c, d, a, b, words[3], 14, 0xf4d50d87);
        b = G (b, c, d, a, words[8], 20, 0x455a14ed);
        a = G (a, b, c, d, words[13], 5, 0xa9e3e905);
        d = G (d, a, b, c, words[2], 9, 0xfcefa3f8);
        c = G (c, d, a, b, words[7], 14, 0x676f02d9);
        b = G (b, c, d, a, words[12], 20, 0x8d2a4c8a);


        // Round 3 steps through the words 3 at a time from 5, modulo 16.
        a = H (a, b, c, d, words[5], 4, 0xfffa3942);
        d = H (d, a, b, c, words[8], 11, 0x8771f681);
        c = H (c, d, a, b, words[11], 16, 0x6d9d6122);
        b = H (b, c, d, a, words[14], 23, 0xfde5380c);
        a = H (a, b, c, d, words[1], 4, 0xa4beea44);
        d = H (d, a, b, c, words[4], 11, 0x4bdecfa9);
        c = H (c, d, a, b, words[7], 16, 0xf6bb4b60);
        b = H (b, c, d, a, words[10], 23, 0xbebfbc70);
        a = H (a, b, c, d, words[13], 4, 0x289b7ec6);
        d = H (d, a, b, c, words[0], 11, 0xeaa127fa);
        c = H (c, d, a, b, words[3], 16, 0xd4ef3085);
        b = H (b, c, d, a, words[6], 23, 0x04881d05);
        a = H (a, b, c, d, words[9], 4, 0xd9d4d039);
        d = H (d, a, b, c, words[12], 11, 0xe6db99e5);
        c = H (c, d, a, b, words[15], 16, 0x1fa27cf8);
        b = H (b, c, d, a, words[2], 23, 0xc4ac5665);


        // Round 4 steps through the words 7 at a time from 0, modulo 16.
        a = I (a, b, c, d, words[0], 6, 0xf4292244);
        d = I (d, a, b, c, words[7], 10, 0x432aff97);
        c = I (c, d, a, b, words[14], 15, 0xab9423a7);
        b = I (b, c, d, a, words[5], 21, 0xfc93a039);
        a = I (a, b, c, d, words[12], 6, 0x655b59c3);
        d = I (d, a, b, c, words[3], 10, 0x8f0ccc92);
        c = I (c, d, a, b, words[10], 15, 0xffeff47d);
        b = I (b, c, d, a, words[1], 21, 0x85845dd1);
        a = I (a, b, c, d, words[8], 6, 0x6fa87e4f);
        d = I (d, a, b, c, words[15], 10, 0xfe2ce6e0);
        c = I (c, d, a, b, words[6], 15, 0xa3014314);
        b = I (b, c, d, a, words[13], 21, 0x4e0811a1);
        a = I (a, b, c, d, words[4], 6, 0xf7537e82);
        d = I (d, a, b, c, words[11], 10, 0xbd3af235);
        c = I (c, d, a, b, words[2], 15, 0x2ad7d2bb);
        b = I (b, c, d, a, words[9], 21, 0xeb86d391);

        // Additions wrap modulo 2^32, as the algorithm expects.
        state_1 += a;
        state_2 += b;
        state_3 += c;
        state_4 += d;

    } // End processBlock

    /*
     * Zero pads an int array from a specified offset to the end.
     */
    private static final void zeroPad(int [] array, int fromIndex) {
        for (int i = fromIndex; i < 16; i++)
            array[i] = 0;
    } // End zeroPad

    /*
     * Unwound local step method used in digest F function.
     */
    private static final int F(int a, int b, int c, int d,
                                int x, int s, int ac) {
        int result = (b & c) | ((~b) & d);
        int temp1 = x + ac;
        int temp2 = a + result;
        temp1 += temp2;
        // This is a left rotation by s. The unsigned >>> stops the sign bit from spreading. s is
        // always 4..23 here, so 32 - s is never 0 or 32.
        int temp3 = (temp1 << s) | (temp1 >>> (32 - s));
        return (temp3 + b);
    } // End F

    /*
     * Unwound local step method used in digest G function.
     */
    private static final int G(int a, int b, int c, int d,
                                int x, int s, int ac) {
        int result = (b & d) | (c & (~d));
        int temp1 = x + ac;
        int temp2 = a + result;
        temp1 += temp2;
        int temp3 = (temp1 << s) | (temp1 >>> (32 - s));
        return (temp3 + b);
    } // End G

    /*
     * Unwound local step method used in digest H function.
     */
    private static final int H(int a, int b, int c, int d,
                                int x, int s, int ac) {
        int result = b ^ c ^ d;
        int temp1 = x + ac;
        int temp2 = a + result;
        temp1 += temp2;
        int temp3 = (temp1 << s) | (temp1 >>> (32 - s));
        return (temp3 + b);
    } // End H

    /*
     * Unwound local step method used in digest I function.
     */
    private static final int I(int a, int b, int c, int d,
                                int x, int s, int ac) {
        int result = (~d | b) ^ c;
        int temp1 = x + ac;
        int temp2 = a + result;
        temp1 += temp2;
        int temp3 = (temp1 << s) | (temp1 >>> (32 - s));
        return (temp3 + b);
    } // End I
}
