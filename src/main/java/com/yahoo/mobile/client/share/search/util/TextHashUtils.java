/*
 * Builds case-insensitive regex patterns that match the literal user text at word boundaries, and
 * produces lowercase hex SHA-1 digests of strings. The HMAC instance is prepared once in a static
 * initializer when the class loads.
 */
package com.yahoo.mobile.client.share.search.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import javax.crypto.Mac;

public class TextHashUtils
{
    private static final char[] hexDigits = "0123456789abcdef".toCharArray();

    public static Pattern wordPrefixPattern(String text)
    {
        // Pattern.quote treats the text literally, and only its start is anchored, so "cat"
        // matches "Catalog" but not "bobcat".
        return Pattern.compile("\\b" + Pattern.quote(text), Pattern.CASE_INSENSITIVE);
    }

    public static Pattern wholeWordPattern(String text)
    {
        // Both ends are anchored, so "cat" matches "the cat." but not "cats".
        return Pattern.compile("\\b" + Pattern.quote(text) + "\\b", Pattern.CASE_INSENSITIVE);
    }

    /**
     * Returns null for null input or when hashing fails; otherwise the UTF-8 bytes become 40 hex
     * characters.
     */
    public static String sha1Hex(final String input)
    {
        String digest = null;

        if (null != input)
        {
            try
            {
                final MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                messageDigest.reset();
                messageDigest.update(input.getBytes("UTF-8"));
                digest = toHex(messageDigest.digest());
            }
            catch (final NoSuchAlgorithmException e)
            {
            }
            catch (final UnsupportedEncodingException e)
            {
            }
        }

        return digest;
    }

    public static String toHex(byte[] digest)
    {
        String hex;

        // Null or empty input yields null rather than "".
        if ((null == digest) || (0 == digest.length))
        {
            hex = null;
        }
        else
        {
            StringBuffer hexBuffer = new StringBuffer();
            for (final byte b : digest)
            {
                // Masking drops the sign extension, so byte -1 becomes 255, which is written as
                // "ff".
                final int buffer = b & 0xFF;

                hexBuffer.append(hexDigits[buffer >>> 4]);
                hexBuffer.append(hexDigits[buffer & 0x0F]);
            }
            hex = hexBuffer.toString();
        }

        return hex;
    }

    private static Mac mac;
    static
    {
        try
        {
            mac = Mac.getInstance("HmacSHA256");
        }
        catch (final NoSuchAlgorithmException e)
        {
            // ignore
        }
    };

}
