/*
 * A StreamChangeListener that ignores its save and remove calls and its constructor context.
 */
package com.yahoo.doubleplay.io.network;

import android.content.Context;

public class NoOpStreamChangeListener implements StreamChangeListener {
    public NoOpStreamChangeListener(Context context) {
    }

    @Override
    public void saveStream(String streamId, String cid) {

    }

    @Override
    public void removeStream(String streamId, String cid) {

    }
}
