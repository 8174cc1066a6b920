/*
 * Shows a one-row breaking-news banner with a severity-colored background, a headline and a close
 * icon, and slides it in and out. init gives the banner a fixed height from a dimension, inflates
 * its layout into itself, and prepares both animations. bind fills in the text, background and
 * click handlers. show and hide start an animation only when the current visibility calls for it,
 * and the animation callbacks set the final visibility.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.fragment.ShareActionListener;
import com.yahoo.doubleplay.model.content.Severity;
import com.yahoo.mobile.common.util.SvgDrawableCache;

/**
 * The view listens to both of its own animations, so it can set visibility when each one starts
 * and ends.
 */
public class BreakingNewsStickyView extends LinearLayout implements Animation.AnimationListener {

    private TextView textView;
    private ImageView closeIcon;
    /**
     * Banner height in pixels, read once in init; it sets the layout height (rounded) and also the
     * slide-out distance.
     */
    private float stickyHeight;
    private Animation slideOutAnimation, slideInAnimation;
    
    
    Context context;
    
    /**
     * Both constructors run the same init, so views built from XML and views built in code get the
     * same children and animations.
     */
    public BreakingNewsStickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BreakingNewsStickyView(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        Resources resources = context.getResources();

        stickyHeight =  resources.getDimensionPixelSize(DimenRes.breaking_news_sticky_height);

        // The width fills the parent, and the height is the dimension rounded to whole pixels.
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Math.round(stickyHeight));
        setLayoutParams(layoutParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children are added straight into this view, which
        // is why the findViewById calls below find them.
        inflater.inflate(LayoutResourceIds.breaking_news_sticky, this, true);

        textView = (TextView) findViewById(ViewIds.tvStickyBreakingNews);
        closeIcon = (ImageView) findViewById(ViewIds.ivActionView);
        

        closeIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.x_close));

        slideInAnimation = AnimationUtils.loadAnimation(context, AnimResources.slide_in_from_bottom);
        // The same listener object serves both animations; onAnimationEnd tells them apart by
        // identity.
        slideInAnimation.setAnimationListener(this);

        // The animation translates the view down by 'stickyHeight'.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, stickyHeight);

        // The slide-out uses the system short animation time; the slide-in takes its timing from
        // its own resource.
        slideOutAnimation.setDuration(resources.getInteger(android.R.integer.config_shortAnimTime));
        slideOutAnimation.setAnimationListener(this);
        // With fill enabled and fillBefore off, the start transform is not applied before the
        // animation begins.
        slideOutAnimation.setFillEnabled(true);
        slideOutAnimation.setFillBefore(false);
    }
    
    /**
     * severity is unboxed, so it must not be null. A value equal to RED's gets the red background
     * and one equal to YELLOW's gets the yellow one; any other value gets blue.
     */
    public void bind(View view, ShareActionListener actionListener, String contentUuid, String contentTitle, Integer severity, Integer position, String tag) {
        textView.setText(contentTitle);
        
        if (severity.intValue() == Severity.RED.getValue().intValue()) {
            setBackgroundResource(DrawableResources.bg_red_alert);
        } else if (severity.intValue() == Severity.YELLOW.getValue().intValue()) {
            setBackgroundResource(DrawableResources.bg_yellow_alert);
        } else {
            setBackgroundResource(DrawableResources.bg_blue_alert);
        }
        
        // The headline listener receives this view plus the severity, id, tag and share callback;
        // the dismiss listener receives only this view and the id.
        textView.setOnClickListener(new BreakingNewsClickListener(this, severity, contentUuid, tag, actionListener));
        closeIcon.setOnClickListener(new BreakingNewsDismissListener(this, contentUuid));
        
    }

    /**
     * Only a visible banner slides out, so calling hide on a banner that is gone does nothing.
     */
    public void hide() {
        if (this.getVisibility() == View.VISIBLE) {
            startAnimation(slideOutAnimation);
        }
    }

    public void show() {
        // The view is set VISIBLE when any animation starts, so a show call made during a running
        // slide-out finds it visible and does nothing; the slide-out then ends with GONE.
        if (this.getVisibility() != View.VISIBLE) {
            startAnimation(slideInAnimation);
          
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // This runs for both animations, so the view is visible while sliding in and stays visible
        // while sliding out.
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Animations are compared by reference to pick the end state: GONE after sliding out,
        // VISIBLE after sliding in.
        if (animation == slideOutAnimation) {
            setVisibility(View.GONE);
        } else if (animation == slideInAnimation) {
            setVisibility(View.VISIBLE);
        }

        // Detaches the finished animation so no leftover transform stays on the view.
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }
}
