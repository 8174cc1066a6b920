package com.yahoo.doubleplay.io.service;

import android.content.Intent;

import com.yahoo.doubleplay.io.processor.BaseProcessor;
import com.yahoo.doubleplay.io.processor.RefreshSportsStreamProcessor;
import com.yahoo.doubleplay.io.processor.SportsProcessor;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * The inflate action is shared with ProcessorService but maps to SportsProcessor here, so the
 * service that is started decides which processor runs.
 */
public class SportsProcessorService extends ActionProcessorService {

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
        return 2;
    }

    /**
     * Same rules as ProcessorService: action must be non-null, and unknown actions yield null so
     * the intent is dropped.
     */
    @Override
    protected BaseProcessor createProcessor(final String action) {
        /*
         * Log each intent action received.
         */
        AppLog.debug("SportsProcessorService", String.format("Handling intent action: %s.", action));

        /*
         * Create a processor instance to handle and dispatch work to based on
         * the type of intent action received.
         */
        if (action.equals("com.yahoo.doubleplay.action.ACTION_REFRESH_STREAM")) {
            return new RefreshSportsStreamProcessor(this);
        } else if (action.equals("com.yahoo.doubleplay.action.ACTION_INFLATE_CONTENTS")) {
            return new SportsProcessor(this);
        }

        return null;
    }
}
