package com.yahoo.mobile.client.share.imagecache.disk;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An OutputStream that sets the editor's hasErrors flag on failures.
 */
class FaultTolerantOutputStream extends FilterOutputStream {

    final DiskCacheEditor editor;

    /**
     * Creates a new fault tolerant output stream.
     *
     * @param editor the editor.
     * @param out the underlying stream to wrap.
     */
    FaultTolerantOutputStream(DiskCacheEditor editor, OutputStream out) {
        super(out);
        this.editor = editor;
    }

    /**
     * IOExceptions never reach the caller. Each failure only sets hasErrors on the editor, so a
     * failed write is visible only through that flag.
     */
    @Override public void write(int oneByte) {
        try {
            out.write(oneByte);
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }

    @Override public void write(byte[] buffer, int offset, int length) {
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }

    /**
     * close and flush follow the same rule: a failure is recorded, never thrown.
     */
    @Override public void close() {
        try {
            out.close();
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }

    @Override public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }
}
