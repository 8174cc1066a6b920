/*
 * Supplies one slide view per image URL held in the underlying ArrayAdapter list. setSlides
 * appends URLs and records the total in slideCount, which getView uses to give the last slide
 * extra right padding. On each call getView also resets the view's padding, shows a placeholder
 * drawable and hands the URL to ImageFetcher to load into the image view.
 */
package com.yahoo.doubleplay.adapter.slideshow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.theme.ThemeManager;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.views.CustomTopCenterImageView;

import java.util.ArrayList;

public class SlideshowAdapter extends ArrayAdapter<String> {
    private int leftPadding;
    private int rightPadding;
    private int slideCount = 0;
    private int viewCounter = 0;
    private float density;
    private final String slideshowId;
    private LayoutInflater inflater;
    private CustomTopCenterImageView slideImageView;
    
    public SlideshowAdapter(
            Context context,  int textViewResourceId, final String slideshowId) {
        
        super(context, textViewResourceId);
        inflater = LayoutInflater.from(context);
        density = this.getContext().getResources().getDisplayMetrics().density;
        // Converts dp to px by adding 0.5 and truncating: at density 2.0, 17*2+0.5 = 34.5, which
        // becomes 34 px.
        leftPadding = (int)(17 * density +0.5f);
        // The right padding is negative, and the cast truncates toward zero, so at density 2.0 the
        // value -22+0.5 = -21.5 becomes -21 px.
        rightPadding = (int)(-11 * density +0.5f);
        this.slideshowId = slideshowId;
    }
    
    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        
        String imageUrl = getItem(position);
        viewCounter++;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResourceIds.slideshow_slide, parent, false);
        }
        
        // Padding is set on every call because convertView may be a recycled view that still has
        // another position's padding. The first slide gets no left padding.
        if (position == 0) {
        	convertView.setPadding(0, 0, rightPadding, 0);
        } else {
            convertView.setPadding(leftPadding, 0, rightPadding, 0);
        }
        
        slideImageView = (CustomTopCenterImageView) convertView.findViewById(ViewIds.ivSlideshowSlide);
        
        // The placeholder is set before the load starts, so a recycled view does not keep showing
        // the image of the slide it last held.
        slideImageView.setImageDrawable(this.getContext().getResources().getDrawable(ColorResources.stream_image_default_background_color));
        if (ThemeManager.getInstance().isOverrideAvailable(getContext())) {
            slideImageView.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor(getContext()));
        }
        
        slideImageView.setTag(imageUrl);
        ImageFetcher.getInstance().loadSilently(imageUrl, slideImageView);

        slideImageView.setVisibility(View.VISIBLE);
        
        // Only the last slide replaces its right padding with 18dp and keeps the left padding set
        // above; with 5 slides this is position 4. Before setSlides runs, slideCount is 0, so no
        // position matches -1.
        if (position == slideCount-1) {
        	int leftPadding = ((View)slideImageView.getParent()).getPaddingLeft();
        	int rightPadding = (int)(18 * density +0.5f);
        	((View)slideImageView.getParent()).setPadding(leftPadding, 0, rightPadding, 0);
        }

        return convertView;
    }

    public void setSlides(ArrayList<String> slides) {
        // slideCount drives the last-position check in getView, so it must match the adapter's
        // item count.
        for (int i=0; i < slides.size(); i++) {
            // URLs are appended to whatever the adapter already holds, so slideCount counts the
            // earlier slides too.
            add(slides.get(i));
        }
        slideCount = getCount();
        notifyDataSetChanged();
    }

}
