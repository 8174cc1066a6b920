package com.yahoo.mobile.client.cipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode over a stream. Each encoded stream starts with its own random 16-byte IV. The
 * key is built in (derived from a fixed text), so the encoding keeps data from being read as plain
 * files; it is not a secret.
 */
public class AesStreamCipher implements StreamCipher {

    private static final int IV_LENGTH = 16;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    public AesStreamCipher() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest("com.yahoo.mobile.client.cipher.AesStreamCipher".getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(digest, 0, 16, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, key, new IvParameterSpec(iv));
        return cipher;
    }

    @Override
    public InputStream wrapInput(final InputStream in) {
        return new InputStream() {
            private InputStream decoded;

            private InputStream decoded() throws IOException {
                if (decoded == null) {
                    byte[] iv = new byte[IV_LENGTH];
                    for (int n = 0; n < IV_LENGTH;) {
                        int read = in.read(iv, n, IV_LENGTH - n);
                        if (read < 0) {
                            throw new IOException("Stream too short for its IV");
                        }
                        n += read;
                    }
                    try {
                        decoded = new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv));
                    } catch (GeneralSecurityException e) {
                        throw new IOException(e);
                    }
                }
                return decoded;
            }

            @Override
            public int read() throws IOException {
                return decoded().read();
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return decoded().read(b, off, len);
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }

    @Override
    public OutputStream wrapOutput(OutputStream out) {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        try {
            out.write(iv);
            return new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE, iv));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
