/*
 * Touch handler for an author header's Twitter icon. Pressing shows the pressed icon, and
 * releasing opens the author's Twitter link through an ACTION_VIEW intent and restores the normal
 * icon. Any other action also restores the normal icon.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.yahoo.doubleplay.SvgResources;
import com.yahoo.mobile.common.util.SvgDrawableCache;

class TwitterTouchListener implements View.OnTouchListener {
    final AuthorHeaderView view;

    TwitterTouchListener(AuthorHeaderView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.twitterIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(view.context, SvgResources.twitter_pressed));
                break;
            case MotionEvent.ACTION_UP:
                Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.twitterLink));
                view.context.startActivity(twitterIntent);
                view.twitterIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(view.context, SvgResources.twitter_available));
                break;
            // Move and cancel events fall here, which resets the icon when the finger moves.
            default:
                view.twitterIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(view.context, SvgResources.twitter_available));
                break;
        }
        // Returning true for every event keeps the gesture coming to this listener, including the
        // ACTION_UP that opens the link.
        return true;
    }
}
