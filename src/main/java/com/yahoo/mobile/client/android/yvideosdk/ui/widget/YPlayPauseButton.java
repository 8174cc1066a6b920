/*
 * Image button that shows a play or pause icon according to a PlayState. Both drawables and the
 * starting state come from styled attributes, defaulting to library icons and Paused. The stored
 * ordinal is converted through PlayState.fromOrdinal and applied with setPlayState, which also
 * keeps the state for getPlayState.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.yvideosdk.AttrIds;
import com.yahoo.mobile.client.android.yvideosdk.DrawableRes;

public class YPlayPauseButton extends ImageView {

    private Drawable playDrawable;
    private Drawable pauseDrawable;
    private PlayState playState;

    public YPlayPauseButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public YPlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public YPlayPauseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {

        Resources resources = context.getResources();

        //Attributes and defaults
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.YPlayPauseButton);
        int defaultPlayDrawableId = DrawableRes.icon_chrome_play;
        int defaultPauseDrawableId = DrawableRes.icon_chrome_pause;
        // The state is given as an ordinal because the attribute is read with getInt.
        int defaultPlayState = PlayState.Paused.ordinal();

        int playDrawableId = typedArray.getResourceId(AttrIds.YPlayPauseButton_playDrawable, defaultPlayDrawableId);
        int pauseDrawableId = typedArray.getResourceId(AttrIds.YPlayPauseButton_pauseDrawable, defaultPauseDrawableId);
        int playStateOridnal = typedArray.getInt(AttrIds.YPlayPauseButton_playState, defaultPlayState);
        typedArray.recycle();

        // Both drawables are loaded up front, so a state switch only swaps the image.
        playDrawable = resources.getDrawable(playDrawableId);
        pauseDrawable = resources.getDrawable(pauseDrawableId);

        setPlayState(PlayState.fromOrdinal(playStateOridnal));

    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;

        // The icon is the opposite of the state: Playing shows the pause drawable and Paused shows
        // the play drawable.
        switch (playState) {
            case Playing:
                setImageDrawable(pauseDrawable);
                break;
            case Paused:
                setImageDrawable(playDrawable);
                break;
            // Any other state is stored but leaves the current image unchanged.
            default:
                break;
        }
    }

    public PlayState getPlayState() {
        return playState;
    }
}
