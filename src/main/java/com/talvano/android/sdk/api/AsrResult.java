package com.talvano.android.sdk.api;

import java.util.ArrayList;

/**
 * This interface represents an ASR result.<br>
 *
 */
public interface AsrResult extends Named {

    /**
     * @return rendered text of the ASR result.
     */
    String getText();

    /**
     * @return single ASR words, with confidence score in the same position.
     */
    ArrayList<String> getWords();

    /**
     * @return single ASR words scores, with word in the same position.
     */
    ArrayList<Integer> getScores();
}
