package com.yahoo.mobile.client.share.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.android.resources2.IdResources;

/**
 * A view which displays the "Powered By" title for enhanced search results
 */
public class EnhancementTitleView extends LinearLayout {

    private LinearLayout googleTitle;
    private LinearLayout flickrTitle;
    
    public EnhancementTitleView(Context context) {
        super(context);
    }
    
    public EnhancementTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhancementTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        // Both children must exist in the inflated layout; setEnhancementTitle uses them without
        // null checks.
        googleTitle = (LinearLayout)this.findViewById(IdResources.is_powered_by_google);
        flickrTitle = (LinearLayout)this.findViewById(IdResources.is_powered_by_flickr);
    }
    
    /**
     * Sets the enhancement being used for the current results (either Google or Flickr)
     * 
     * @param enhancementTitle The name of the enhancement
     */
    public void setEnhancementTitle(String enhancementTitle) {
        // A null title throws. An empty title changes nothing. Any title other than the exact,
        // case-sensitive "Google" or "Flickr" shows this view without changing which child is
        // visible.
        if (!enhancementTitle.equals("")) {
            this.setVisibility(VISIBLE);
            if (enhancementTitle.equals("Google")) {
                googleTitle.setVisibility(VISIBLE);
                flickrTitle.setVisibility(GONE);
            }
            else if (enhancementTitle.equals("Flickr")) {
                flickrTitle.setVisibility(VISIBLE);
                googleTitle.setVisibility(GONE);
            }
        }
    }
}
