package com.yahoo.doubleplay.io.service;

import android.content.Intent;

import com.yahoo.doubleplay.io.processor.BaseProcessor;

public abstract class ActionProcessorService extends BackgroundIntentService {

    /**
     * Actions with no processor are dropped silently. The processor runs on a pool worker thread,
     * not the main thread.
     */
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
        // Two workers by default.
        return 2;
    }

    protected abstract BaseProcessor createProcessor(final String action);

}
