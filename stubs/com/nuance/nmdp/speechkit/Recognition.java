package com.nuance.nmdp.speechkit;

import java.util.List;

/**
 * Stand-in for Nuance SpeechKit: the recognised texts, best first.
 */
public final class Recognition {
    /** One recognised text. */
    public static final class Result {
        private final String text;

        Result(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    private final List<Result> results;

    Recognition(List<Result> results) {
        this.results = results;
    }

    public int getResultCount() {
        return results.size();
    }

    public Result getResult(int index) {
        return results.get(index);
    }
}
