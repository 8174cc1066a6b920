package com.yahoo.mobile.client.share.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A Base64.OutputStream will write data to another OutputStream, given in the constructor, and
 * encode/decode to/from Base64 notation on the fly.
 *
 * @see Base64Encoder
 */
@SuppressWarnings("unused")
public class Base64OutputStream extends FilterOutputStream
{

    private boolean encode;
    private int position;
    private byte[] buffer;
    private int bufferLength;
    private int lineLength;
    private boolean breakLines;
    private byte[] b4; // Scratch used in a few places
    private boolean suspendEncoding;
    private int options; // Record for later
    private byte[] decodabet; // Local copy avoids method calls


    /**
     * Constructs a {@link Base64OutputStream} in ENCODE or DECODE mode.
     *
     * @param out the <tt>OutputStream</tt> to which data will be written.
     * @param options Bit-wise options about how encoding is carried out, Base64.ENCODE or DECODE,
     *            whether to break lines at 76 characters, and if DECODE, how bad bytes should be handled.
     */
    public Base64OutputStream(OutputStream out, int options)
    {
        super(out);
        this.breakLines = ((options & 8) != 0); // break lines option
        this.encode = ((options & 1) != 0); // encode option
        // Encoding turns each 3 raw bytes into 4 characters. Decoding collects 4 characters before
        // output.
        this.bufferLength = encode ? 3 : 4;
        this.buffer = new byte[bufferLength];
        this.position = 0;
        this.lineLength = 0;
        this.suspendEncoding = false;
        this.b4 = new byte[4];
        this.options = options;
        // The decode table is picked from the same option bits, so encode and decode must be built
        // with matching options.
        this.decodabet = Base64Encoder.getDecodeTable(options);
    } // end constructor


    /**
     * Writes the byte to the output stream after converting to/from Base64 notation. When encoding, bytes
     * are buffered three at a time before the output stream actually gets a write() call. When decoding,
     * bytes are buffered four at a time.
     *
     * @param theByte the byte to write
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void write(int theByte) throws IOException {
        // Encoding suspended?
        if (suspendEncoding) {
            // While suspended, bytes bypass any partly filled group, which stays buffered until
            // encoding resumes.
            this.out.write(theByte);
            return;

            // Encode?
        } else if (encode) {
            buffer[position++] = (byte) theByte;
            if (position >= bufferLength) { // Enough to encode.
                // encode3to4 builds the 4 output characters in the shared b4 scratch array.
                this.out.write(Base64Encoder.encode3to4(b4, buffer, bufferLength, options));

                lineLength += 4;
                // 76 characters is 19 groups of 4. The newline goes after the 19th group, and the
                // count resets only here.
                if (breakLines && lineLength >= 76) {
                    this.out.write('\n');
                    lineLength = 0;
                }
                position = 0;
            }

            // Else, Decoding
        } else {
            // Meaningful Base64 character? (-5 marks a skippable character)
            if (decodabet[theByte & 0x7f] > -5) {
                buffer[position++] = (byte) theByte;
                if (position >= bufferLength) { // Enough to output.
                    int len = Base64Encoder.decode4to3(buffer, 0, b4, 0, options);
                    // Only the len bytes reported by decode4to3 are written, not the whole of b4.
                    out.write(b4, 0, len);
                    position = 0;
                }
            } else if (decodabet[theByte & 0x7f] != -5) {
                throw new IOException("Invalid character in Base64 data.");
            }
        }
    } // end write


    /**
     * Calls {@link #write(int)} repeatedly until <var>len</var> bytes are written.
     *
     * @param theBytes array from which to read bytes
     * @param off offset for array
     * @param len max number of bytes to read into array
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void write(byte[] theBytes, int off, int len) throws IOException {
        // Encoding suspended?
        if (suspendEncoding) {
            this.out.write(theBytes, off, len);
            return;

        } else { // Not suspended. Pass thru.
            // Routing each byte through write(int) keeps grouping and line breaks identical to
            // single-byte writes.
            for (int i = 0; i < len; i++) {
                write(theBytes[off + i]);
            }
        } // end non-suspended
    } // end write


    /**
     * Pads the buffer without closing the stream.
     * @throws IOException if an I/O error occurs
     */
    public void flushBuffer() throws IOException {

        // 1. Ensure that pending characters are written
        if (position > 0) {
            if (encode) {
                out.write(Base64Encoder.encode3to4(b4, buffer, position, options));
                position = 0;
            } else {
                throw new IOException("Base64 input not properly padded.");
            }
        }
    } // end flush


    /**
     * Flushes the pending bytes and closes the stream.
     *
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        //1. ensure that pending characters are written
        flushBuffer();

        // 2. Actually close the stream
        // Base class both flushes and closes.
        super.close();

        // After close both buffer and out are null, so the stream cannot be written again.
        buffer = null;
        out = null;
    } // end close
}
