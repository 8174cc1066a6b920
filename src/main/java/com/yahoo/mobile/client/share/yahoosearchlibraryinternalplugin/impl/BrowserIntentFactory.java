/*
 * Builds the Intent that opens a result URL. A URL that YoutubePlayerActivity accepts goes to that
 * player. Anything else goes to the in-app mini browser when ImageManager enables it, and
 * otherwise to a plain ACTION_VIEW intent that any app can handle. It also supplies the filter for
 * the mini browser's broadcast action.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.yahoo.mobile.client.android.resources3.AnimIds;
import com.yahoo.mobile.client.share.search.api.SearchIntentFactory;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.activity.YoutubePlayerActivity;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

public class BrowserIntentFactory implements SearchIntentFactory {

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter("YMobileMiniBrowserBroadcast");
    }

    @Override
    public Intent createIntent(Context context, String url, String referer) {
        // canPlayVideo decides the branch, so a URL it accepts never reaches the mini browser
        // path, whatever the mini browser setting.
        return YoutubePlayerActivity.canPlayVideo(context, url) ? createYoutubeIntent
                (context, url, referer) : createMiniBrowserIntent(context, url, referer);
    }

    public Intent createMiniBrowserIntent(Context context, String url, String referer) {
        Intent intent;
        if (ImageManager.isMiniBrowserEnabled()) {
            intent = YMobileMiniBrowserActivity.createIntent(context, url);
            intent.putExtra("Referer", referer);
            intent.putExtra("App_Name", ImageManager.getAppName());
            intent.putExtra("App_Version", ImageManager.getAppVersion(context));
            // The system transition is turned off while custom start and finish animation resource
            // ids travel in the extras below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            intent.putExtra("USE_START_ANIMATION", true);
            intent.putExtra("START_ENTER_ANIMATION_ID", AnimIds.yssdk_slide_in_from_right);
            intent.putExtra("START_EXIT_ANIMATION_ID", AnimIds.yssdk_zoom_out);

            intent.putExtra("USE_FINISH_ANIMATION", true);
            intent.putExtra("FINISH_ENTER_ANIMATION_ID", AnimIds.yssdk_zoom_in);
            intent.putExtra("FINISH_EXIT_ANIMATION_ID", AnimIds.yssdk_slide_out_to_right);
        } else {
            // In this fallback the referer and the app name and version are not attached; the
            // intent carries only the parsed URL.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        return intent;
    }

    public Intent createYoutubeIntent(Context context, String url, String referer) {
        return YoutubePlayerActivity.createIntent(context, url, referer);
    }

}
