package com.adobe.mediacore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.adobe.mediacore.info.ClosedCaptionsTrack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Adobe Primetime engine (not served): the engine's player interface run on
 * Android's MediaPlayer. It reports the engine's states, sizes, seeks and errors through a
 * VideoEngineDispatcher to the listeners added for PLAYBACK and QOS. The closed-caption tracks of an HLS stream are the CLOSED-CAPTIONS
 * renditions that its master playlist declares; the item is PREPARED once both the playlist is read
 * and the media is prepared. DRM, adaptive bitrate, buffer control and caption rendering are not
 * done: their settings are kept.
 */
public final class DefaultMediaPlayer implements MediaPlayer {

    private final android.media.MediaPlayer engine = new android.media.MediaPlayer();
    private final MediaPlayerView view;
    private final VideoEngineDispatcher dispatcher = new VideoEngineDispatcher();

    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z-]+)=(\"[^\"]*\"|[^,]*)");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.IDLE;
    private MediaPlayerItem currentItem;
    private String url;
    private boolean mediaPrepared;
    private boolean tracksRead;
    private long startTime;
    private ABRControlParameters abrControlParameters;
    private BufferControlParameters bufferControlParameters;
    private Visibility ccVisibility = Visibility.INVISIBLE;
    private TextFormat ccStyle;

    private DefaultMediaPlayer(Context context) {
        view = new MediaPlayerView(context, engine);
        engine.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                mediaPrepared = true;
                announcePrepared();
            }
        });
        engine.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                setState(PlayerState.COMPLETE, null);
            }
        });
        engine.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                fail(MediaPlayerNotification.ErrorCode.PLAYBACK_ERROR, "what=" + what + " extra=" + extra);
                return true;
            }
        });
        engine.setOnVideoSizeChangedListener(new android.media.MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
                dispatcher.dispatch(new VideoSizeChangedEvent(width, height));
            }
        });
        engine.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(android.media.MediaPlayer mp) {
                dispatcher.dispatch(new SeekEvent(MediaPlayerEvent.Type.SEEK_COMPLETED, mp.getCurrentPosition()));
            }
        });
        engine.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    dispatcher.dispatch(new MediaPlayerEvent(MediaPlayerEvent.Type.BUFFERING_STARTED));
                } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    dispatcher.dispatch(new MediaPlayerEvent(MediaPlayerEvent.Type.BUFFERING_COMPLETED));
                }
                return false;
            }
        });
    }

    public static MediaPlayer create(Context context) {
        return new DefaultMediaPlayer(context);
    }

    private void announcePrepared() {
        if (mediaPrepared && tracksRead && state == PlayerState.PREPARING) {
            setState(PlayerState.PREPARED, null);
            if (startTime > 0) {
                engine.seekTo((int) startTime);
            }
        }
    }

    /**
     * Reads the closed-caption renditions of an HLS master playlist; any other stream has none.
     */
    private void readCaptionTracks(final String playlistUrl, final MediaPlayerItem item) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ClosedCaptionsTrack> tracks = new ArrayList<ClosedCaptionsTrack>();
                if (playlistUrl.split("\\?")[0].endsWith(".m3u8")) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(playlistUrl).openConnection();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        try {
                            for (String line; (line = reader.readLine()) != null; ) {
                                if (line.startsWith("#EXT-X-MEDIA:") && line.contains("TYPE=CLOSED-CAPTIONS")) {
                                    String language = null;
                                    boolean isDefault = false;
                                    Matcher m = ATTRIBUTE.matcher(line.substring("#EXT-X-MEDIA:".length()));
                                    while (m.find()) {
                                        String value = m.group(2).replace("\"", "");
                                        if ("LANGUAGE".equals(m.group(1))) {
                                            language = value;
                                        } else if ("DEFAULT".equals(m.group(1))) {
                                            isDefault = "YES".equals(value);
                                        }
                                    }
                                    tracks.add(new ClosedCaptionsTrack(language, isDefault));
                                }
                            }
                        } finally {
                            reader.close();
                        }
                    } catch (IOException e) {
                        // a playlist that cannot be read declares no captions
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (item == currentItem) {
                            item.getClosedCaptionsTracks().addAll(tracks);
                            tracksRead = true;
                            announcePrepared();
                        }
                    }
                });
            }
        }).start();
    }

    private void setState(PlayerState newState, MediaPlayerNotification notification) {
        state = newState;
        dispatcher.dispatch(new StateChangedEvent(newState, notification));
    }

    private void fail(MediaPlayerNotification.ErrorCode code, String description) {
        setState(PlayerState.ERROR, new MediaPlayerNotification.Error(code, description));
    }

    private void checkNotReleased() {
        if (state == PlayerState.RELEASED) {
            throw new IllegalStateException("The player was released");
        }
    }

    @Override
    public PlayerState getStatus() {
        return state;
    }

    @Override
    public void setABRControlParameters(ABRControlParameters parameters) {
        abrControlParameters = parameters;
    }

    @Override
    public void setBufferControlParameters(BufferControlParameters parameters) {
        bufferControlParameters = parameters;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void replaceCurrentResource(MediaResource resource) {
        checkNotReleased();
        engine.reset();
        setState(PlayerState.INITIALIZING, null);
        try {
            engine.setDataSource(resource.getUrl());
        } catch (IOException | IllegalArgumentException e) {
            fail(MediaPlayerNotification.ErrorCode.RESOURCE_LOAD_ERROR, e.toString());
            return;
        }
        url = resource.getUrl();
        currentItem = new MediaPlayerItem(false);
        setState(PlayerState.INITIALIZED, null);
    }

    @Override
    public void prepareToPlay(long startTime) {
        if (state != PlayerState.INITIALIZED) {
            throw new IllegalStateException("prepareToPlay in state " + state);
        }
        this.startTime = startTime;
        mediaPrepared = false;
        tracksRead = false;
        setState(PlayerState.PREPARING, null);
        readCaptionTracks(url, currentItem);
        engine.prepareAsync();
    }

    @Override
    public void play() {
        checkNotReleased();
        engine.start();
        setState(PlayerState.PLAYING, null);
    }

    @Override
    public void pause() {
        checkNotReleased();
        engine.pause();
        setState(PlayerState.PAUSED, null);
    }

    @Override
    public void seek(long position) {
        checkNotReleased();
        dispatcher.dispatch(new SeekEvent(MediaPlayerEvent.Type.SEEK_STARTED, position));
        engine.seekTo((int) position);
    }

    @Override
    public void reset() {
        checkNotReleased();
        engine.reset();
        currentItem = null;
        setState(PlayerState.IDLE, null);
    }

    @Override
    public void release() {
        engine.release();
        currentItem = null;
        state = PlayerState.RELEASED;
    }

    @Override
    public long getCurrentTime() {
        return engine.getCurrentPosition();
    }

    @Override
    public TimeRange getPlaybackRange() {
        return new TimeRange(0, engine.getDuration());
    }

    @Override
    public MediaPlayerItem getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setCCVisibility(Visibility visibility) {
        ccVisibility = visibility;
    }

    @Override
    public void setCCStyle(TextFormat textFormat) {
        ccStyle = textFormat;
    }

    @Override
    public void setVolume(int volume) {
        float level = volume / 100f;
        engine.setVolume(level, level);
    }

    @Override
    public void addEventListener(Event event, EventListener listener) {
        // added once, however often it is added
        dispatcher.removeEventListener(event, listener);
        dispatcher.addEventListener(event, listener);
    }

    @Override
    public void removeEventListener(Event event, EventListener listener) {
        dispatcher.removeEventListener(event, listener);
    }
}
