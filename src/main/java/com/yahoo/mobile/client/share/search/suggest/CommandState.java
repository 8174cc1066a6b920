/*
 * Stages a SearchCommand passes to onStateChanged, ending in parsed output or ERROR.
 */
package com.yahoo.mobile.client.share.search.suggest;

public enum CommandState {
	STARTING,

	EXECUTING,

	REQUEST_MADE,

	RESPONSE_RECEIVED,

	PARSING_DONE,

	ERROR;
}
