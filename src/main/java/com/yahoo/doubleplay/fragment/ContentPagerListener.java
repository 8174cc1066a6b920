/*
 * Account listener for ContentPagerFragment that reacts only to cookie updates: it marks the
 * fragment attached, clears the host's selection, reloads contents with the current filters and
 * flags them refreshed; errors and saved cookies are ignored.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.account.AccountListener;

class ContentPagerListener implements AccountListener {

    final ContentPagerFragment fragment;

    ContentPagerListener(ContentPagerFragment fragment) {
        this.fragment = fragment;
    }

    public void onCookieUpdated(String newCookie) {
        fragment.attached = true;
        ContentSelectionListener.class.cast(fragment.getActivity()).onCleared();
        fragment.reloadContents(fragment.categoryFilters);
        fragment.contentsRefreshed = true;
    }

    public void onError(int errorType, String detail) {
    }

    public void onCookiesSaved() {
    }
}
