package com.yahoo.android.cards.util;

import com.yahoo.mobile.client.share.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtil.copy(stream, out, true);
        return out.toString("UTF-8");
    }
}
