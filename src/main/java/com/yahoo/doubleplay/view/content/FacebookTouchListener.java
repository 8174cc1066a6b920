/*
 * Touch handler for an author header's Facebook icon. Pressing shows the pressed icon, and
 * releasing opens the author's Facebook link through an ACTION_VIEW intent and restores the normal
 * icon. Any other action also restores the normal icon.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.yahoo.doubleplay.SvgResources;
import com.yahoo.mobile.common.util.SvgDrawableCache;

class FacebookTouchListener implements View.OnTouchListener {
    final AuthorHeaderView view;

    FacebookTouchListener(AuthorHeaderView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.facebookIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(view.context, SvgResources.facebook_pressed));
                break;
            case MotionEvent.ACTION_UP:
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(view.facebookLink));
                view.context.startActivity(facebookIntent);
                view.facebookIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(view.context, SvgResources.facebook_available));
                break;
            // Move and cancel events land here, so moving the finger also resets the icon.
            default:
                view.facebookIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(view.context, SvgResources.facebook_available));
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener, including
        // the ACTION_UP that opens the link.
        return true;
    }
}
