package com.yahoo.mobile.client.android.yvideosdk.ads;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.yahoo.mobile.client.android.yvideosdk.StringRes;
import com.yahoo.mobile.client.android.yvideosdk.ViewTracker;
import com.yahoo.mobile.client.android.yvideosdk.data.InitData;
import com.yahoo.mobile.client.android.yvideosdk.data.VideoApi;
import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;
import com.yahoo.videoads.constants.MetadataKey;
import com.yahoo.videoads.constants.ViewStatKey;
import com.yahoo.videoads.core.AdCallMetadata;
import com.yahoo.ads.core.AdCallResponse;
import com.yahoo.videoads.core.BootstrapMetadata;

import java.util.HashMap;

/**
 * Helpers for starting the ad fetching AsyncTasks and for building ad requests, validating ads
 * and formatting the ad slug text.
 */
public class AdHelper {

    //----- Instance Variables --------------------------------------------------------------------

    static final String TAG = AdHelper.class.getSimpleName();



    //----- Reference Class Implementations --------------------------------------------------------



    /**
     * Fetches a playlist of ads.
     *
     * @param listener: notifies subscriber of load status callbacks to maintain decoupling
     *                  of ad loading implementation from consumer implementation
     * @param timer: handler used to schedule the request timeout
     * @return the started task, or null when no context is given
     */
    public static AdFetchTask fetchAds(
            AdListener listener,
            Handler timer,
            Context context,
            YVideo video,
            String sessionId) {

        // With no context no task is started, so callers must handle a null return.
        if (context == null) {
            return null;
        }

        // get number of seconds viewed on NFL and non-NFL streams
        ViewTracker viewTracker = ViewTracker.getInstance();
        // These four values go, in this order, to NflAdTask and from there to buildViewStats.
        Integer nonNflAssetCount = viewTracker.getSeconds("NON_NFL");
        Integer nflAssetCount = viewTracker.getSeconds("NFL");

        Integer vevoCount = viewTracker.getVideoCount("VEVO");
        Integer warnerCount = viewTracker.getVideoCount("WARNER");

        // The timeout comes from VideoApi.init and is scheduled when the task starts.
        AdFetchTask task = new NflAdTask(
                video,
                listener,
                timer,
                VideoApi.init.getRefreshIntervalMillis(context),
                sessionId,
                nonNflAssetCount,
                nflAssetCount,
                vevoCount,
                warnerCount);

        // AsyncTask.execute has to be called on the main thread.
        task.execute();

        return task;
    }


     /**
      * Fetches an ad given an adId.
      *
      * @param listener: notifies subscriber of load status callbacks to maintain decoupling
      *                  of ad loading implementation from consumer implementation
      * @param timer: handler used to schedule the request timeout
      * @return the started task, or null when no context is given
      */
    public static AdFetchTask fetchAdsById(
            AdListener listener,
            Handler timer,
            Context context,
            YVideo video,
            Integer adId) {

        if (context == null) {
            return null;
        }

        // The timeout is read from VideoApi.init, as in fetchAds.
        AdFetchTask task = new AdIdTask(video, listener, timer, VideoApi.init.getRefreshIntervalMillis(context), adId);
        task.execute();

        return task;
    }


    /**
     * Builds a new ad request to be sent to the VideoAdServer from the urls and periods of the
     * given init data, using "NFL" as the asset id.
     *
     * @param context interface to android application/system
     * @param initData configuration object containing standardized video infrastructure parameters
     * @return the newly constructed instance of adRequest
     */
    public static BootstrapMetadata buildAdRequest(
            Context context,
            InitData initData) {
        BootstrapMetadata adRequest = new BootstrapMetadata();
        HashMap<String, String> data = new HashMap<>();
        // HashMap accepts null values, so missing init data URLs are sent as null entries.
        data.put(MetadataKey.PREROLLURL.toString(), initData.prerollUrl);
        data.put(MetadataKey.BMPRURL.toString(), initData.loaderUrl);
        data.put(MetadataKey.CLUBURL.toString(), initData.clubsUrl);

        HashMap<String, Integer> numbers = new HashMap<>();
        numbers.put(MetadataKey.FREEUSERPERIOD.toString(), initData.freeUserPeriod);
        numbers.put(MetadataKey.LOADERPERIOD.toString(), initData.onloaderPeriod);

        adRequest.setContext(context);
        adRequest.setUrls(data);
        adRequest.setPeriods(numbers);
        // The asset id is fixed, whatever initData holds.
        adRequest.setAssetId("NFL");

        return adRequest;
    }


    /**
     * Builds the view statistics metadata sent along with an ad call for the given asset.
     *
     * @param assetId identification of the applicable asset
     * @param secondsViewed seconds of non-NFL content viewed
     * @param nflSecondsViewed seconds of NFL content viewed
     * @param vevoVideoCount number of VEVO clips viewed
     * @param warnerVideoCount number of Warner clips viewed
     * @return the newly constructed instance of adCallMetadata
     */
    public static AdCallMetadata buildViewStats(
            String assetId,
            Integer secondsViewed,
            Integer nflSecondsViewed,
            Integer vevoVideoCount,
            Integer warnerVideoCount
    ) {
        HashMap<String, Integer> data = new HashMap<>();
        // A null count stays null in the map.
        data.put(ViewStatKey.SecondsContentViewed.toString(), secondsViewed);
        data.put(ViewStatKey.SecondsNFLContentViewed.toString(), nflSecondsViewed);
        data.put(ViewStatKey.NumOfVevoClips.toString(), vevoVideoCount);
        data.put(ViewStatKey.NumOfWarnerClips.toString(), warnerVideoCount);

        AdCallMetadata viewStats = new AdCallMetadata();
        viewStats.setAssetId(assetId);
        viewStats.setViewStats(data);

        return viewStats;
    }


    /**
     * Applies validity criteria to the given ad object to verify that it may be displayed.
     * @param ad an ad that may or may not be suitable for display
     * @return whether the given ad is legit.
     */
    public static boolean isValidAd(AdCallResponse ad) {
        // An ad is valid only when it is non-null and has content whose string form is non-empty.
        return ad != null && !(ad.getAdCallUrl() == null) &&  !TextUtils.isEmpty(ad.getAdCallUrl().toString());
    }


    /**
     * Helper method to access number of ads in the given ad queue and change format
     * accordingly
     * @param context string access to localization text
     * @param adQueue data structure that packages relevant display information
     * @return the target string representing the "displayed" value of current ad count
     */
    public static String getAdSlug(Context context, AdQueue adQueue) {

        // No queue means no slug.
        if (adQueue == null) {
            return null;
        }

        // Any count other than 1, including 0, uses the numbered form. Position 0 of 3 formats as
        // 1 and 3; position -1 formats as 0.
        if (adQueue.getCount() == 1) {
            return context.getString(StringRes.acc_ad_slug);
        }

        return String.format(context.getString(StringRes.acc_ad_slug_multiple), adQueue.getPosition() + 1, adQueue.getCount());
    }
}
