package com.talvano.android.sdk.internal.voice;

/**
 * STARTING after startWebSocket, OPEN once the server accepts, CLOSED after either side closes.
 */
enum ConnectionState{
	STARTING,
	OPEN,
	CLOSED;
}
