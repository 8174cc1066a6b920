/*
 * Buffers an input stream and copies each byte handed to a reader into an output stream, writing
 * any byte at most once. bytesRead tracks the reader's position and bytesWritten how far the copy
 * has got. Mark and reset move bytesRead back, so replayed bytes are not written again. Failures
 * writing to the output are logged and swallowed, and the read still returns its data. Reads,
 * skips and reset hold the object's lock.
 */
package com.yahoo.mobile.client.share.imagecache.loader;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * @hide
 * TeeInputStream
 *
 * An BufferedInputStream wrapper that writes the data to an OutputStream as it is read.
 *
 */
public class TeeInputStream extends BufferedInputStream {

    private OutputStream output;
    /**
     * Counts bytes copied to the output and only ever grows. Every position up to it is already in
     * the output.
     */
    private int bytesWritten = 0;
    /**
     * The reader's position in the stream, which reset moves back to the mark or to 0.
     */
    private int bytesRead = 0;
    /**
     * -1 means no mark. reset() keeps the mark, as the buffered stream does.
     */
    private int markPosition = -1;

    /**
     * A null output makes this act as a plain buffered stream that still counts positions.
     */
    public TeeInputStream(InputStream in, OutputStream out) {
        super(in);
        output = out;
    }

    @Override
    public int available() throws IOException {
        return super.available();
    }

    @Override
    public void close() throws IOException {
        super.close();
    }

    @Override
    public void mark(int readlimit) {
        synchronized (this) {
            // Records the current position so that reset can rewind the counter along with the
            // buffer.
            this.markPosition = bytesRead;
        }
        super.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return super.markSupported();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // A null buffer returns -1, as at end of stream, instead of reaching the buffered read.
        if (buffer == null) {
            return -1;
        }
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read() throws IOException {

        synchronized (this) {

            int readByte = super.read();

            if (readByte > -1) {
                bytesRead++;
                if (output != null) {
                    try {
                        // don't re-write any bytes we already have
                        if (bytesRead > bytesWritten) {
                            output.write(readByte);
                            bytesWritten++;
                        }
                    } catch (IOException ex) {
                        if (AppLog.level <= Log.ERROR) {
                            AppLog.error("WriteWhileReadingInputStream", "Error writing data to output stream", ex);
                        }
                    }
                }
            }

            return readByte;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {

        synchronized (this) {
            int readCount = super.read(buffer, byteOffset, byteCount);

            // A result of -1 means end of stream, so nothing is counted or copied.
            if (readCount > -1) {
                bytesRead += readCount;

                if (output != null) {
                    try {

                        // don't re-write any bytes we already have
                        if (bytesRead > bytesWritten) {
                            // After a reset to a mark at 10 with bytesWritten at 30, a 30-byte
                            // read puts bytesRead at 40. bytesToWrite is then min(10, 30) = 10,
                            // and readPos selects the last 10 bytes of the chunk.
                            int bytesToWrite = Math.min(bytesRead - bytesWritten, readCount);

                            // only the tail of what was read is new; write just that part
                            if (bytesToWrite != readCount) {
                                byte[] buf = new byte[bytesToWrite];

                                int readPos = byteOffset + readCount - bytesToWrite;
                                System.arraycopy(buffer, readPos, buf, 0, bytesToWrite);

                                output.write(buf, 0, buf.length);
                                bytesWritten += bytesToWrite;
                            } else {

                                output.write(buffer, byteOffset, readCount);
                                bytesWritten += readCount;
                            }
                        }
                    } catch (IOException ex) {
                        if (AppLog.level <= Log.ERROR) {
                            AppLog.error("WriteWhileReadingInputStream", "Error writing data to output stream", ex);
                        }
                    }
                }

            }

            return readCount;
        }
    }

    @Override
    public synchronized void reset() throws IOException {

        // The position counter is rewound before the buffered stream rewinds, so later reads can
        // tell which bytes are replays.
        if (this.markPosition > -1) {
            this.bytesRead = markPosition;
        } else {
            this.bytesRead = 0;
        }
        super.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {

        synchronized (this) {
            // Skipping goes byte by byte through read, so skipped bytes still reach the output. At
            // end of stream it returns how many bytes were skipped, and a count of zero or less
            // skips nothing.
            if (byteCount > 0) {
                for (int i = 0; i < byteCount; i++) {
                    // read() already copies each byte to the output stream
                    int readByte = read();
                    if (readByte <= -1) {
                        return i;
                    }
                }
                return byteCount;
            } else {
                return 0;
            }
        }
    }

    /**
     * gets how much data has been written to the output stream
     * @return num bytes written
     */
    public int getBytesWritten() {
        // Counts every byte copied so far; reset never lowers it.
        return this.bytesWritten;
    }

}
