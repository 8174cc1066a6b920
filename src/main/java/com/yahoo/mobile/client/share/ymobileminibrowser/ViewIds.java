/*
 * Re-exposes view ids from R as public int constants, so layouts and code in this package can find
 * views through one final class. Each constant is copied straight from the matching field of R, so
 * it changes whenever the resources change, and it adds no logic of its own. The activity looks up
 * its header buttons, title, WebView, progress bar and custom-view container through the first
 * group. The header, share-dialog and service-provider ids are grouped after it.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser;

/**
 * View Id constants
 *
 */
@SuppressWarnings({ "UnusedDeclaration" })
public final class ViewIds {
    // These seven ids are the views the activity finds in onCreate and loadInitialUrl: the back,
    // share and done buttons, the title, the WebView, the progress bar and the full-screen
    // custom-view container.
    public static final int back_button = R.id.back_button;
    public static final int web_search_results = R.id.web_search_results;
    public static final int title = R.id.title;
    public static final int progressBar = R.id.progressBar;
    public static final int share_button = R.id.share_button;
    public static final int done_button = R.id.done_button;
    public static final int custom_view_container = R.id.custom_view_container;

    // Ids for the header root, footer, the left and right nav and cancel buttons, the header
    // images and the title and subtitle text.
    public static final int HeaderRoot = R.id.HeaderRoot;
    public static final int footerLayout = R.id.footerLayout;
    public static final int imagePlaceholder = R.id.imagePlaceholder;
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
    // Ids for the share dialog's outer and inner layouts, its title and subtitle, its list and
    // grid, and each share item's image and name.
    public static final int innerShareDialogLayout = R.id.innerShareDialogLayout;
    public static final int shareTitleView = R.id.shareTitleView;
    public static final int shareFrame = R.id.shareFrame;
    public static final int shareList = R.id.shareList;
    public static final int contentActionLayer = R.id.contentActionLayer;
    public static final int shareItemImage = R.id.shareItemImage;
    public static final int shareItemName = R.id.shareItemName;
    public static final int outerShareDialogLayout = R.id.outerShareDialogLayout;
    public static final int sharingHeaderView = R.id.sharingHeaderView;
    public static final int shareSubTitleView = R.id.shareSubTitleView;
    public static final int shareTitleImage = R.id.shareTitleImage;
    public static final int appGrid = R.id.appGrid;
    // Ids for a service provider row: its layouts, icon and label.
    public static final int serviceProviderLayout = R.id.serviceProviderLayout;
    public static final int serviceProviderInnerLayout = R.id.serviceProviderInnerLayout;
    public static final int serviceProviderIcon = R.id.serviceProviderIcon;
    public static final int serviceProviderLabel = R.id.serviceProviderLabel;
    // The remaining ids are re-exposed in the same way, and this class ties none of them to a
    // view.
    public static final int none = R.id.none;
    public static final int light = R.id.light;
    public static final int medium = R.id.medium;
    public static final int thin = R.id.thin;
    public static final int normal = R.id.normal;
    public static final int satellite = R.id.satellite;
    public static final int terrain = R.id.terrain;
    public static final int hybrid = R.id.hybrid;
    public static final int home_frame = R.id.home_frame;
    public static final int header_view = R.id.header_view;
    public static final int black = R.id.black;
    public static final int bold = R.id.bold;
    public static final int regular = R.id.regular;
    public static final int share_fragment = R.id.share_fragment;

}
