package com.yahoo.mobile.client.android.yvideosdk;

public final class AttrIds {

    /**
     * Attributes for ads.
     */
    public static final int[] AdsAttrs = {
            0x7f01001f, 0x7f010020, 0x7f010021
    };
    /**
     * <p>This symbol is the offset where the {@link R.attr#adSize}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     */
    public static final int AdsAttrs_adSize = 0;
    /**
     * <p>This symbol is the offset where the {@link R.attr#adSizes}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     */
    public static final int AdsAttrs_adSizes = 1;
    /**
     * <p>This symbol is the offset where the {@link R.attr#adUnitId}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     */
    public static final int AdsAttrs_adUnitId = 2;
    /**
     * Attributes that can be used with a MapFragment or a MapView.
     */
    public static final int[] MapAttrs = {
            0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053,
            0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057,
            0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b,
            0x7f01005c, 0x7f01005d
    };
    /**
     * <p>This symbol is the offset where the {@link R.attr#mapType}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_mapType = 0;
    /**
     * <p>This symbol is the offset where the {@link R.attr#cameraBearing}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraBearing = 1;
    /**
     * <p>This symbol is the offset where the {@link R.attr#cameraTargetLat}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraTargetLat = 2;
    /**
     * <p>This symbol is the offset where the {@link R.attr#cameraTargetLng}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraTargetLng = 3;
    /**
     * <p>This symbol is the offset where the {@link R.attr#cameraTilt}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraTilt = 4;
    /**
     * <p>This symbol is the offset where the {@link R.attr#cameraZoom}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_cameraZoom = 5;
    /**
     * <p>This symbol is the offset where the {@link R.attr#uiCompass}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiCompass = 6;
    /**
     * <p>This symbol is the offset where the {@link R.attr#uiRotateGestures}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiRotateGestures = 7;
    /**
     * <p>This symbol is the offset where the {@link R.attr#uiScrollGestures}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiScrollGestures = 8;
    /**
     * <p>This symbol is the offset where the {@link R.attr#uiTiltGestures}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiTiltGestures = 9;
    /**
     * <p>This symbol is the offset where the {@link R.attr#uiZoomControls}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiZoomControls = 10;
    /**
     * <p>This symbol is the offset where the {@link R.attr#uiZoomGestures}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_uiZoomGestures = 11;
    /**
     * <p>This symbol is the offset where the {@link R.attr#useViewLifecycle}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_useViewLifecycle = 12;
    /**
     * <p>This symbol is the offset where the {@link R.attr#zOrderOnTop}
     * attribute's value can be found in the {@link #MapAttrs} array.
     */
    public static final int MapAttrs_zOrderOnTop = 13;
    /**
     * Attributes for YMarkedSeekBar.
     */
    public static final int[] YMarkedSeekBar = {
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f0100a6,
            0x7f0100a7, 0x7f0100a8, 0x7f0100a9
    };
    /**
     * <p>This symbol is the offset where the drawThumb
     * attribute's value can be found in the {@link #YMarkedSeekBar} array.
     */
    public static final int YMarkedSeekBar_drawThumb = 0;
    /**
     * <p>This symbol is the offset where the progressDrawable
     * attribute's value can be found in the {@link #YMarkedSeekBar} array.
     */
    public static final int YMarkedSeekBar_progressDrawable = 1;
    /**
     * <p>This symbol is the offset where the thumbDrawable
     * attribute's value can be found in the {@link #YMarkedSeekBar} array.
     */
    public static final int YMarkedSeekBar_thumbDrawable = 2;
    /**
     * <p>This symbol is the offset where the markerColor
     * attribute's value can be found in the {@link #YMarkedSeekBar} array.
     */
    public static final int YMarkedSeekBar_markerColor = 3;
    /**
     * <p>This symbol is the offset where the markerColorPassed
     * attribute's value can be found in the {@link #YMarkedSeekBar} array.
     */
    public static final int YMarkedSeekBar_markerColorPassed = 4;
    /**
     * <p>This symbol is the offset where the markerWidth
     * attribute's value can be found in the {@link #YMarkedSeekBar} array.
     */
    public static final int YMarkedSeekBar_markerWidth = 5;
    /**
     * <p>This symbol is the offset where the progressDrawableHeight
     * attribute's value can be found in the {@link #YMarkedSeekBar} array.
     */
    public static final int YMarkedSeekBar_progressDrawableHeight = 6;
    /**
     * Attributes for vertical seek bar.
     */
    public static final int[] YVerticalSeekBar = {
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f0100ad, 0x7f0100ae,
            0x7f0100af
    };
    /**
     * <p>This symbol is the offset where the drawThumb
     * attribute's value can be found in the {@link #YVerticalSeekBar} array.
     */
    public static final int YVerticalSeekBar_drawThumb = 0;
    /**
     * <p>This symbol is the offset where the progressDrawable
     * attribute's value can be found in the {@link #YVerticalSeekBar} array.
     */
    public static final int YVerticalSeekBar_progressDrawable = 1;
    /**
     * <p>This symbol is the offset where the thumbDrawable
     * attribute's value can be found in the {@link #YVerticalSeekBar} array.
     */
    public static final int YVerticalSeekBar_thumbDrawable = 2;
    /**
     * <p>This symbol is the offset where the progressDrawableWidth
     * attribute's value can be found in the {@link #YVerticalSeekBar} array.
     */
    public static final int YVerticalSeekBar_progressDrawableWidth = 3;

    /**
     * <p>This symbol is the offset where the disallowSeekOutsideThumb
     * attribute's value can be found in the {@link #YVerticalSeekBar} array.
     */
    public static final int YVerticalSeekBar_disallowSeekOutsideThumb = 4;
    /**
     * <p>This symbol is the offset where the volumeSliderState
     * attribute's value can be found in the {@link #YVerticalSeekBar} array.
     */
    public static final int YVerticalSeekBar_volumeSliderState = 5;
    /**
     * Attributes for YPlayPauseButton.
     */
    public static final int[] YPlayPauseButton = {
            0x7f0100aa, 0x7f0100ab, 0x7f0100ac
    };
    /**
     * <p>This symbol is the offset where the playDrawable
     * attribute's value can be found in the {@link #YPlayPauseButton} array.
     */
    public static final int YPlayPauseButton_playDrawable = 0;
    /**
     * <p>This symbol is the offset where the pauseDrawable
     * attribute's value can be found in the {@link #YPlayPauseButton} array.
     */
    public static final int YPlayPauseButton_pauseDrawable = 1;
    /**
     * <p>This symbol is the offset where the playState
     * attribute's value can be found in the {@link #YPlayPauseButton} array.
     */
    public static final int YPlayPauseButton_playState = 2;
}
