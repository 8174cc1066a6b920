/*
 * Encrypts and decrypts strings with AES, using a key derived from the device's ANDROID_ID, and
 * exchanges ciphertext as lowercase hex text. The constructor builds one cipher for each direction
 * from the same key. encrypt turns UTF-8 bytes into hex, and decrypt reverses that. Both log and
 * return null when anything fails.
 */
package com.yahoo.mobile.client.android.snoopy.partner;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    private static final String TAG = AesCrypto.class.getSimpleName();
    private Cipher encryptCipher, decryptCipher;
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };


    public AesCrypto(final Context context) {
        final String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The id is repeated and its hex digits are decoded two per byte, so a 16-digit id yields
        // 32 digits and a 16-byte key.
        final String configurationKey = androidId + androidId;
        final byte[] keyBytes = fromHex(configurationKey);
        final SecretKeySpec configurationKeySpec = new SecretKeySpec(keyBytes,
                "AES");

        // A failure here is only logged and can leave a cipher null. encrypt and decrypt then
        // catch the resulting exception and return null.
        try {
            this.encryptCipher = Cipher.getInstance("AES");
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, configurationKeySpec,
                    this.encryptCipher.getParameters());

            this.decryptCipher = Cipher.getInstance("AES");
            this.decryptCipher
                    .init(Cipher.DECRYPT_MODE, configurationKeySpec);
        } catch (Exception e) {
            Log.e(TAG, "Can not create the encryption objects", e);
        }
    }

    public String encrypt(final String data) {
        String encryptedData = null;

        try {
            final byte[] bytes = encryptCipher.doFinal(data
                    .getBytes("UTF-8"));
            encryptedData = toHex(bytes, 0, bytes.length);

        } catch (Exception e) {
            Log.e(TAG, "Can not encrypt the data", e);
        }

        return encryptedData;
    }

    public String decrypt(final String encryptedData) {
        String decryptedData = null;

        try {
            final byte[] bytes = decryptCipher.doFinal(fromHex(encryptedData));
            decryptedData = new String(bytes, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "Can not decrypt the data", e);
        }

        return decryptedData;
    }

    private String toHex(final byte buffer[], final int offset, final int length) {
        final char[] result = new char[length * 2];
        int i, j;
        for (i = 0, j = offset; i < result.length; i += 2) {
            // The shift keeps the sign, so the mask is needed: byte 0xFF (-1) gives -1 >> 4 = -1,
            // which is masked to 15, producing "ff". Byte 0x3C gives "3c".
            result[i] = HEX_DIGITS[(buffer[j] >> 4) & 0x0F];
            result[i + 1] = HEX_DIGITS[buffer[j] & 0x0F];
            ++j;
        }
        return new String(result);
    }

    private byte[] fromHex(final String s) {
        // Each byte comes from two characters, high digit first: "3c" gives 3 << 4 | 12 = 60. An
        // odd trailing character is dropped by the halved length.
        final byte[] result = new byte[s.length() >> 1];
        for (int i = 0, j = 0; i < result.length; ++i) {
            result[i] = (byte) ((hexValue(s.charAt(j++)) << 4) | hexValue(s
                    .charAt(j++)));
        }
        return result;
    }

    /**
     * Accepts either letter case and returns -1 for any other character.
     */
    private int hexValue(final int c) {
        int result;
        if (c >= '0' && c <= '9') {
            result = (c - '0');
        } else if (c >= 'a' && c <= 'f') {
            result = (c - 'a' + 10);
        } else if (c >= 'A' && c <= 'F') {
            result = (c - 'A' + 10);
        } else {
            result = -1;
        }
        return result;
    }
}
