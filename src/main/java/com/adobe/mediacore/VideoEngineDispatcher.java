/*
 * Routes player events to listeners. Callers register a listener either for one
 * MediaPlayerEvent.Type or for one MediaPlayer.Event category, and each kind is kept in its own
 * list. dispatch picks lists by the event's type, casts the event to the subclass that carries its
 * data, and calls each listener with that data. Some types reach a per-type list and then a
 * category list such as QOS or PLAYBACK; others reach only a category list. An optional
 * notification history, started by createNotificationHistory and dropped by
 * clearNotificationHistory, records each event's notification before any listener runs.
 */
package com.adobe.mediacore;

import com.adobe.mediacore.MediaPlayer.AdPlaybackEventListener;
import com.adobe.mediacore.MediaPlayer.BlackoutsEventListener;
import com.adobe.mediacore.MediaPlayer.DRMEventListener;
import com.adobe.mediacore.MediaPlayer.EventListener;
import com.adobe.mediacore.MediaPlayer.PlaybackEventListener;
import com.adobe.mediacore.MediaPlayer.QOSEventListener;
import com.adobe.mediacore.session.NotificationHistory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one list per listener kind. Each list is a CopyOnWriteArrayList, so dispatch iterates a
 * snapshot: a listener added or removed while a loop runs takes effect from the next dispatch, and
 * a callback may remove its own listener without a ConcurrentModificationException. The lists
 * allow duplicates, so a listener registered twice is called twice per event. The list references
 * are final and only their contents change.
 */
final class VideoEngineDispatcher {
    // ----- Properties -----
    private final List<ResourceLoadedListener> resourceLoadedListeners = new CopyOnWriteArrayList<ResourceLoadedListener>();
    private final List<ItemCreatedListener> itemCreatedListeners = new CopyOnWriteArrayList<ItemCreatedListener>();
    private final List<ItemUpdatedListener> itemUpdatedListeners = new CopyOnWriteArrayList<ItemUpdatedListener>();
    private final List<ItemReadyListener> itemReadyListeners = new CopyOnWriteArrayList<ItemReadyListener>();
    private final List<AdManifestLoadCompleteListener> adManifestLoadCompleteListeners = new CopyOnWriteArrayList<AdManifestLoadCompleteListener>();
    private final List<AdManifestLoadFailedListener> adManifestLoadFailedListeners = new CopyOnWriteArrayList<AdManifestLoadFailedListener>();
    private final List<AdBreakManifestLoadCompleteListener> adBreakManifestLoadCompleteListeners = new CopyOnWriteArrayList<AdBreakManifestLoadCompleteListener>();
    private final List<AdBreakPlacementCompletedListener> adBreakPlacementCompletedListeners = new CopyOnWriteArrayList<AdBreakPlacementCompletedListener>();
    private final List<AdBreakPlacementFailedListener> adBreakPlacementFailedListeners = new CopyOnWriteArrayList<AdBreakPlacementFailedListener>();
    private final List<AdBreakRemovalCompletedListener> adBreakRemovalCompletedListeners = new CopyOnWriteArrayList<AdBreakRemovalCompletedListener>();
    private final List<ContentPlacementCompletedListener> contentPlacementCompletedListeners = new CopyOnWriteArrayList<ContentPlacementCompletedListener>();
    private final List<ContentChangedListener> contentChangedListeners = new CopyOnWriteArrayList<ContentChangedListener>();
    private final List<ContentMarkerListener> contentMarkerListeners = new CopyOnWriteArrayList<ContentMarkerListener>();
    private final List<ProfileChangedListener> profileChangedListeners = new CopyOnWriteArrayList<ProfileChangedListener>();
    private final List<SeekStartedListener> seekStartedListeners = new CopyOnWriteArrayList<SeekStartedListener>();
    private final List<SeekCompletedListener> seekCompletedListeners = new CopyOnWriteArrayList<SeekCompletedListener>();
    private final List<SeekAdjustCompletedListener> seekAdjustCompletedListeners = new CopyOnWriteArrayList<SeekAdjustCompletedListener>();
    private final List<BufferingStartedListener> bufferingStartedListeners = new CopyOnWriteArrayList<BufferingStartedListener>();
    private final List<BufferingCompletedListener> bufferingCompletedListeners = new CopyOnWriteArrayList<BufferingCompletedListener>();
    private final List<BufferingFullListener> bufferingFullListeners = new CopyOnWriteArrayList<BufferingFullListener>();
    private final List<AudioTrackFailedListener> audioTrackFailedListeners = new CopyOnWriteArrayList<AudioTrackFailedListener>();
    private final List<LoadInfoListener> loadInfoListeners = new CopyOnWriteArrayList<LoadInfoListener>();
    private final List<DRMMetadataListener> drmMetadataListeners = new CopyOnWriteArrayList<DRMMetadataListener>();
    private final List<VideoStateChangedListener> videoStateChangedListeners = new CopyOnWriteArrayList<VideoStateChangedListener>();
    private final List<VideoErrorListener> videoErrorListeners = new CopyOnWriteArrayList<VideoErrorListener>();
    private final List<ViewClickListener> viewClickListeners = new CopyOnWriteArrayList<ViewClickListener>();
    /**
     * Both opportunity lists hold the same listener type, and dispatch calls the same
     * onOpportunityHandled on each. A listener therefore learns whether the opportunity completed
     * or failed only from which list it was added to. One object added to both lists is called for
     * either outcome.
     */
    private final List<OpportunityHandledListener> opportunityFailedListeners = new CopyOnWriteArrayList<OpportunityHandledListener>();
    private final List<OpportunityHandledListener> opportunityCompletedListeners = new CopyOnWriteArrayList<OpportunityHandledListener>();

    /**
     * These category lists are filled by addEventListener. Types such as PLAY_START, STATE_CHANGED
     * or AD_START reach only these lists, since addListener rejects them. Types such as
     * SEEK_STARTED or PROFILE_CHANGED reach a per-type list first and then one of these.
     */
    private final List<MediaPlayer.BlackoutsEventListener> blackoutsEventListeners = new CopyOnWriteArrayList<MediaPlayer.BlackoutsEventListener>();
    private final List<MediaPlayer.QOSEventListener> qosEventListeners = new CopyOnWriteArrayList<MediaPlayer.QOSEventListener>();
    private final List<MediaPlayer.DRMEventListener> drmEventListeners = new CopyOnWriteArrayList<MediaPlayer.DRMEventListener>();
    private final List<MediaPlayer.PlaybackEventListener> playbackEventListeners = new CopyOnWriteArrayList<MediaPlayer.PlaybackEventListener>();
    private final List<MediaPlayer.AdPlaybackEventListener> adPlaybackEventListeners = new CopyOnWriteArrayList<MediaPlayer.AdPlaybackEventListener>();
    /**
     * Null until createNotificationHistory runs, and null again after clearNotificationHistory;
     * dispatch records notifications only while it is non-null.
     */
    private NotificationHistory notificationHistory;


    /**
     * The constructor is package-private, so instances come from code in this package. Every list
     * starts empty, and no history is kept until createNotificationHistory is called.
     */
    VideoEngineDispatcher() { }

    /**
     * Idempotent: a second call keeps the existing history and everything it has recorded. After
     * clearNotificationHistory, the next call builds a new NotificationHistory instance.
     */
    public void createNotificationHistory() {
        if (notificationHistory == null) {
            notificationHistory = new NotificationHistory();
        }
    }

    /**
     * The cast runs before the add, so a listener that does not implement the interface for
     * eventType throws ClassCastException and nothing is stored. For example, a plain
     * PlaybackEventListener passed with QOS fails unless the same object also implements
     * QOSEventListener. Any category other than the five named here throws
     * IllegalArgumentException. Nothing stops the same listener from being added twice, and each
     * copy is then called.
     */
    public void addEventListener(MediaPlayer.Event eventType, MediaPlayer.EventListener listener) {
        switch (eventType) {
            case QOS:
                qosEventListeners.add((QOSEventListener) listener);
                break;
            case DRM:
                drmEventListeners.add((DRMEventListener) listener);
                break;
            case AD_PLAYBACK:
                adPlaybackEventListeners.add((AdPlaybackEventListener) listener);
                break;
            case PLAYBACK:
                playbackEventListeners.add((PlaybackEventListener) listener);
                break;
            case BLACKOUTS:
                blackoutsEventListeners.add((BlackoutsEventListener) listener);
                break;
            default:
                throw new IllegalArgumentException("Unsupported event type.[" + eventType + "]");
        }
    }

    /**
     * Per-type registration follows the same cast-then-add pattern, with ClassCastException when
     * the listener lacks the interface for type. Types that dispatch delivers only through
     * category lists are not named here and throw IllegalArgumentException, so they must be
     * registered through addEventListener. Examples are PREPARED, STATE_CHANGED, ITEM_REPLACED,
     * AD_START and OPERATION_FAILED.
     */
    public void addListener(final MediaPlayerEvent.Type type, final MediaPlayer.EventListener listener) {
        switch (type) {
            case RESOURCE_LOADED:
                resourceLoadedListeners.add((ResourceLoadedListener) listener);
                break;
            case ITEM_CREATED:
                itemCreatedListeners.add((ItemCreatedListener) listener);
                break;
            case ITEM_UPDATED:
                itemUpdatedListeners.add((ItemUpdatedListener) listener);
                break;
            case ITEM_READY:
                itemReadyListeners.add((ItemReadyListener) listener);
                break;
            case ADBREAK_PLACEMENT_COMPLETED:
                adBreakPlacementCompletedListeners.add((AdBreakPlacementCompletedListener) listener);
                break;
            case ADBREAK_PLACEMENT_FAILED:
                adBreakPlacementFailedListeners.add((AdBreakPlacementFailedListener) listener);
                break;
            case ADBREAK_REMOVAL_COMPLETED:
                adBreakRemovalCompletedListeners.add((AdBreakRemovalCompletedListener) listener);
                break;
            case CONTENT_PLACEMENT_COMPLETE:
                contentPlacementCompletedListeners.add((ContentPlacementCompletedListener) listener);
                break;
            case AD_MANIFEST_LOAD_COMPLETE:
                adManifestLoadCompleteListeners.add((AdManifestLoadCompleteListener) listener);
                break;
            case AD_MANIFEST_LOAD_FAILED:
                adManifestLoadFailedListeners.add((AdManifestLoadFailedListener) listener);
                break;
            case AD_BREAK_MANIFEST_LOAD_COMPLETE:
                adBreakManifestLoadCompleteListeners.add((AdBreakManifestLoadCompleteListener) listener);
                break;
            case CONTENT_CHANGED:
                contentChangedListeners.add((ContentChangedListener) listener);
                break;
            case CONTENT_MARKER:
                contentMarkerListeners.add((ContentMarkerListener) listener);
                break;
            case PROFILE_CHANGED:
                profileChangedListeners.add((ProfileChangedListener) listener);
                break;
            case SEEK_STARTED:
                seekStartedListeners.add((SeekStartedListener) listener);
                break;
            case SEEK_COMPLETED:
                seekCompletedListeners.add((SeekCompletedListener) listener);
                break;
            case SEEK_ADJUST_COMPLETED:
                seekAdjustCompletedListeners.add((SeekAdjustCompletedListener) listener);
                break;
            case BUFFERING_STARTED:
                bufferingStartedListeners.add((BufferingStartedListener) listener);
                break;
            case BUFFERING_COMPLETED:
                bufferingCompletedListeners.add((BufferingCompletedListener) listener);
                break;
            case BUFFERING_FULL:
                bufferingFullListeners.add((BufferingFullListener) listener);
                break;
            case AUDIO_TRACK_FAILED:
                audioTrackFailedListeners.add((AudioTrackFailedListener) listener);
                break;
            case LOAD_INFO:
                loadInfoListeners.add((LoadInfoListener) listener);
                break;
            case DRM_METADATA:
                drmMetadataListeners.add((DRMMetadataListener) listener);
                break;
            case VIDEO_STATE_CHANGED:
                videoStateChangedListeners.add((VideoStateChangedListener) listener);
                break;
            case VIDEO_ERROR:
                videoErrorListeners.add((VideoErrorListener) listener);
                break;
            case VIEW_CLICKED:
                viewClickListeners.add((ViewClickListener) listener);
                break;
            // OPPORTUNITY_COMPLETED and OPPORTUNITY_FAILED both take an OpportunityHandledListener
            // but store it in separate lists. Which list holds the listener is the only thing that
            // tells the outcome apart when it is called.
            case OPPORTUNITY_COMPLETED:
                opportunityCompletedListeners.add((OpportunityHandledListener) listener);
                break;
            case OPPORTUNITY_FAILED:
                opportunityFailedListeners.add((OpportunityHandledListener) listener);
                break;
            default:
                throw new IllegalArgumentException("Unsupported event type.[" + type + "]");
        }
    }

    /**
     * Records the notification first, then runs one switch on the event type. Each case casts the
     * event and calls its listeners in registration order. A listener that throws ends the case:
     * later listeners in that list, and any second list for the same type, are skipped, and the
     * exception reaches the caller. A type with no case throws IllegalArgumentException, but only
     * after its notification was already recorded.
     */
    public void dispatch(final MediaPlayerEvent mediaPlayerEvent) {
        // Record the event's notification when a history is kept
        if (notificationHistory != null) {
            // An event without a notification leaves the history unchanged, so addNotification
            // never receives null from here.
            final MediaPlayerNotification notification = mediaPlayerEvent.getNotification();
            if (notification != null) {
                notificationHistory.addNotification(notification);
            }
        }

        switch (mediaPlayerEvent.getType()) {
            case RESOURCE_LOADED:
                // Cases with no event data only iterate; with an empty list the case does nothing.
                for (ResourceLoadedListener listener : resourceLoadedListeners) {
                    listener.onResourceLoaded();
                }
                break;
            case ITEM_CREATED:
                for (ItemCreatedListener listener : itemCreatedListeners) {
                    listener.onItemCreated();
                }
                break;
            case ITEM_UPDATED:
                for (ItemUpdatedListener listener : itemUpdatedListeners) {
                    listener.onItemUpdated();
                }
                break;
            case ITEM_READY:
                for (ItemReadyListener listener : itemReadyListeners) {
                    listener.onItemReady();
                }
                break;
            case ADBREAK_PLACEMENT_COMPLETED:
                // The cast sits before the loop, so an ADBREAK_PLACEMENT_COMPLETED event that is
                // not an AdBreakPlacementEvent throws ClassCastException even when no listener is
                // registered. Completed and failed placements share this event class; only the
                // completed case passes the placement result.
                AdBreakPlacementEvent adBreakPlacementCompletedEvent = (AdBreakPlacementEvent) mediaPlayerEvent;
                for (AdBreakPlacementCompletedListener listener : adBreakPlacementCompletedListeners) {
                    listener.onAdBreakPlacementCompleted(adBreakPlacementCompletedEvent.getAdBreakPlacement(), adBreakPlacementCompletedEvent.getPlacementResult());
                }
                break;
            case ADBREAK_PLACEMENT_FAILED:
                AdBreakPlacementEvent adBreakPlacementFailedEvent = (AdBreakPlacementEvent) mediaPlayerEvent;
                for (AdBreakPlacementFailedListener listener : adBreakPlacementFailedListeners) {
                    listener.onAdBreakPlacementFailed(adBreakPlacementFailedEvent.getAdBreakPlacement());
                }
                break;
            case ADBREAK_REMOVAL_COMPLETED:
                for (AdBreakRemovalCompletedListener listener : adBreakRemovalCompletedListeners) {
                    listener.onAdBreakRemovalCompleted();
                }
                break;
            case CONTENT_PLACEMENT_COMPLETE:
                for (ContentPlacementCompletedListener listener : contentPlacementCompletedListeners) {
                    listener.onContentPlacementCompleted();
                }
                break;
            case AD_MANIFEST_LOAD_COMPLETE:
                // A completed ad manifest load passes the resource, the manifest and its info. The
                // failed case reads only the resource from the same AdManifestLoadEvent class.
                AdManifestLoadEvent adManifestLoadEvent = (AdManifestLoadEvent) mediaPlayerEvent;
                for (AdManifestLoadCompleteListener listener : adManifestLoadCompleteListeners) {
                    listener.onAdManifestLoadComplete(adManifestLoadEvent.getResource(), adManifestLoadEvent.getManifest(), adManifestLoadEvent.getManifestInfo());
                }
                break;
            case AD_MANIFEST_LOAD_FAILED:
                AdManifestLoadEvent adManifestLoadFailed = (AdManifestLoadEvent) mediaPlayerEvent;
                for (AdManifestLoadFailedListener listener : adManifestLoadFailedListeners) {
                    listener.onAdManifestLoadFailed(adManifestLoadFailed.getResource());
                }
                break;
            case AD_BREAK_MANIFEST_LOAD_COMPLETE:
                for (AdBreakManifestLoadCompleteListener listener : adBreakManifestLoadCompleteListeners) {
                    listener.onAdBreakManifestLoadComplete();
                }
                break;
            case CONTENT_CHANGED:
                // Content changes and content markers both pass the event time along with their
                // payload. Each case needs its own event subclass, and a mismatch throws
                // ClassCastException before any listener runs.
                ContentChangedEvent contentChangedEvent = (ContentChangedEvent) mediaPlayerEvent;
                for (ContentChangedListener listener : contentChangedListeners) {
                    listener.onContentChanged(contentChangedEvent.getContent(), contentChangedEvent.getTime());
                }
                break;
            case CONTENT_MARKER:
                ContentMarkerEvent contentMarkerEvent = (ContentMarkerEvent) mediaPlayerEvent;
                for (ContentMarkerListener listener : contentMarkerListeners) {
                    listener.onContentMarker(contentMarkerEvent.getMarker(), contentMarkerEvent.getTime());
                }
                break;
            case PROFILE_CHANGED:
                // PROFILE_CHANGED goes to two audiences in turn: the per-type
                // ProfileChangedListeners first, then every PlaybackEventListener with the same
                // profile and time. An object present in both lists receives two calls for one
                // event.
                ProfileChangedEvent profileChangedEvent = (ProfileChangedEvent) mediaPlayerEvent;
                for (ProfileChangedListener listener : profileChangedListeners) {
                    listener.onProfileChanged(profileChangedEvent.getProfile(), profileChangedEvent.getTime());
                }
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onProfileChanged(profileChangedEvent.getProfile(), profileChangedEvent.getTime());
                }
                break;
            case SEEK_STARTED:
                // SEEK_STARTED also notifies QOS listeners, but onSeekStart takes no argument,
                // while seek-started listeners get the event time.
                SeekEvent seekStartedEvent = (SeekEvent) mediaPlayerEvent;
                for (SeekStartedListener listener : seekStartedListeners) {
                    listener.onSeekStarted(seekStartedEvent.getTime());
                }
                for (QOSEventListener listener : qosEventListeners) {
                    listener.onSeekStart();
                }
                break;
            case SEEK_COMPLETED:
                // SEEK_COMPLETED passes the same event time to both the seek-completed listeners
                // and the QOS listeners.
                SeekEvent seekCompletedEvent = (SeekEvent) mediaPlayerEvent;
                for (SeekCompletedListener listener : seekCompletedListeners) {
                    listener.onSeekCompleted(seekCompletedEvent.getTime());
                }
                for (QOSEventListener listener : qosEventListeners) {
                    listener.onSeekComplete(seekCompletedEvent.getTime());
                }
                break;
            case SEEK_ADJUST_COMPLETED:
                // SEEK_ADJUST_COMPLETED reaches only its per-type list; QOS listeners are not told
                // about seek adjustments.
                SeekEvent seekAdjustEvent = (SeekEvent) mediaPlayerEvent;
                for (SeekAdjustCompletedListener listener : seekAdjustCompletedListeners) {
                    listener.onSeekAdjustCompleted(seekAdjustEvent.getTime());
                }
                break;
            case BUFFERING_STARTED:
                // Buffering start and completion each also notify QOS listeners with no arguments.
                // BUFFERING_FULL reaches only its own list.
                for (BufferingStartedListener listener : bufferingStartedListeners) {
                    listener.onBufferingStarted();
                }
                for (QOSEventListener listener : qosEventListeners) {
                    listener.onBufferStart();
                }
                break;
            case BUFFERING_COMPLETED:
                for (BufferingCompletedListener listener : bufferingCompletedListeners) {
                    listener.onBufferingCompleted();
                }
                for (QOSEventListener listener : qosEventListeners) {
                    listener.onBufferComplete();
                }
                break;
            case BUFFERING_FULL:
                for (BufferingFullListener listener : bufferingFullListeners) {
                    listener.onBufferingFull();
                }
                break;
            case AUDIO_TRACK_FAILED:
                // The event's notification is cast to MediaPlayerNotification.Error inside the
                // loop. An AUDIO_TRACK_FAILED event carrying another kind of notification
                // therefore throws ClassCastException only when at least one listener is
                // registered. A null notification passes through as null.
                AudioTrackEvent audioTrackEvent = (AudioTrackEvent) mediaPlayerEvent;
                for (AudioTrackFailedListener listener : audioTrackFailedListeners) {
                    listener.onAudioTrackFailed(audioTrackEvent.getAudioTrack(), (MediaPlayerNotification.Error) mediaPlayerEvent.getNotification());
                }
                break;
            case LOAD_INFO:
                // The same load info object goes first to the per-type listeners and then to the
                // QOS listeners.
                LoadInfoEvent loadInfoEvent = (LoadInfoEvent) mediaPlayerEvent;
                for (LoadInfoListener listener : loadInfoListeners) {
                    listener.onLoadInfo(loadInfoEvent.getLoadInfo());
                }
                for (QOSEventListener listener : qosEventListeners) {
                    listener.onLoadInfo(loadInfoEvent.getLoadInfo());
                }
                break;
            case DRM_METADATA:
                // DRM metadata goes to the per-type DRMMetadataListeners first, then to every
                // DRMEventListener.
                DRMMetadataEvent drmMetadataEvent = (DRMMetadataEvent) mediaPlayerEvent;
                for (DRMMetadataListener listener : drmMetadataListeners) {
                    listener.onDRMMetadata(drmMetadataEvent.getDRMMetadata());
                }
                for (DRMEventListener listener : drmEventListeners) {
                    listener.onDRMMetadata(drmMetadataEvent.getDRMMetadata());
                }
                break;
            case VIDEO_STATE_CHANGED:
                // The notification is passed uncast, unlike VIDEO_ERROR, where it must be an
                // Error.
                VideoStateChangedEvent videoStateChangedEvent = (VideoStateChangedEvent) mediaPlayerEvent;
                for (VideoStateChangedListener listener : videoStateChangedListeners) {
                    listener.onVideoStateChanged(videoStateChangedEvent.getState(), videoStateChangedEvent.getNotification());
                }
                break;
            case VIDEO_ERROR:
                // getNotification is cast to MediaPlayerNotification.Error for every call, so a
                // video error event must carry an Error or null.
                ErrorEvent videoErrorEvent = (ErrorEvent) mediaPlayerEvent;
                for (VideoErrorListener listener : videoErrorListeners) {
                    listener.onVideoError((MediaPlayerNotification.Error) videoErrorEvent.getNotification());
                }
                break;
            case VIEW_CLICKED:
                for (ViewClickListener listener : viewClickListeners) {
                    listener.onViewClicked();
                }
                break;
            case OPPORTUNITY_COMPLETED:
                // The cast to OpportunityHandledEvent sits inside the loop. With no listener
                // registered, an event of the wrong class passes without error; with one or more
                // listeners, it throws on the first iteration.
                for (OpportunityHandledListener listener : opportunityCompletedListeners) {
                    listener.onOpportunityHandled(((OpportunityHandledEvent) mediaPlayerEvent).getOpportunity());
                }
                break;
            case OPPORTUNITY_FAILED:
                for (OpportunityHandledListener listener : opportunityFailedListeners) {
                    listener.onOpportunityHandled(((OpportunityHandledEvent) mediaPlayerEvent).getOpportunity());
                }
                break;
            // From here on, each case reaches only a category list: PlaybackEventListener,
            // QOSEventListener, BlackoutsEventListener or AdPlaybackEventListener.
            case ITEM_REPLACED:
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onItemReplaced();
                }
                break;
            case OPERATION_FAILED:
                // OPERATION_FAILED reaches only QOS listeners, and its notification is cast to
                // MediaPlayerNotification.Warning rather than Error.
                OperationFailedEvent operationFailedEvent = (OperationFailedEvent) mediaPlayerEvent;
                for (QOSEventListener listener : qosEventListeners) {
                    listener.onOperationFailed((MediaPlayerNotification.Warning) operationFailedEvent.getNotification());
                }
                break;
            case PREPARED:
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onPrepared();
                }
                break;
            case UPDATED:
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onUpdated();
                }
                break;
            case TIMELINE_UPDATED:
                for (MediaPlayer.PlaybackEventListener listener : playbackEventListeners) {
                    listener.onTimelineUpdated();
                }
                break;
            case PLAY_START:
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onPlayStart();
                }
                break;
            case PLAY_COMPLETE:
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onPlayComplete();
                }
                break;
            case STATE_CHANGED:
                // The new state and the notification go to playback listeners, with the
                // notification passed uncast.
                StateChangedEvent stateChangedEvent = (StateChangedEvent) mediaPlayerEvent;
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onStateChanged(stateChangedEvent.getState(), stateChangedEvent.getNotification());
                }
                break;
            case SIZE_CHANGED:
                // Width and height are read from the event on each call and passed as two separate
                // values.
                VideoSizeChangedEvent sizeChangedEvent = (VideoSizeChangedEvent) mediaPlayerEvent;
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onSizeChanged(sizeChangedEvent.getWidth(), sizeChangedEvent.getHeight());
                }
                break;
            case TIMED_METADATA_ADDED:
                // TIMED_METADATA_ADDED reaches playback listeners, while
                // TIMED_METADATA_ADDED_IN_BACKGROUND reaches blackouts listeners. Both use
                // TimedMetadataAddedEvent, so one event class serves two audiences.
                TimedMetadataAddedEvent metadataEvent = (TimedMetadataAddedEvent) mediaPlayerEvent;
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onTimedMetadata(metadataEvent.getTimedMetadata());
                }
                break;
            case TIMED_METADATA_ADDED_IN_BACKGROUND:
                TimedMetadataAddedEvent bkgdMetadataEvent = (TimedMetadataAddedEvent) mediaPlayerEvent;
                for (BlackoutsEventListener listener : blackoutsEventListeners) {
                    listener.onTimedMetadataInBackground(bkgdMetadataEvent.getTimedMetadata());
                }
                break;
            case AD_BREAK_START:
                // The three ad-break cases share AdBreakPlaybackEvent and pass only the ad break.
                // The per-ad cases below use AdPlaybackEvent and also pass the ad; AD_PROGRESS
                // adds the progress value as well.
                AdBreakPlaybackEvent adBreakStartEvent = (AdBreakPlaybackEvent) mediaPlayerEvent;
                for (AdPlaybackEventListener listener : adPlaybackEventListeners) {
                    listener.onAdBreakStart(adBreakStartEvent.getAdBreak());
                }
                break;
            case AD_BREAK_COMPLETE:
                AdBreakPlaybackEvent adBreakCompleteEvent = (AdBreakPlaybackEvent) mediaPlayerEvent;
                for (AdPlaybackEventListener listener : adPlaybackEventListeners) {
                    listener.onAdBreakComplete(adBreakCompleteEvent.getAdBreak());
                }
                break;
            case AD_BREAK_SKIPPED:
                AdBreakPlaybackEvent adBreakSkippedEvent = (AdBreakPlaybackEvent) mediaPlayerEvent;
                for (AdPlaybackEventListener listener : adPlaybackEventListeners) {
                    listener.onAdBreakSkipped(adBreakSkippedEvent.getAdBreak());
                }
                break;
            case AD_START:
                AdPlaybackEvent adStartEvent = (AdPlaybackEvent) mediaPlayerEvent;
                for (AdPlaybackEventListener listener : adPlaybackEventListeners) {
                    listener.onAdStart(adStartEvent.getAdBreak(), adStartEvent.getAd());
                }
                break;
            case AD_PROGRESS:
                AdPlaybackEvent adProgressEvent = (AdPlaybackEvent) mediaPlayerEvent;
                for (AdPlaybackEventListener listener : adPlaybackEventListeners) {
                    listener.onAdProgress(adProgressEvent.getAdBreak(), adProgressEvent.getAd(), adProgressEvent.getProgress());
                }
                break;
            case AD_COMPLETE:
                AdPlaybackEvent adCompleteEvent = (AdPlaybackEvent) mediaPlayerEvent;
                for (AdPlaybackEventListener listener : adPlaybackEventListeners) {
                    listener.onAdComplete(adCompleteEvent.getAdBreak(), adCompleteEvent.getAd());
                }
                break;
            case AD_CLICK:
                // AD_CLICK needs an AdClickEvent, which supplies the break, the ad and the click
                // data in one call.
                AdClickEvent adClickEvent = (AdClickEvent) mediaPlayerEvent;
                for (AdPlaybackEventListener listener : adPlaybackEventListeners) {
                    listener.onAdClick(adClickEvent.getAdBreak(), adClickEvent.getAd(), adClickEvent.getAdClick());
                }
                break;
            case RATE_SELECTED:
                // RATE_SELECTED and RATE_PLAYING share PlaybackRateEvent; the same getRate value
                // goes to onRateSelected or to onRatePlaying, depending on the type.
                PlaybackRateEvent selectedPlaybackRateEvent = (PlaybackRateEvent) mediaPlayerEvent;
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onRateSelected(selectedPlaybackRateEvent.getRate());
                }
                break;
            case RATE_PLAYING:
                PlaybackRateEvent playingPlaybackRateEvent = (PlaybackRateEvent) mediaPlayerEvent;
                for (PlaybackEventListener listener : playbackEventListeners) {
                    listener.onRatePlaying(playingPlaybackRateEvent.getRate());
                }
                break;
            case BACKGROUND_MANIFEST_FAILED:
                // A background manifest failure carries no data, so blackouts listeners get a call
                // with no arguments.
                for (BlackoutsEventListener listener : blackoutsEventListeners) {
                    listener.onBackgroundManifestFailed();
                }
                break;
            default:
                // Any type without a case lands here. By this point its notification may already
                // be in the history, and no listener has been called.
                throw new IllegalArgumentException("Unsupported event type.[" + mediaPlayerEvent.getType() + "]");
        }
    }

    /**
     * Drops the history reference, so dispatch stops recording at once. This class keeps nothing
     * of what was recorded, and createNotificationHistory later starts over with a new instance.
     */
    public void clearNotificationHistory() {
        notificationHistory = null;
    }

    /**
     * The cast still runs, so a listener of the wrong interface throws ClassCastException even
     * though nothing would be removed. remove takes out only the first equal entry, so a listener
     * added twice needs two calls. There is no default branch: a category other than the five
     * named does nothing, where addEventListener would throw.
     */
    public void removeEventListener(MediaPlayer.Event eventType, EventListener listener) {
        switch (eventType) {
            case QOS:
                qosEventListeners.remove((QOSEventListener) listener);
                break;
            case DRM:
                drmEventListeners.remove((DRMEventListener) listener);
                break;
            case AD_PLAYBACK:
                adPlaybackEventListeners.remove((AdPlaybackEventListener) listener);
                break;
            case PLAYBACK:
                playbackEventListeners.remove((PlaybackEventListener) listener);
                break;
            case BLACKOUTS:
                blackoutsEventListeners.remove((BlackoutsEventListener) listener);
                break;
        }
    }

    /**
     * Removal mirrors addListener: it uses the same cast, removes the first equal entry, and is a
     * no-op for a listener that is not present. Unlisted types throw IllegalArgumentException. A
     * listener removed during dispatch may still be called by the loop already running, since that
     * loop iterates a snapshot.
     */
    public void removeListener(final MediaPlayerEvent.Type type, final MediaPlayer.EventListener listener) {
        switch (type) {
            case RESOURCE_LOADED:
                resourceLoadedListeners.remove((ResourceLoadedListener) listener);
                break;
            case ITEM_CREATED:
                itemCreatedListeners.remove((ItemCreatedListener) listener);
                break;
            case ITEM_UPDATED:
                itemUpdatedListeners.remove((ItemUpdatedListener) listener);
                break;
            case ITEM_READY:
                itemReadyListeners.remove((ItemReadyListener) listener);
                break;
            case ADBREAK_PLACEMENT_COMPLETED:
                adBreakPlacementCompletedListeners.remove((AdBreakPlacementCompletedListener) listener);
                break;
            case ADBREAK_PLACEMENT_FAILED:
                adBreakPlacementFailedListeners.remove((AdBreakPlacementFailedListener) listener);
                break;
            case ADBREAK_REMOVAL_COMPLETED:
                adBreakRemovalCompletedListeners.remove((AdBreakRemovalCompletedListener) listener);
                break;
            case CONTENT_PLACEMENT_COMPLETE:
                contentPlacementCompletedListeners.remove((ContentPlacementCompletedListener) listener);
                break;
            case AD_MANIFEST_LOAD_COMPLETE:
                adManifestLoadCompleteListeners.remove((AdManifestLoadCompleteListener) listener);
                break;
            case AD_MANIFEST_LOAD_FAILED:
                adManifestLoadFailedListeners.remove((AdManifestLoadFailedListener) listener);
                break;
            case AD_BREAK_MANIFEST_LOAD_COMPLETE:
                adBreakManifestLoadCompleteListeners.remove((AdBreakManifestLoadCompleteListener) listener);
                break;
            case CONTENT_CHANGED:
                contentChangedListeners.remove((ContentChangedListener) listener);
                break;
            case CONTENT_MARKER:
                contentMarkerListeners.remove((ContentMarkerListener) listener);
                break;
            case PROFILE_CHANGED:
                profileChangedListeners.remove((ProfileChangedListener) listener);
                break;
            case SEEK_STARTED:
                seekStartedListeners.remove((SeekStartedListener) listener);
                break;
            case SEEK_COMPLETED:
                seekCompletedListeners.remove((SeekCompletedListener) listener);
                break;
            case SEEK_ADJUST_COMPLETED:
                seekAdjustCompletedListeners.remove((SeekAdjustCompletedListener) listener);
                break;
            case BUFFERING_STARTED:
                bufferingStartedListeners.remove((BufferingStartedListener) listener);
                break;
            case BUFFERING_COMPLETED:
                bufferingCompletedListeners.remove((BufferingCompletedListener) listener);
                break;
            case BUFFERING_FULL:
                bufferingFullListeners.remove((BufferingFullListener) listener);
                break;
            case AUDIO_TRACK_FAILED:
                audioTrackFailedListeners.remove((AudioTrackFailedListener) listener);
                break;
            case LOAD_INFO:
                loadInfoListeners.remove((LoadInfoListener) listener);
                break;
            case DRM_METADATA:
                drmMetadataListeners.remove((DRMMetadataListener) listener);
                break;
            case VIDEO_STATE_CHANGED:
                videoStateChangedListeners.remove((VideoStateChangedListener) listener);
                break;
            case VIDEO_ERROR:
                videoErrorListeners.remove((VideoErrorListener) listener);
                break;
            case VIEW_CLICKED:
                viewClickListeners.remove((ViewClickListener) listener);
                break;
            case OPPORTUNITY_COMPLETED:
                opportunityCompletedListeners.remove((OpportunityHandledListener) listener);
                break;
            case OPPORTUNITY_FAILED:
                opportunityFailedListeners.remove((OpportunityHandledListener) listener);
                break;
            default:
                throw new IllegalArgumentException("Unsupported event type.[" + type + "]");
        }
    }
}
