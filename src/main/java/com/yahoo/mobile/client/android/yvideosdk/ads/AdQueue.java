package com.yahoo.mobile.client.android.yvideosdk.ads;

import com.yahoo.videoads.constants.TrackingEvent;
import com.yahoo.ads.core.AdCallResponse;
import com.yahoo.videoads.core.VideoAdsManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Data structure that packages relevant display information for the {@link AdCallResponse} objects retrieved
 * from VideoAdsManager. Also tracks the position of the current ad within the queue.
 */
public class AdQueue {

     //----- Instance Variables --------------------------------------------------------------------

     // Contains all retrieved ads indexed by key; playableKeys holds the keys of the valid ones
     private LinkedHashMap<String, AdCallResponse> adsByKey;
     private ArrayList<String> playableKeys;

     /**
      * -1 means before the first ad, so next() must be called before current() returns an ad.
      */
     private int position = -1;

     //----- Class Definition ----------------------------------------------------------------------

     /**
      * Constructor to take in all ads retrieved from AdServer and divide into valid and invalid ads.
      * Fire the NoAd beacon for invalid ads and add the keys of the valid ads to
      * <code>playableKeys</code>.
      *
      * @param adMap an ad-key-indexed ad map retrieved from VideoAdsManager.
      */
     public AdQueue(LinkedHashMap<String, AdCallResponse> adMap) {
         adsByKey = adMap;
         playableKeys = new ArrayList<>();

         // The LinkedHashMap keeps server order, so playableKeys plays in that order; invalid ads
         // get a NoAd beacon and are left out.
         for (String key : adMap.keySet()) {
             if (AdHelper.isValidAd(adMap.get(key))) {
                 playableKeys.add(key);
             } else {
                 VideoAdsManager.fireBeacon(TrackingEvent.NoAd.name(), key);
             }
         }
     }


    //----- Info Accessors ------------------------------------------------------------------------

     // Accessor for ad queue position
    public int getPosition() {
        return position;
    }

    // Accessor for number of ads in queue
    public int getCount() {
        // Counts only the valid ads, not every retrieved one.
        return playableKeys.size();
    }

    // Accessor for the key of the currently playing ad
    public String getCurrentKey() {
        // Null before the first advance and after the last ad.
        return position > -1 && position < playableKeys.size() ? playableKeys.get(position) : null;
    }


    //----- Provided Access API -------------------------------------------------------------------


    // Accessor to increase ad queue position
    public void advance() {
         // Not bounded, so advancing past the end makes current() return null.
         position += 1;
    }

    // Accessor for the next ad object in the ad queue
    public AdCallResponse next() {
        advance();
        return current();
    }

    // Accessor for the currently playing ad object (returns null if position is out of bounds)
    public AdCallResponse current() {
        return position > -1 && position < playableKeys.size() ? adsByKey.get(playableKeys.get(position)) : null;
    }

    // If the ad queue is not empty
    public boolean hasAds() {
         return !playableKeys.isEmpty();
    }
}
