package com.yahoo.mobile.client.android.sdk.finance.model.base;

import com.google.gson.JsonDeserializer;

import java.lang.reflect.Type;

/**
 * A Gson deserializer registered for the type it reads.
 */
public abstract class ObjectTypeAdapter<T> implements JsonDeserializer<T> {

    /** @return the type this adapter reads. */
    public abstract Type getType();
}
