package com.yahoo.doubleplay.io.service;

import android.content.Intent;

import com.yahoo.doubleplay.io.processor.BannerProcessor;
import com.yahoo.doubleplay.io.processor.BaseProcessor;
import com.yahoo.doubleplay.io.processor.ContentInflateProcessor;
import com.yahoo.doubleplay.io.processor.DetailsProcessor;
import com.yahoo.doubleplay.io.processor.UserInterestsProcessor;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * A background service that processes various actions based on the passed
 * intent such as inflating article contents.
 * Delegates the actual work to a corresponding {@link BaseProcessor} instance.
 */
public class ProcessorService extends ActionProcessorService {
    /**
     * The log tag name.
     */
    private static final String TAG = ProcessorService.class.getSimpleName();

    @Override
    protected void handleIntent(final Intent intent) {
        /*
         * Create a processor object based on the intent's "action" field.
         */
        final BaseProcessor processor = createProcessor(intent.getAction());

        /*
         * Delegate work to the processor object.
         */
        if (processor != null) {
            processor.process(this, intent);
        }
    }

    @Override
    protected int getThreadCount() {
        // Two worker threads, so two intents can be processed at once.
        return 2;
    }

    /**
     * Builds a new processor per intent, so no processor state is shared between intents. action
     * must be non-null because equals is called on it. Unknown actions return null and the intent
     * is dropped.
     */
    @Override
    protected BaseProcessor createProcessor(final String action) {
        /*
         * Log each intent action received.
         */
        AppLog.debug(TAG, String.format("Handling intent action: %s.", action));

        /*
         * Create a processor instance to handle and dispatch work to based on
         * the type of intent action received.
         */
        if (action.equals("com.yahoo.doubleplay.action.ACTION_INFLATE_CONTENTS")) {
            // This processor receives the service as its Context; the others are built without
            // one.
            return new ContentInflateProcessor(this);
        } else if (action.equals("com.yahoo.doubleplay.action.ACTION_SAVE_USER_INTERESTS")) {
            return new UserInterestsProcessor();
        } else if (action.equals("com.yahoo.mobile.client.android.homerun.action.ACTION_FETCH_CONTENT")) {
            return new DetailsProcessor();
        } else if (action.equals("com.yahoo.mobile.client.android.homerun.action.ACTION_FETCH_CURRENT_NEWS_NOTIFICATIONS")) {
            return new BannerProcessor();
        }

        return null;
    }

}
