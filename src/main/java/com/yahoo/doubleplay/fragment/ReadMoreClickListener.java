package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.doubleplay.model.content.Content;

/**
 * {@code View.OnClickListener} for slideshow read more click
 */
class ReadMoreClickListener implements View.OnClickListener {

    /** The fragment we listen for read more clicks in. */
    final SlideshowPagerFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment that clicks happen in
     */
    ReadMoreClickListener(SlideshowPagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Rebuilds a Content from the fields the fragment holds for this slide. It is passed to the
     * hosting activity with bookmark false.
     */
    @Override
    public void onClick(View v) {
        Content content = new Content();
        content.setTitle(fragment.title);
        content.setSummary(fragment.summary);
        content.setUuid(fragment.uuid);
        content.setHeroImageUrl(fragment.heroImageUrl);
        content.setLink(fragment.link);
        content.setType(fragment.type);
        // Throws ClassCastException if the host activity does not implement ContentActionListener.
        // A null activity passes the cast and fails on the next line.
        ContentActionListener listener = ContentActionListener.class.cast(fragment.getActivity());
        listener.onContentAction(content, fragment.position, false);
    }
}
