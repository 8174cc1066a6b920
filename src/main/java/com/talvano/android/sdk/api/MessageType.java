/*
 * Lists the voice message kinds sent to VoiceCallback; JsonHelper.broadcastToCallback matches a
 * message's "msgType" string to a constant by exact name, so renaming a constant breaks that
 * lookup.
 */
package com.talvano.android.sdk.api;

/**
 * All Voice messages that are supported
 *
 */
public enum MessageType {
	
    MsgUnknown,

    MsgAsrUtterance,
    
    MsgBluetoothStartedListening,

    MsgChangeRms,

    MsgIntermediateUtterance,

    MsgListeningError,

    MsgMedia,

    MsgMusic,

    MsgResults,

    MsgStartListening,

    MsgStopListening,

    MsgWavBuffer
}
