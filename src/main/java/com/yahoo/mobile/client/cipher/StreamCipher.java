package com.yahoo.mobile.client.cipher;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes the data written to a stream and decodes the data read back from one.
 */
public interface StreamCipher {

    InputStream wrapInput(InputStream in);

    OutputStream wrapOutput(OutputStream out);
}
