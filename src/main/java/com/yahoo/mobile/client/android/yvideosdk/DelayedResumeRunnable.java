package com.yahoo.mobile.client.android.yvideosdk;

/**
 * A runnable that resumes the current stream at a later time
 */
class DelayedResumeRunnable implements Runnable {
    final PlaybackController owner;

    DelayedResumeRunnable(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        // Cleared first so another delayed resume can be scheduled; prepared makes onPrepared seek
        // back to errorSeekPosition.
        owner.seekRetryRunnable = null;
        owner.prepared = true;
        owner.setCurrentStreamingUrl(owner.currentUrl, owner.isAdPlaying());
    }
}
