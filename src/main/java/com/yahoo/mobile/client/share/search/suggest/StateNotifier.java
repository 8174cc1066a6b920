package com.yahoo.mobile.client.share.search.suggest;

import com.yahoo.mobile.client.share.search.data.SearchQuery;

/**
 * A {@link Runnable} class to notify the caller <code>Listener</code> that the command's state has
 * changed.
 * 
 */
class StateNotifier implements Runnable {

	/**
	 * Command, state and query are fixed at construction; the listener is read only when run.
	 */
	final SearchCommand command;
	final CommandState state;
    final SearchQuery data;

	StateNotifier(SearchCommand command, CommandState state, SearchQuery data) {
		this.command = command;
		this.state = state;
        this.data = data;
	}

    @Override
	public void run() {
		// A listener cleared before this runs receives nothing.
		if (command.listener != null) {
			command.listener.onStateChanged(command, state, data);
		}
	}
}
