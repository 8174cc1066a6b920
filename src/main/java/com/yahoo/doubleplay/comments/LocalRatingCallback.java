/*
 * Success handler for rating requests sent by CommentManager.rateComment. It ignores the response,
 * because thumbsUp and thumbsDown update the comment locally.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.Tagged;

class LocalRatingCallback implements SuccessCallback {

    final CommentManager manager;

    LocalRatingCallback(CommentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Tagged data) {
    }
}
