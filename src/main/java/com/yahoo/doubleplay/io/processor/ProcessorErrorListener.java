/*
 * Volley error callback built by BaseProcessor.createErrorListener. It logs the error message and
 * calls the processor's postNoNews, which posts a NoNewsEvent on the default EventBus.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yahoo.mobile.client.share.logging.AppLog;

class ProcessorErrorListener implements Response.ErrorListener {

    final BaseProcessor processor;
    final Context context;
    ProcessorErrorListener(BaseProcessor processor,
                                                     Context context) {
        this.processor = processor;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("Processor", String.format("Unable to get stream data due to: %s", error.getMessage()));
        // Every network error is reported the same way, as no news, whatever the failure.
        processor.postNoNews(context);
    }
}
