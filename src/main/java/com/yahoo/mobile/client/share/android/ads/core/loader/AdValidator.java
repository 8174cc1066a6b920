/*
 * Checks one ad source's text and URL fields in a fixed order and rejects it at the first failure,
 * reporting that failure through the context's event logger with the field name and value. An ad
 * that passes every field check is still rejected when the context is an AdRequestManager whose
 * tracker has already seen it. A null ad is rejected without any report.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdSourceFilter;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;

public class AdValidator implements AdSourceFilter{

    @Override
    public boolean accept(AdContext context, AdSource ad) {
        // Starts true and each failing branch sets it false, so only an ad that reaches the
        // tracker check unflagged is accepted.
        boolean result = true;

        if (ad == null) {
            result = false;
        }else {
            String desc = ad.getHeadline();
            if(desc == null || desc.length() == 0) {
                reportError(context, ad, 101007, "title:" + desc);
                result = false;
            }else {
                desc = ad.getSummary();
                if(desc == null || desc.length() == 0) {
                    reportError(context, ad, 101007, "desc:" + desc);
                    result = false;
                }else {
                    desc = ad.getTitle();
                    if(desc == null || desc.length() == 0 ||
                            desc.startsWith("http://") || desc.startsWith("https://")) {
                        desc = ad.getBody();
                        if(desc == null || desc.length() == 0 ||
                                (!desc.startsWith("http://") && !desc.startsWith("https://"))) {
                            reportError(context, ad, 101007, "clickUrl:" + desc);
                            result = false;
                        }else {
                            if(context instanceof AdRequestManager) {
                                AdRequestManager manager = ((AdRequestManager)context);
                                if(manager.getTracker().isSeen(ad)) {
                                    result = false;
                                }
                            }
                        }
                    }else {
                        reportError(context, ad, 101007, "showUrl:" + desc);
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Every field failure uses the same error code; only the message tells which field failed and
     * what value it held.
     */
    private void reportError(AdContext context, AdSource ad, final int code, final String message) {
        AdListener listener = context.getEventLogger();
        listener .onError(ad, code, message, false);
    }
}
