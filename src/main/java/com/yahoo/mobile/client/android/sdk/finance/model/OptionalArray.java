package com.yahoo.mobile.client.android.sdk.finance.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Walks a value that is an array of objects, a single object or null: each call leaves the reader
 * on the next object, or returns false when there is none left.
 */
public class OptionalArray {

    private final JsonReader reader;
    private boolean started;
    private boolean inArray;

    public OptionalArray(JsonReader reader) {
        this.reader = reader;
    }

    public boolean each() throws IOException {
        if (!started) {
            started = true;
            JsonToken token = reader.peek();
            if (token == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                inArray = true;
            } else if (token == JsonToken.BEGIN_OBJECT) {
                return true;
            } else {
                reader.skipValue();
                return false;
            }
        }
        if (inArray) {
            if (reader.hasNext()) {
                return true;
            }
            reader.endArray();
            inArray = false;
        }
        return false;
    }
}
