/*
 * Runs saved-item inserts and deletes off the calling thread, one new thread per call, with each
 * task using this updater's StreamDao.
 */
package com.yahoo.doubleplay.io.network;

import android.content.Context;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.provider.StreamDao;

public class AsyncStreamUpdater implements StreamChangeListener {

    /**
     * Package-visible so the insert and delete tasks can reach it through their updater reference.
     */
    final StreamDao provider;

    public AsyncStreamUpdater(Context context) {
        provider = ProviderFactory.getInstance(context);
    }

    @Override
    public void saveStream(final String cid, String streamType) {
        new Thread(new InsertStreamTask(this, cid)).start();
    }

    @Override
    public void removeStream(final String cid, String streamType) {
        new Thread(new DeleteStreamTask(this, cid)).start();

    }}
