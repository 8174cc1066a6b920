/*
 * A runnable posted to the view's handler that redraws its PhotoView only if the view's image
 * version still equals the one captured at creation.
 */
package com.yahoo.mobile.client.android.ymagine.widget;

class InvalidateRunnable implements Runnable {

	final PhotoView owner;
	long version;
	
	public InvalidateRunnable(PhotoView owner, long imageVersion) {
		this.owner = owner;
		version = 0;
		this.version = imageVersion;
	}
	
	@Override
	public void run() {
		synchronized (owner.lock) {
			long imageVersion = owner.imageVersion;
			if (version == imageVersion) {
				owner.invalidate();
			}
		}
	}
	
	
}
