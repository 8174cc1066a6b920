package com.yahoo.mobile.client.android.yvideosdk.ads;

import com.yahoo.videoads.core.VideoAdsManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Data structure that packages the relevant time information for an ad schedule usually
 * accompanied in forced midroll mode. Provides look-up functionality to determine whether an
 * ad time has been arrived at.
 */
public class AdSchedule {

    //----- Instance Variables --------------------------------------------------------------------

    private LinkedHashMap<Integer, Integer> keyByTime;
    private ArrayList<Integer> times;
    private ArrayList<Integer> playedTimes;

    //----- Class Definition ----------------------------------------------------------------------

    /**
     * Constructor that reads the stored ad map and parses its ad times into <code>times</code>
     * as <code>Integer</code> values in ascending order. Also populates <code>keyByTime</code>
     * to provide a mapping interface.
     */
    public AdSchedule() {

        // Both lookups are built once here, so later changes to the ad store map are not seen.
        LinkedHashMap<Integer, String> adMap = VideoAdsManager.getAdStoreMap();
        keyByTime = AdTimeParser.indexByTime(adMap);
        times = AdTimeParser.parseTimes(adMap);

        playedTimes = new ArrayList<>();
    }


    //----- Time-based Matching and Lookup --------------------------------------------------------


    // Pull the latest scheduled midroll time that is less than or equal to the given player position
    // Iterate from last to first and return the first item that meets the condition
    public Integer findTimeAtOrBefore(int position) {

        // times is sorted ascending, so scanning from the end finds the largest time not after
        // position. With [30000, 60000], position 45000 gives 30000 and position 20000 gives null.
        for (int i = times.size() - 1; i >= 0; i-- ) {

            Integer adTime = times.get(i);
            if (adTime <= position) {
                return adTime;
            }
        }

        return null;
    }


    // To avoid re-playing of midroll ad schedule, maintains whether a mid-roll time has been played
    public boolean isPlayed(Integer adTime) {
        // Linear search over the played list.
        return playedTimes.contains(adTime);
    }


    // When the current midroll time has already played, add it to the <code>playedTimes</code> array
    public void markPlayed(Integer adTime) {
        // No duplicate check; marking the same time twice adds it twice.
        playedTimes.add(adTime);
    }


    //----- Provided Access API -------------------------------------------------------------------


    // Accessor to the <code>times</code> array list
    public ArrayList<Integer> getTimes() {
        // Returns the internal list itself, so changes made by callers affect later lookups.
        return times;
    }


    // Accessor of <code>keyByTime</code> as a stored mapping of ad times to placeholder keys
    public Integer getKeyForTime(Integer adTime) {
        // Null for a time with no placeholder.
        return keyByTime.get(adTime);
    }
}
