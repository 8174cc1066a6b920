package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): AUDIO_TRACK_FAILED, the audio track and its error notification. */
public class AudioTrackEvent extends MediaPlayerEvent {
    private final Object audioTrack;

    public AudioTrackEvent(Object audioTrack, MediaPlayerNotification.Error error) {
        super(Type.AUDIO_TRACK_FAILED, error);
        this.audioTrack = audioTrack;
    }

    public Object getAudioTrack() { return audioTrack; }
}
