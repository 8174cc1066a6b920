package com.yahoo.mobile.client.android.sdk.finance.model.base;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list that the service sends as an array, or as a single object when it has one item.
 */
public class ObjectListTypeAdapter<T> extends ObjectTypeAdapter<List<T>> {

    private final Type arrayType;
    private final Type singleType;

    public ObjectListTypeAdapter(Type arrayType, Type singleType) {
        this.arrayType = arrayType;
        this.singleType = singleType;
    }

    @Override
    public Type getType() {
        return arrayType;
    }

    @Override
    public List<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<T> list = new ArrayList<T>();
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(context.<T>deserialize(element, singleType));
            }
        } else if (!json.isJsonNull()) {
            list.add(context.<T>deserialize(json, singleType));
        }
        return list;
    }
}
