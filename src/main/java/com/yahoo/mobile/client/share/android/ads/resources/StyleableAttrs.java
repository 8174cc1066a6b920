/*
 * Pairs int arrays of identifiers with int constants that name positions in them: each constant
 * prefixed by an array's name and an underscore is an index into that array. The elements of every
 * array are in ascending order. Index constants are listed by name rather than by position, so the
 * index value, not the source order, gives the slot.
 */
package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * Custom attribute arrays and their indices.
 */
public final class StyleableAttrs {
    public static final int[] AdsAttributes = {2130771998};
    public static final int AdsAttributes_yahooStarRatingBarStyle = 0;
    public static final int[] AdsAttrs = {2130771999, 2130772000, 2130772001};
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    /**
     * Every index 0 through 13 of the fourteen-element MapAttrs array has exactly one named
     * constant. mapType takes slot 0 although it is listed after cameraZoom.
     */
    public static final int[] MapAttrs = {2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053,
            2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061};
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 6;
    public static final int MapAttrs_uiRotateGestures = 7;
    public static final int MapAttrs_uiScrollGestures = 8;
    public static final int MapAttrs_uiTiltGestures = 9;
    public static final int MapAttrs_uiZoomControls = 10;
    public static final int MapAttrs_uiZoomGestures = 11;
    public static final int MapAttrs_useViewLifecycle = 12;
    public static final int MapAttrs_zOrderOnTop = 13;
    public static final int[] RobotoTextView = {2130772095};
    public static final int RobotoTextView_robotoStyle = 0;
    public static final int[] YMAdAspectRatioImageView = {2130772133};
    public static final int YMAdAspectRatioImageView_aspectRatio = 0;
    /**
     * YMarkedSeekBar and YVerticalSeekBar begin with the same three values, 2130771994 through
     * 2130771996. Both name slots 0, 1 and 2 drawThumb, progressDrawable and thumbDrawable, and
     * their remaining slots differ.
     */
    public static final int[] YMarkedSeekBar = {2130771994, 2130771995, 2130771996, 2130772134, 2130772135, 2130772136,
            2130772137};
    public static final int YMarkedSeekBar_drawThumb = 0;
    public static final int YMarkedSeekBar_markerColor = 3;
    public static final int YMarkedSeekBar_markerColorPassed = 4;
    public static final int YMarkedSeekBar_markerWidth = 5;
    public static final int YMarkedSeekBar_progressDrawable = 1;
    public static final int YMarkedSeekBar_progressDrawableHeight = 6;
    public static final int YMarkedSeekBar_thumbDrawable = 2;
    /**
     * The three YPlayPauseButton indices cover slots 0 to 2 once each.
     */
    public static final int[] YPlayPauseButton = {2130772138, 2130772139, 2130772140};
    public static final int YPlayPauseButton_pauseDrawable = 1;
    public static final int YPlayPauseButton_playDrawable = 0;
    public static final int YPlayPauseButton_playState = 2;
    /**
     * Indices 0 to 5 of YVerticalSeekBar each appear once, so an index above 5 would be out of
     * bounds for this six-element array.
     */
    public static final int[] YVerticalSeekBar = {2130771994, 2130771995, 2130771996, 2130772141, 2130772142,
            2130772143};
    public static final int YVerticalSeekBar_disallowSeekOutsideThumb = 4;
    public static final int YVerticalSeekBar_drawThumb = 0;
    public static final int YVerticalSeekBar_progressDrawable = 1;
    public static final int YVerticalSeekBar_progressDrawableWidth = 3;
    public static final int YVerticalSeekBar_thumbDrawable = 2;
    public static final int YVerticalSeekBar_volumeSliderState = 5;
}
