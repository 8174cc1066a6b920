/*
 * Replaces fixed substrings with their mapped replacements, one match per call, using a table of
 * key/replacement pairs given at construction.
 */
package com.yahoo.mobile.common.util;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

public class LookupTranslator extends CharSequenceTranslator
{

    private final HashMap<String, CharSequence> map = new HashMap<String, CharSequence>();
    private final int minLength;
    private final int maxLength;

    /**
     * In each pair the first element is the key and the second the replacement; a repeated key
     * keeps the last pair's value. With no pairs, minLength stays Integer.MAX_VALUE and maxLength
     * stays 0, so nothing ever matches.
     */
    public LookupTranslator(CharSequence[]... lookup)
    {
        int _minLength = Integer.MAX_VALUE;
        int _maxLength = 0;
        if (lookup != null)
        {
            for (final CharSequence[] seq : lookup)
            {
                map.put(seq[0].toString(), seq[1]);
                final int sz = seq[0].length();
                if (sz < _minLength)
                {
                    _minLength = sz;
                }
                if (sz > _maxLength)
                {
                    _maxLength = sz;
                }
            }
        }
        minLength = _minLength;
        maxLength = _maxLength;
    }

    @Override
    public int translateCodePoint(CharSequence input, int index, Writer out) throws IOException
    {
        int max = maxLength;
        // Near the end of the input, the longest candidate is cut to the chars left. For example,
        // maxLength 5 at index 8 of a 10-char input tries at most 2 chars.
        if (index + maxLength > input.length())
        {
            max = input.length() - index;
        }
        // implement greedy algorithm by trying maximum match first
        for (int i = max; i >= minLength; i--)
        {
            final CharSequence subSeq = input.subSequence(index, index + i);
            final CharSequence result = map.get(subSeq.toString());

            if (result != null)
            {
                out.write(result.toString());
                return i;
            }
        }
        // 0 means no key matched at index and nothing was written.
        return 0;
    }
}
