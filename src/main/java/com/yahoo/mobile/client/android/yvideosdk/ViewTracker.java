package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps track per label of how many seconds a user has spent watching videos and how many videos a user has
 * watched. Labels can be related to each other so that they are reset together.
 */
public enum ViewTracker {

    INSTANCE;

    public static ViewTracker getInstance(){
        return INSTANCE;
    }

    /**
     * Holds the time in seconds a user has spent watching videos.
     */

    private HashMap<String, Integer> secondsWatched;

    /**
     * Holds the count of videos a user has watched.
     */

    private HashMap<String, Integer> videoCounts;

    /**
     * Holds the keys and their associated values to reset upon conditions. Association is done per key.
     */

    private HashMap<String,ArrayList<String>> relatedKeys;

    private ViewTracker(){
        this.secondsWatched  = new HashMap<>();
        this.videoCounts = new HashMap<>();
        this.relatedKeys = new HashMap<>();
    }

    /**
     * Use this method to associate keys with each other. On reset of one key all the others will be reset.
     * This method will have an impact on both the seconds and video counts. Nothing is done if the primary key
     * already has associations.
     */
    public void addRelated(String primayKey, String ...related) {
        // Once a primary key has a list, later calls are ignored, so relations cannot be extended
        // afterwards. A null varargs array is also ignored, and duplicate related keys are
        // dropped.
        if(!this.relatedKeys.containsKey(primayKey) && related!=null) {
            ArrayList<String> keys = this.relatedKeys.get(primayKey);

            if (keys == null) {
                keys = new ArrayList<>();
            }
            for (String relate : related) {
                if(!keys.contains(relate)) {
                    keys.add(relate);
                }
            }
            this.relatedKeys.put(primayKey,keys);
        }
    }

    public void resetSeconds(String label) {
        if(this.secondsWatched.containsKey(label)) {
            // A reset stores 0, not null, so the getter then returns 0 rather than null.
            // Unregistered labels stay absent.
            this.secondsWatched.put(label,0);
        }

    }

    public void resetVideoCount(String label) {
        if(this.videoCounts.containsKey(label)) {
            this.videoCounts.put(label,0);
        }

    }

    /**
     * Wipe the keys based on association.
     */
    void resetGroup(String label) {
        // Relations are followed from the primary key only. After registerDefaults,
        // resetGroup("VEVO") zeroes the VEVO count and the NON_NFL seconds, but
        // resetGroup("NON_NFL") leaves VEVO untouched.
        ArrayList<String> keys = this.relatedKeys.containsKey(label) ? new ArrayList<String>(this.relatedKeys.get(label)) : null;
        if(keys == null) {
            keys = new ArrayList<>();
        }
        keys.add(label);
        for (String key : keys) {
            resetSeconds(key);
            resetVideoCount(key);
        }
    }

    /**
     * If this label does not exist it will create one with a null value. Otherwise nothing. Use this method only
     * if using the label is associated with a timer or view time.
     */
    public void addSecondsKey(String label) {
        if(!this.secondsWatched.containsKey(label)) {//To prevent overwriting
            // A null value marks the label as registered but never counted. getSeconds returns
            // null both in this state and for unknown labels.
            this.secondsWatched.put(label,null);
        }

    }
    /**
     * If this label does not exist it will create one with a null value. Otherwise nothing. Only use if using the
     * label with video count
     */
    public void addVideoCountKey(String label) {
        if(!this.videoCounts.containsKey(label)) {
            this.videoCounts.put(label,null);
        }

    }

    public Integer getSeconds(String label){
        Integer seconds = null;
        if(this.secondsWatched.containsKey(label)) {
            seconds = this.secondsWatched.get(label);
        }
        return seconds;
    }

    public Integer getVideoCount(String label){
        Integer videoCount = null;
        if(this.videoCounts.containsKey(label)) {
            videoCount = this.videoCounts.get(label);
        }
        return videoCount;
    }

    /**
     * Adds seconds to a registered label; unregistered labels are ignored.
     */
    public void addSeconds(String label, int add) {

        if(this.secondsWatched.containsKey(label)) {
            Integer prevSeconds = this.secondsWatched.get(label);
            // A stored null counts as 0. For example, addSeconds("NFL", 30) twice yields 60. A
            // negative add lowers the total.
            if(prevSeconds == null) {
                prevSeconds = 0;
            }
            this.secondsWatched.put(label, (prevSeconds + add));
        }
    }

    /**
     * Adds to the video count of a registered label; unregistered labels are ignored.
     */
    public void addVideoCount(String label, int add) {
        if(this.videoCounts.containsKey(label)) {
            Integer prevCount = this.videoCounts.get(label);
            if(prevCount == null) {
                prevCount = 0;
            }
            this.videoCounts.put(label, (prevCount + add));
        }

    }

    /**
     * Returns "NFL" if the video is of type pre roll, otherwise "NON_NFL".
     */
    public String getLeagueType(YVideo video) {

        String type = "NON_NFL";
        // A null video yields NON_NFL.
        if(video!=null && video.isPreRoll()) {
            type = "NFL";
        }
        return type;

    }

    /**
     * Returns the partner label of the video, or null if there is none.
     */
    public String getLabelName(YVideo video) {

        String label = null;
        if(video!=null) {
            // Mid roll is checked first, so a video that is both mid and post roll gets VEVO.
            if (video.isMidRoll()) {
                label = "VEVO";
            } else if(video.isPostRoll()){
                label = "WARNER";
            }

        }
        return label;
    }

    /**
     * Registers the default labels and their relations.
     */
    void registerDefaults() {

        addSecondsKey("NFL");
        addSecondsKey("NON_NFL");
        addVideoCountKey("VEVO");
        addVideoCountKey("WARNER");
        // VEVO and WARNER have only video counts, and NON_NFL has only seconds. Each reset
        // therefore touches one map per key.
        addRelated("VEVO","NON_NFL");
        addRelated("WARNER","NON_NFL");

    }

    @Override
    public String toString() {

        String result = "";
        // HashMap iteration order is unspecified, so the order of output lines may vary.
        for(String key : this.secondsWatched.keySet()) {
            result+="\nSeconds watched for "+key +" = "+String.valueOf(this.secondsWatched.get(key));
        }

        for(String key: this.videoCounts.keySet()) {
            result+="\nNum videos watched for "+key+" = "+String.valueOf(this.videoCounts.get(key));
        }
        return result;
    }
}
