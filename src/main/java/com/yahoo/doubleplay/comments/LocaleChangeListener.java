/*
 * Callback that LocaleManager invokes after setLocale accepts a tag.
 */
package com.yahoo.doubleplay.comments;

public interface LocaleChangeListener {
    void onLocaleChanged();
}
