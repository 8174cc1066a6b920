/*
 * Describes how an ad unit is laid out. Instances come only from the static factories, because the
 * constructor is protected and no method changes a field afterwards. Each factory sets just its
 * own subset of fields and leaves the rest at 0, false or null. For example, a layout from
 * createStream has no spacing or header options, and one from createWithOptions has no layoutType.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public class AdLayout {
	/**
	 * Shared instance with every field at its default: layoutId 0, null columns and layoutType,
	 * and all flags false.
	 */
	public static final AdLayout EMPTY = new AdLayout();
	
	private int layoutId;
	/**
	 * Boxed so that it stays null for layouts other than carousels; only createCarousel assigns
	 * it.
	 */
	private Integer columns;
	private LayoutType layoutType;
	private boolean showHeader;
	private boolean showFooter;
	private boolean showBadge;
	private int maxRows;
	private int maxColumns;
	private int rowSpacing;
	private boolean fullWidth;
	private boolean showRating;
	
	protected AdLayout() {
		// Only static instances that can be created.
	}
	
	public static AdLayout createPencil(int pencilLayoutId) {
		AdLayout layout = new AdLayout();
		layout.layoutId = pencilLayoutId;
		layout.layoutType = LayoutType.PENCIL;
		return layout;
	}
	
	public int getLayoutId() {
		return layoutId;
	}
	
	public Integer getColumns() {
		return columns;
	}
	
	public LayoutType getLayoutType() {
		return layoutType;
	}
	
	public boolean isShowHeader() {
		return showHeader;
	}
	
	public boolean isShowFooter() {
		return showFooter;
	}
	
	public boolean isShowBadge() {
		return showBadge;
	}
	
	public int getMaxRows() {
		return maxRows;
	}
	
	public int getMaxColumns() {
		return maxColumns;
	}
	
	public int getRowSpacing() {
		return rowSpacing;
	}
	
	public boolean isFullWidth() {
		return fullWidth;
	}
	
	public boolean isShowRating() {
		return showRating;
	}
	
	public static AdLayout createStream(int streamLayoutId) {
		AdLayout layout = new AdLayout();
		layout.layoutId = streamLayoutId;
		layout.layoutType = LayoutType.STREAM;
		return layout;
	}
	
	public static AdLayout createCarousel(int carouselLayoutId, int columnsPerRow) {
		AdLayout layout = new AdLayout();
		layout.layoutId = carouselLayoutId;
		layout.columns = columnsPerRow;
		layout.layoutType = LayoutType.CAROUSEL;
		return layout;
	}
	
	/**
	 * layoutType stays null and layoutId stays 0 here; the showImage argument is stored as
	 * showBadge, so isShowBadge reports it.
	 */
	public static AdLayout createWithOptions(boolean showHdr, boolean showFtr, int maxRows, int maxCols, 
			boolean showImage, boolean fullWidth) {
		AdLayout layout = new AdLayout();
		layout.showHeader = showHdr;
		layout.showFooter = showFtr;
		layout.maxRows = maxRows;
		layout.maxColumns = maxCols;
		layout.showBadge = showImage;
		layout.fullWidth = fullWidth;
		return layout;
	}
	
	/**
	 * Only rowSpacing and showRating are set; spacingDips is stored unchanged, with no conversion
	 * to pixels.
	 */
	public static AdLayout createWithSpacing(int spacingDips, boolean showCarGamRating) {
		AdLayout layout = new AdLayout();
		layout.rowSpacing = spacingDips;
		layout.showRating = showCarGamRating;
		return layout;
	}
}
