/*
 * Counts each result from RedirectFollower and restarts the follower until a URL arrives or
 * retryCount is reached, then passes the last result to the follower's parser.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import com.yahoo.mobile.client.share.android.ads.core.BiCallback;

class RetryCallback implements BiCallback<Integer, String> {

    final RedirectFollower follower;

    @Override
    public void onResult(Integer integer, String s)
    {
        RedirectFollower redirectfollower = follower;
        // Example with retryCount 3: two null results raise the count to 1 and 2, with a restart
        // each time. The third raises it to 3, which is not below 3, so the parser gets the null
        // URL.
        redirectfollower.redirectCount = redirectfollower.redirectCount + 1;
        // Retry while attempts remain and no final URL was resolved
        if(follower.redirectCount < follower.retryCount && s == null)
            follower.start();
        else
        {
            follower.logger.logWarning("ymad2-furl", (new StringBuilder()).append("[onComplete] with code=").append(integer).append(", url = ").append(s).toString());
            follower.parser.onResult(integer, s);
        }
    }

    RetryCallback(RedirectFollower redirectfollower)
    {
        super();
        follower = redirectfollower;
    }
}
