/*
 * Wraps a single String value that is read back through getValue; NAME holds the simple class
 * name, "TaggedValue".
 */
package com.yahoo.mobile.client.share.search.data;

public class TaggedValue {
    public static final String NAME = TaggedValue.class.getSimpleName();

    private String value;

    public String getValue() {
        return value;
    }

    public TaggedValue(String value) {
        this.value = value;
    }

}
