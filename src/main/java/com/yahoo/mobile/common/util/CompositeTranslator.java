package com.yahoo.mobile.common.util;

import java.io.IOException;
import java.io.Writer;

/**
 * Allows applying a number of {@link CharSequenceTranslator} to a Sequence of input.
 */
public class CompositeTranslator extends CharSequenceTranslator {

    private final CharSequenceTranslator[] delegates;

    /**
     * Create a CharSequenceTranslator from an array of translators. The translators are tried in
     * the array order.
     *
     * @param translators CharSequenceTranslator array to aggregate
     */
    public CompositeTranslator(CharSequenceTranslator... translators) {
        // Copies the array so later changes to the caller's array do not alter the delegate order.
        delegates = cloneArray(translators);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int translateCodePoint(CharSequence charSequence, int i, Writer writer) throws IOException {
        // Returns the first nonzero result in delegate order, or 0 when every delegate returns 0
        // or there are none.
        int result = 0;
        for (CharSequenceTranslator delegate : delegates) {
            result = delegate.translateCodePoint(charSequence, i, writer);
            if (result != 0) {
                return result;
            }
        }
        return result;
    }

    public static <T> T[] cloneArray(T[] array) {
        return array == null ? null : array.clone();
    }
}
