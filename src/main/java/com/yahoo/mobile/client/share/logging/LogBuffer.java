/*
 * Keeps recent log records in a fixed-size circular byte array that wraps back to index 0 when
 * full. Each record is a byte 2, an 8-byte big-endian timestamp, " [ threadId/threadName -- pid ]
 * ", a severity char, "/tag" and ": message", all in UTF-8. Every byte advances writeIndex modulo
 * the array length, so old data is overwritten byte by byte, not whole record by whole record.
 * writeTimestamp and writeBytes are only called from write while it holds the instance lock.
 */
package com.yahoo.mobile.client.share.logging;

import android.util.Log;

import com.yahoo.mobile.client.share.util.Utils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;

public class LogBuffer {
    private static final SimpleDateFormat timestampFormat =
            new SimpleDateFormat("d MMM yyyy HH:mm:ss Z");

    private final byte[] openBracket = Utils.toBytes(" [ ");
    private final byte[] closeBracket = Utils.toBytes(" ] ");
    private final byte[] slash = Utils.toBytes("/");
    private final byte[] dashSeparator = Utils.toBytes(" -- ");
    private final byte[] colon = Utils.toBytes(": ");

    private byte[] buffer;
    /**
     * Next position to write, always kept in the range [0, buffer.length).
     */
    private int writeIndex = 0;

    public LogBuffer(int bufferSize) {
        // Sizes are clamped: 0 or less becomes 262144, 1048576 or more becomes exactly 1048576,
        // and anything between, such as 500000, is kept.
        if (bufferSize <= 0) {
            bufferSize = 262144;
        } else if (bufferSize >= 1048576) {
            bufferSize = 1048576;
        }

        buffer = new byte[bufferSize];
    }

    public void write(long timestamp, char severity, String tag, String message) {
        synchronized (this) {
            try {
                // Byte 2 marks the start of each record in the byte stream.
                buffer[writeIndex % buffer.length] = 2; // record separator
                writeIndex = (writeIndex + 1) % buffer.length;

                // Timestamp (8 bytes)
                writeTimestamp(timestamp);

                // [ threadId/threadName -- pid ]
                writeBytes(openBracket);
                writeBytes(String.valueOf(Thread.currentThread().getId()).getBytes("UTF-8"));
                writeBytes(slash);
                writeBytes(Thread.currentThread().getName().getBytes("UTF-8"));
                writeBytes(dashSeparator);
                writeBytes(String.valueOf(android.os.Process.myPid()).getBytes("UTF-8"));
                writeBytes(closeBracket);

                // severity
                buffer[writeIndex % buffer.length] = (byte) severity;
                writeIndex = (writeIndex + 1) % buffer.length;

                // /Tag
                writeBytes(slash);
                writeBytes(tag.getBytes("UTF-8"));

                // : message
                writeBytes(colon);
                // A message longer than the array wraps and overwrites its own first bytes. A null
                // tag or message throws NullPointerException, which the catch below does not
                // handle.
                writeBytes(message.getBytes("UTF-8"));

            } catch (UnsupportedEncodingException e) {
                Log.e("LoggingFIFOBuffer", "Error Encoding log message ", e);
            }

        }
    }

    private void writeTimestamp(long timestamp) {
        for (int i = 0; i < 8; i++) {
            // The most significant byte goes first: shift 56 when i is 0, down to shift 0 when i
            // is 7.
            int left = (7 - i) * 8;
            buffer[writeIndex % buffer.length] = (byte) (timestamp >> left);
            writeIndex = (writeIndex + 1) % buffer.length;
        }
    }

    private void writeBytes(byte[] bytesToWrite) {
        for (int i = 0; i < bytesToWrite.length; i++) {
            buffer[writeIndex % buffer.length] = bytesToWrite[i];
            writeIndex = (writeIndex + 1) % buffer.length;
        }
    }

}
