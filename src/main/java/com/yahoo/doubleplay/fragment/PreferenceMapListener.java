/*
 * Receives changed selections as a map from string keys to boolean values.
 */
package com.yahoo.doubleplay.fragment;

import java.util.Map;

public interface PreferenceMapListener {

    public void onSelectionsChanged(Map<String, Boolean> preferenceUpdates);
}
