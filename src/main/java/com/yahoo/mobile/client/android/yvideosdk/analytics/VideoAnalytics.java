package com.yahoo.mobile.client.android.yvideosdk.analytics;

import android.text.TextUtils;

import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper to track video player events.
 */
public class VideoAnalytics {

    private static final String logTag = VideoAnalytics.class.getSimpleName();

    private WeakReference<Tracker> trackerRef;

    private EventParamsSource paramsSource;
    private YVideo video;
    private YVideo lookedUpVideo;
    /**
     * Load time summed over trackVideoStarted calls since the last reset, e.g. 300 then 200 gives
     * 500. Package-private so WatchTimeTask can read it.
     */
    long accumulatedTime;
    /**
     * Set once a watched event is queued and cleared by the next start, so trackWatched sends at
     * most once per start.
     */
    private boolean watchTracked;

    // constructor, no creation directly
    private VideoAnalytics (Tracker tracker) {
        // Held weakly, so this helper does not keep the tracker alive. Once it is collected, every
        // send does nothing.
        trackerRef = new WeakReference<>(tracker);
        resetLoadTime();
    }

    /**
     * Optional Params Source. The default behavior is no additional params
     * @param paramsSource params source
     */
    public void setParamsSource(EventParamsSource paramsSource) {
        this.paramsSource = paramsSource;
    }

    /**
     * Set the video you're tracking for the track events.
     *
     * @param video YVideo to fill beacon params from
     */
    public void setVideo(YVideo video) {
        // A null video keeps the previous one, but load time is still reset.
        if (video != null) {
            this.video = video;
        }
        resetLoadTime();
    }

    private void resetLoadTime() {
        accumulatedTime = 0;
    }

    /** For creating VideoAnalytics instance
     *
     * @param tracker to be used for tracking
     * @return a new VideoAnalytics Object
     */
    public static synchronized VideoAnalytics create(Tracker tracker) {
        // Each call returns a new instance; nothing is cached or shared.
        return new VideoAnalytics(tracker);
    }

    /**
     * Sets the ID of the video you are watching.
     * If true parameters are needed, prefer setVideo()
     *
     * @param videoId id for the YVideo
     */
    public void setVideoId(String videoId) {
        // A null or empty id keeps the previous looked-up video. A video from setVideo still takes
        // priority over this one.
        if (!TextUtils.isEmpty(videoId)) {
            lookedUpVideo = YVideo.builder().setId(videoId).build();
        }
        resetLoadTime();
    }

    /**
     * Helper to get the current logging video - never returns null
     *
     * @return the YVideo to use for logging.
     */
    final YVideo getCurrentVideo() {
        // The video from setVideo wins over the one from setVideoId. With neither, an error is
        // logged and an empty YVideo is returned.
        return (video != null) ? video :
                (lookedUpVideo != null) ? lookedUpVideo :
                        err();
    }

    private YVideo err() {
        AppLog.error(logTag, "Video has not been set");
        return YVideo.builder().build();
    }

    /**
     * Call when video was actually started/played by the user.
     *
     * @param loadMillis time to load the video before starting, in millis
     */
    public void trackVideoStarted(int loadMillis) {
        accumulatedTime += loadMillis;
        watchTracked = false;
        AppLog.debug(logTag, "Video started");
        // Here dur is not in the base data, so only the second logged copy carries it, as an
        // extra.
        send(PlayerEvent.VIDEO_STARTED,
                createEvent().put("load_t", loadMillis)
                        .put("v_type", getCurrentVideo().getType()),
                new AbstractMap.SimpleEntry<String, Object>("dur", getCurrentVideo().getDuration()));
    }

    /**
     * Call when video watch finishes or exits.
     *
     * @param bufferMillis time spent buffering
     * @param pctWatched 0-100, how much of the video was watched including repeats
     * @param watchTime actual time length spent watching, includes repeats
     * @param completed true if video was watched till the end
     */
    public void trackWatched(int bufferMillis, int pctWatched, long watchTime, boolean completed) {
        // Repeated calls before the next trackVideoStarted are ignored.
        if (!watchTracked) {
            // sent from a separate thread
            new Thread(new WatchTimeTask(this, bufferMillis, pctWatched, watchTime, completed))
                    .start();
            resetLoadTime();
            watchTracked = true;
        }
    }

    public void trackPlaybackScrub(int loadTime, long scrubBegin, long scrubEnd) {
        // Here dur is in the base data as well, so both logged copies carry it.
        send(PlayerEvent.PLAYBACK_SCRUB,
                createEvent().put("load_t", loadTime)
                        .put("v_type", getCurrentVideo().getType())
                        .put("dur", getCurrentVideo().getDuration())
                        .put("scrub_b", scrubBegin)
                        .put("scrub_e", scrubEnd),
                new AbstractMap.SimpleEntry<String, Object>("dur", getCurrentVideo().getDuration()));
    }

    public void trackVolumeChange(int sysVolBegin, int sysVolEnd, long playPos) {
        send(PlayerEvent.VOLUME_CHANGE,
                createEvent()
                        .put("sysvol_b", sysVolBegin)
                        .put("sysvol_e", sysVolEnd)
                        .put("play_pos",playPos));
    }


    public void trackVolumeTap(boolean tap, long playPos) {
        send(PlayerEvent.VOLUME_TAP,
                createEvent()
                        .put("value", (tap ? "SHOW" : "HIDE"))
                        .put("play_pos", playPos));
    }

    public void trackPlayPauseTap(PlayState tap, long playPos) {
        send(PlayerEvent.VIDEO_PLAY_PAUSE_TAP, createEvent()
                .put("value", tap)
                .put("play_pos", playPos));
    }

    public void trackCaptionsToggle(boolean value, long playPos){
        send(PlayerEvent.CAPTIONS_TOGGLE, createEvent()
                .put("value", value)
                .put("play_pos", playPos));
    }

    public void trackFullscreen(long playPos) {
        send(PlayerEvent.DISPLAY_MODE_TOGGLE, createEvent()
                .put("value", ScreenMode.FULL)
                .put("play_pos", playPos) );
    }
    public void trackWindowed(long playPos) {
        send(PlayerEvent.DISPLAY_MODE_TOGGLE, createEvent()
                .put("value", ScreenMode.WINDOW)
                .put("play_pos", playPos) );
    }


    // internal helpers -------------------------------------------------------

    final EventData createEvent() {
        // vid, v_provid and title come from getCurrentVideo, so every event has them, taken from
        // the empty fallback video when none is set.
        YVideo video = getCurrentVideo();
        return EventData.create()
                .put("vid", video.getId())
                .put("v_provid", video.getProviderId())
                .put("title", video.getTitle());
    }

    private void send(PlayerEvent event, EventData eventData) {
        send(event, eventData, (Map<String, Object>) null);
    }

    /**
     * Wraps the single entry in a fresh map so it follows the same path as the map form.
     */
    void send(PlayerEvent event, EventData beacon, Map.Entry<String, Object> addedEntry) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(addedEntry.getKey(), addedEntry.getValue());
        send(event, beacon, extras);
    }

    private void send(PlayerEvent event, EventData beacon, Map<String, Object> extras) {
        Tracker tracker = getTracker();
        if (tracker != null) {
            // The beacon is changed in place. Custom params go into both copies, but extras are
            // added after the first log call, so only the second copy has them.
            beacon.putAll(getParams(event));
            tracker.logEvent(event.toString(), true, beacon.toMap(), 1);
            beacon.putAll(extras);
            tracker.logEvent(event.toString(), true, beacon.toMap(), 2);
        }
    }

    private Map<String, Object> getParams(PlayerEvent event) {
        // Null when no source is set or it has no entry for this event.
        return (paramsSource != null && paramsSource.getEventParams().containsKey(event))
                ? paramsSource.getEventParams().get(event)
                : null;
    }

    private Tracker getTracker() {
        return trackerRef == null ? null : trackerRef.get();
    }
}
