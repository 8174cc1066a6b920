/*
 * Runnable that triggers a feed load on an AuthorContentFragment by calling loadFeed with both
 * flags false.
 */
package com.yahoo.doubleplay.fragment;

class AuthorContentRunnable implements Runnable {

	final AuthorContentFragment fragment;
	
	AuthorContentRunnable(AuthorContentFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.loadFeed(false, false);
	}

}
