/*
 * Decodes one decimal or hex numeric character reference that starts at the given index. It writes
 * the resulting char or surrogate pair and returns how many input chars it consumed, or returns 0
 * to leave the input untouched. The constructor's SemiColonPolicy set decides what happens when
 * the reference lacks its closing ';'.
 */
package com.yahoo.mobile.common.util;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.EnumSet;

/**
 * Turns numeric character references such as "&#65;" or "&#x41;" into the character they name.
 */
public class NumericEntityUnescaper extends CharSequenceTranslator
{

    private final EnumSet<SemiColonPolicy> options;

    /**
     * Passing no options means semiColonRequired only. When several are given, semiColonRequired
     * wins over errorIfNoSemiColon because it is checked first; semiColonOptional matches neither
     * check, so the reference is decoded.
     */
    public NumericEntityUnescaper(SemiColonPolicy... options)
    {
        if (options.length > 0)
        {
            this.options = EnumSet.copyOf(Arrays.asList(options));
        }
        else
        {
            this.options = EnumSet.copyOf(Arrays.asList(new SemiColonPolicy[]
                    { SemiColonPolicy.semiColonRequired }));
        }
    }

    public boolean hasOption(SemiColonPolicy option)
    {
        if (options == null)
        {
            return false;
        }
        return options.contains(option);
    }

    @Override
    public int translateCodePoint(CharSequence input, int index, Writer out) throws IOException
    {
        final int seqEnd = input.length();
        // The bounds check guarantees at least two chars after '&', so reading the char at start
        // below cannot run past the input.
        if (input.charAt(index) == '&' && index < seqEnd - 2 && input.charAt(index + 1) == '#')
        {
            int start = index + 2;
            boolean isHex = false;

            final char firstChar = input.charAt(start);
            if (firstChar == 'x' || firstChar == 'X')
            {
                start++;
                isHex = true;

                // Check there's more than just an x after the &#
                if (start == seqEnd)
                {
                    return 0;
                }
            }

            int end = start;
            // Hex letters are accepted for decimal too. "&#12a;" then fails to parse in radix 10
            // and translates nothing.
            while (end < seqEnd
                    && (input.charAt(end) >= '0' && input.charAt(end) <= '9'
                            || input.charAt(end) >= 'a' && input.charAt(end) <= 'f'
                            || input.charAt(end) >= 'A' && input.charAt(end) <= 'F'))
            {
                end++;
            }

            boolean semiNext = end != seqEnd && input.charAt(end) == ';';

            if (!semiNext)
            {
                if (hasOption(SemiColonPolicy.semiColonRequired))
                {
                    return 0;
                }
                else if (hasOption(SemiColonPolicy.errorIfNoSemiColon))
                {
                    throw new IllegalArgumentException(
                            "Semi-colon required at end of numeric entity");
                }
            }

            int entityValue;
            try
            {
                if (isHex)
                {
                    entityValue = Integer.parseInt(input.subSequence(start, end).toString(), 16);
                }
                else
                {
                    entityValue = Integer.parseInt(input.subSequence(start, end).toString(), 10);
                }
            }
            catch (NumberFormatException nfe)
            {
                // An empty digit run, such as "&#;", or a value too large for an int makes
                // parseInt throw, and the reference is then left as it is.
                return 0;
            }

            // Code points above 0xFFFF need a UTF-16 surrogate pair; for example, "&#128512;"
            // writes two chars and consumes 2 + 6 + 0 + 1 = 9.
            if (entityValue > 0xFFFF)
            {
                final char[] chars = Character.toChars(entityValue);
                out.write(chars[0]);
                out.write(chars[1]);
            }
            else
            {
                // Writer.write(int) writes only the low 16 bits, which hold the whole value here.
                out.write(entityValue);
            }

            // Chars consumed. For example, "&#x41;" gives 2 + 2 + 1 + 1 = 6, the full reference.
            return 2 + end - start + (isHex ? 1 : 0) + (semiNext ? 1 : 0);
        }
        return 0;
    }
}
