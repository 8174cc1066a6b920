package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.LayoutResources;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * PopupWindow whose real content view is a wrapper inflated from popupbase; the caller's view goes
 * inside its PopupContent frame, and its PopupTitle view shows only a non-empty title.
 */
public class PopupBase extends PopupWindow {
    private String title = null;
    private View contentView = null;
    Runnable pendingShow = null;
    private PopupDismissListener dismissListener = null;

    /**
     * Constructor; calls PopupWindow constructor using arguments
     * @param contentView view in popup's content area
     * @param width initial popup width
     * @param height initial popup height
     * @param focusable set to true if the popup should grab focus
     */
    public PopupBase(View contentView, int width, int height, boolean focusable) {
        super(width, height);
        setFocusable(focusable);
        // Must run before setContentView, which looks for the PopupContent frame inside the
        // wrapper this installs.
        setupPopup();           // Do some initializations
        setContentView(contentView);
    }

    /**
     * Return the content view.
     * 
     * @return View the content view.
     */
    @Override
    public View getContentView() {
        // Returns the caller's view; super.getContentView() is the wrapper, which updateTitle and
        // updateContent search.
        return contentView;
    }
    
    /**
     * Set the content view.
     * 
     * @param contentView the content view.
     */
    @Override
    public void setContentView(View contentView) {
        this.contentView = contentView;
        updateContent();
    }
    
    /**
     * Return the title above the content.
     * 
     * @return Title.
     */
    public String getTitle() {
        return title;
    }
    
    /**
     * @param parent the parent view
     * @param gravity horizontal alignment and wrapping
     * @param offset horizontal offset (right is positive)
     * @param y vertical offset (down is positive)
     */
    @Override
    public void showAtLocation(View parent,
                            int gravity,
                            int offset,
                            int y) {
        super.showAtLocation(parent, gravity, offset, y);
        onShown();
    }
    
    /**
     * @param anchor the main (parent) view
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        onShown();
    }
    
    /**
     * @param anchor the parent view
     * @param xoff The popup's scroll-x offset.
     * @param yoff The popup's scroll-y offset.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        onShown();
    }
    
    /**
     * Anchored the popup to the view with the provided location (use trigger as 0,0)
     * @param v the view to attach the popup to
     * @param loc the popup position relative to the view
     */
    public void showAnchored(final View v, PopupAnchor loc) {
        int xoff = 0;
        int yoff = 0;

        //need to get content rect before calculating x and y
        this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        //  not laid out yet, so measure it
        int width;
        int height; 
        // Zero width and height means the anchor has not been laid out, so it is measured instead.
        if (!(v.getWidth() == 0 && v.getHeight() == 0)) {
            width = v.getWidth();
            height = v.getHeight();
        } else {
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = v.getMeasuredWidth();
            height = v.getMeasuredHeight();
        }
        
        switch(loc) {
        case TOP_LEFT:
            xoff -= this.getContentView().getMeasuredWidth();
            // showAsDropDown places the popup below the anchor, so the TOP cases subtract anchor
            // height plus popup height; e.g. 40 and 60 give yoff -100.
            yoff -= (height+this.getContentView().getMeasuredHeight());
            break;
        case TOP_RIGHT:
            xoff += width;
            yoff -= (height+this.getContentView().getMeasuredHeight());
            break;
        case BOTTOM_LEFT:
            xoff -= this.getContentView().getMeasuredWidth();
            break;
        case BOTTOM_RIGHT:
            xoff += width;
            break;
        case BOTTOM:
            xoff += width;
            xoff -= this.getContentView().getMeasuredWidth();
            // Centres the popup on the anchor: anchor 200 wide and popup 100 give (200-100)/2 =
            // 50; a wider popup gives a negative offset, and odd differences truncate toward zero.
            xoff /= 2;
            break;
        case TOP:
            xoff += width;
            xoff -= this.getContentView().getMeasuredWidth();
            xoff /= 2;
            yoff -= (height+this.getContentView().getMeasuredHeight());
            break;
        }
        // The show is posted to the anchor's queue rather than done here.
        postShowAsDropDown(v, xoff, yoff);
    }
    
    /**cancel the pending popup*/
    public void cancelPendingShow(View v) {
        if (pendingShow != null) {
            v.removeCallbacks(pendingShow);
            pendingShow = null;
        }
    }

    //call post to show as drop down, keeping the posted runnable while pending
    private void postShowAsDropDown(View v, int xoff, int yoff) {
        pendingShow = new DelayedPopupShow(this, v, xoff, yoff);
        // post returns false when the runnable could not be queued, so nothing is left pending.
        if (!v.post(pendingShow)) {
            pendingShow = null;
        }
    }

    
    private void onShown() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
    
    private void setupPopup() {
        LayoutInflater inflater = (LayoutInflater) AppBase.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWrapper = inflater.inflate(LayoutResources.popupbase, null, false);
        super.setContentView(popupWrapper);
        updateTitle();
        
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches then arrive as ACTION_OUTSIDE, which OutsideTouchListener turns into a
        // dismiss.
        this.setOutsideTouchable(true);
        this.setTouchInterceptor(new OutsideTouchListener(this));
    }
    
    void updateTitle() {
        if (super.getContentView() != null) {
            TextView titleView = (TextView) super.getContentView().findViewById(IdResources.PopupTitle);
            if (titleView != null) {
                if (Utils.isEmptyString(getTitle())) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(getTitle());
                }
            }
        }
    }

    void updateContent() {
        if (super.getContentView() != null) {
            FrameLayout content = (FrameLayout) super.getContentView().findViewById(IdResources.PopupContent);
            if (content != null) {
                // The frame holds only the latest content view; any previous one is removed first.
                content.removeAllViews();
                content.addView(contentView);
            }
        }
    }
}
