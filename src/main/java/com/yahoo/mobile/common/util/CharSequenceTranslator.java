package com.yahoo.mobile.common.util;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Base class for translating text code point by code point.
 *
 */
public abstract class CharSequenceTranslator {

    /**
     * Translate a set of codepoints, represented by an int index into a CharSequence, into another set of codepoints. The number of
     * codepoints consumed must be returned, and the only IOExceptions thrown must be from interacting with the Writer so that the top
     * level API may behave as expected.
     *
     * @param input   CharSequence that is being translated
     * @param index   int representing the current point of translation
     * @param out     Writer to translate the text to
     * @return int count of codepoints consumed
     * @throws IOException if and only if the Writer produces an IOException
     */
    public abstract int translateCodePoint(CharSequence input, int index, Writer out) throws IOException;

    /**
     * Translate an input onto a Writer. This is intentionally final as its algorithm is tightly coupled with the abstract method of this
     * class.
     *
     * @param input CharSequence that is being translated
     * @param out   Writer to translate the text to
     * @throws IOException if and only if the Writer produces an IOException
     */
    public final void translate(CharSequence input, Writer out) throws IOException {
        // A null Writer is an error even when the input is null.
        if (out == null) {
            throw new IllegalArgumentException("The Writer must not be null");
        }
        // A null input writes nothing and is not an error.
        if (input == null) {
            return;
        }
        int pos = 0;
        int len = input.length();
        while (pos < len) {
            int consumed = translateCodePoint(input, pos, out);
            // Zero means no translator matched. The whole code point is copied unchanged, and pos
            // advances by 2 for a surrogate pair and by 1 otherwise.
            if (consumed == 0) {
                char[] c = Character.toChars(Character.codePointAt(input, pos));
                out.write(c);
                pos+= c.length;
                continue;
            }
            // contract with translators is that they have to understand codepoints
            // and they just took care of a surrogate pair
            for (int pt = 0; pt < consumed; pt++) {
                // consumed counts code points, not chars. For example, consuming 1 at a surrogate
                // pair moves pos by 2.
                pos += Character.charCount(Character.codePointAt(input, pos));
            }
        }
    }

    /**
     * Helper for non-Writer usage.
     *
     * @param input CharSequence to be translated
     * @return String output of translation
     */
    public final String translate(CharSequence input) {
        // Null maps to null here, unlike the Writer overload, which writes nothing.
        if (input == null) {
            return null;
        }
        try {
            // Twice the input length is only an initial capacity. The StringWriter grows if
            // escapes make the output longer.
            StringWriter writer = new StringWriter(input.length() * 2);
            translate(input, writer);
            return writer.toString();
        } catch (IOException ioe) {
            // this should never ever happen while writing to a StringWriter
            throw new RuntimeException(ioe);
        }
    }

}
