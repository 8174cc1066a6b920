/*
 * Republishes view IDs from the generated R.id class as public static final ints, so code can
 * reach them through this class. Each field is simply the matching R.id value, read when the class
 * is initialized.
 */
package com.yahoo.android.yconfig;

/**
 * Declared final and holding only static fields, so it cannot be subclassed and its instances
 * would carry no state.
 */
public final class IdResources {
    public static final int none = R.id.none;
	public static final int hybrid = R.id.hybrid;
	public static final int normal = R.id.normal;
	public static final int satellite = R.id.satellite;
	public static final int terrain = R.id.terrain;

	public static final int btn_cancel = R.id.btn_cancel;
	public static final int btn_ok = R.id.btn_ok;
	public static final int experiment_list = R.id.experiment_list;
	public static final int experiment_name = R.id.experiment_name;
	public static final int variant_selection_group = R.id.variant_selection_group;

	public static final int HeaderRoot = R.id.HeaderRoot;
	public static final int leftNavButton = R.id.leftNavButton;
	public static final int leftCancelButton = R.id.leftCancelButton;
	public static final int headerImageLeft = R.id.headerImageLeft;
	public static final int titleSubtitle = R.id.titleSubtitle;
	public static final int headerTitle = R.id.headerTitle;
	public static final int headerSubTitle = R.id.headerSubTitle;
	public static final int headerImage = R.id.headerImage;
	public static final int spinner = R.id.spinner;
	public static final int rightNavButton = R.id.rightNavButton;
	public static final int rightCancelButton = R.id.rightCancelButton;

}
