/*
 * Single-method callback interface; Postcards keeps instances of it keyed by tag.
 */
package com.yahoo.mobile.client.android.mapper;

public interface ChangeListener {
    void onChange();
}
