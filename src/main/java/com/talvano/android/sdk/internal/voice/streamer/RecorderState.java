/*
 * Streamer lifecycle states; frames are forwarded only in RECORDING.
 */
package com.talvano.android.sdk.internal.voice.streamer;

/**
 * Recorder state
 */
public enum RecorderState
{
	INITIALIZING, READY, RECORDING, ERROR, SILENT, STOPPED
}
