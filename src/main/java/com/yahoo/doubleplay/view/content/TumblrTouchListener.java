/*
 * Touch handler for an author header's Tumblr icon. Pressing shows the pressed icon, and releasing
 * opens the author's Tumblr link through an ACTION_VIEW intent and restores the normal icon. Any
 * other action also restores the normal icon.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.yahoo.doubleplay.SvgResources;
import com.yahoo.mobile.common.util.SvgDrawableCache;

class TumblrTouchListener implements View.OnTouchListener {
    final AuthorHeaderView view;

    TumblrTouchListener(AuthorHeaderView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.tumblrIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(view.context, SvgResources.tumblr_pressed));
                break;
            case MotionEvent.ACTION_UP:
                Intent tumblrIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.tumblrLink));
                view.context.startActivity(tumblrIntent);
                view.tumblrIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(view.context, SvgResources.tumblr_available));
                break;
            // Move and cancel events end up here, so sliding the finger resets the icon.
            default:
                view.tumblrIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(view.context, SvgResources.tumblr_available));
                break;
        }
        // Consuming every event keeps the whole gesture coming to this listener, so the ACTION_UP
        // that opens the link arrives.
        return true;
    }
}
