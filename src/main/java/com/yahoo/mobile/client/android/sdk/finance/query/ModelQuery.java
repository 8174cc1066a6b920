package com.yahoo.mobile.client.android.sdk.finance.query;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.util.Collections;

/**
 * A query whose items each read as one model object.
 */
public class ModelQuery<T> extends YQLQuery<T> {

    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private final Class<T> modelClass;
    private final String name;

    public ModelQuery(Class<T> modelClass, String name, YQLItemReceiver<T> receiver, int method, String url,
            long softTTLMS, long hardTTLMS) {
        super(receiver, null, method, url, softTTLMS, hardTTLMS);
        this.modelClass = modelClass;
        this.name = name;
    }

    public ModelQuery(Class<T> modelClass, String name, YQLItemReceiver<T> receiver, String url) {
        this(modelClass, name, receiver, Request.Method.GET, url, 0, 0);
    }

    /** Hands a stored response to the receiver as this query's answer. */
    public void deliverCached(String response) {
        deliverResponse(response);
    }

    @Override
    protected String mockFilename() {
        return "finance/" + name + ".json";
    }

    @Override
    protected Iterable<T> parse(JsonReader reader, long clientTimeMS) {
        T item = gson.fromJson(reader, modelClass);
        return Collections.singletonList(item);
    }
}
