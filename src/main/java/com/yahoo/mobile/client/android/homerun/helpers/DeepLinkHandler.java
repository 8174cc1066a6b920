package com.yahoo.mobile.client.android.homerun.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yahoo.doubleplay.activity.SingleNewsActivity;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Handles article deep links.
 *
 */
public class DeepLinkHandler {

    public static void handleDeepLink(final Uri dataIn, final Context context) {
        if ("yahoo".equals(dataIn.getScheme()) && "article".equals(dataIn.getAuthority())
                && "/view".equals(dataIn.getPath())) {
            if (dataIn.getQueryParameter("uuid") != null) {
                final String ARTICLE_CONTENT_UUID = dataIn.getQueryParameter("uuid");
                String source = dataIn.getQueryParameter("src");

                StreamAnalytics.logArticleDeeplinkOpen(ARTICLE_CONTENT_UUID, source);

                Intent intent = new Intent(context, SingleNewsActivity.class);
                intent.putExtra("ARTICLE_CONTENT_UUID", ARTICLE_CONTENT_UUID);
                context.startActivity(intent);
            }
        }
    }

}
