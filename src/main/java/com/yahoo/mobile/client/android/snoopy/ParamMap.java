/*
 * String-keyed parameter map; putParam is a plain put, so a duplicate key replaces the old value.
 */
package com.yahoo.mobile.client.android.snoopy;

import java.util.HashMap;

public class ParamMap extends HashMap<String, Object> {

    public ParamMap() {
        super();
    }

    public void putParam(String key, Object value) {
        this.put(key, value);
    }
}
