/*
 * Holds int view ids for callers to look up, with no methods or instance state. Fields with
 * literal initializers are compile-time constants inlined into callers, while the fourteen
 * assigned in the static block are read at run time after the class initializes. Several names
 * repeat fields in ResLayout and ResColor with different values, so the class name must be kept
 * when referring to them.
 */
package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * View id resources of this library.
 */
public final class ResId {
    /**
     * The first three fields are blank finals filled by the static block, so a switch over view
     * ids can't use them as case labels, while vWBackground and most of those below can.
     */
    public static final int tvLearnMore;
    public static final int ivAdIcon;
    public static final int tvInstallButton;
    public static final int vWBackground = 2131493472;
    public static final int ivReflectionBackground = 2131493473;
    public static final int ivDownArrow = 2131493475;
    public static final int rlContenSubWrapper = 2131493474;
    public static final int vSeparator = 2131493476;
    public static final int itemList = 2131493605;
    /**
     * The feedback activity ids from svFeedbackRoot through ivFeedbackPeak are all blank finals,
     * while the neighbouring rlFeedbackWrapper group is constant.
     */
    public static final int svFeedbackRoot;
    public static final int rgFeedbackGroup;
    public static final int tvFeedbackActivityTitle;
    public static final int tvFeedbackActivityInfo;
    public static final int tvFeedbackActivitySubmit;
    public static final int ivFeedbackPeak;
    public static final int rlFeedbackWrapper = 2131493075;
    public static final int rlCPCWrapper = 2131493073;
    public static final int rlCPIWrapper = 2131493074;
    public static final int ivFeedbackMore = 2131493076;
    public static final int tvFeedbackTitle = 2131493077;
    public static final int tvFeedbackSubtitle = 2131493078;
    /**
     * The policy and hide rows each have a layout, icon and text id, with consecutive values
     * 2131493308 to 2131493313.
     */
    public static final int llFeedbackPolicy = 2131493308;
    public static final int ivFeedbackPolicy = 2131493309;
    public static final int tvFeedbackPolicy = 2131493310;
    public static final int llFeedbackHide = 2131493311;
    public static final int ivFeedbackHide = 2131493312;
    public static final int tvFeedbackHide = 2131493313;
    public static final int expandableAdRoot = 2131493025;
    public static final int ivAdImage = 2131493034;
    public static final int rlContenWrapper = 2131493026;
    public static final int ivAppIcon = 2131493029;
    public static final int ivExpandArrow = 2131493027;
    public static final int tvSponsorText = 2131493028;
    public static final int tvSponsorName = 2131493030;
    public static final int ivRatingBar = 2131493040;
    public static final int vCpiBottomPadding = 2131493041;
    public static final int tvDownloads = 2131493038;
    public static final int tvAppName = 2131493037;
    public static final int tvCategory = 2131493039;
    public static final int tvSummary = 2131493035;
    /**
     * ResId.buffer_progress is 2131492864, while ResLayout.buffer_progress is 2130903089, so
     * passing the wrong one where a view id is expected looks up a different number.
     */
    public static final int buffer_progress = 2131492864;
    public static final int rlSwipeUpForArticle = 2131493153;
    public static final int ivUpIcon = 2131493154;
    public static final int tvSwipeUpLabel = 2131493155;
    public static final int vContentDescription = 2131493162;
    public static final int rlBackground = 2131493131;
    public static final int svContent = 2131493136;
    public static final int ivBackgroundTop = 2131493132;
    public static final int llContent = 2131493137;
    public static final int retry_button = 2131493269;
    public static final int tvError = 2131493740;
    public static final int leftNavButton = 2131493662;
    public static final int leftCancelButton = 2131493663;
    public static final int headerTitle = 2131493666;
    public static final int headerSubTitle = 2131493667;
    public static final int spinner = 2131493669;
    public static final int headerImage = 2131493668;
    public static final int headerImageLeft = 2131493664;
    public static final int HeaderRoot = 2131493661;
    /**
     * These short names, such as hybrid, light, none and thin, are constants of this class only;
     * ResId.black is 2131492903, unrelated to ResColor.black at 2131361863.
     */
    public static final int hybrid = 2131492893;
    public static final int light = 2131492889;
    public static final int medium = 2131492890;
    public static final int none = 2131492891;
    public static final int normal = 2131492894;
    public static final int satellite = 2131492895;
    public static final int terrain = 2131492896;
    public static final int thin = 2131492892;
    public static final int black = 2131492903;
    public static final int bold = 2131492904;
    public static final int regular = 2131492905;
    /**
     * Video control ids such as play_pause, seekbar and volume_slider share names with ResLayout
     * fields; for example, seekbar is 2131492880 here and 2130903256 there.
     */
    public static final int play_pause = 2131492878;
    public static final int video_play = 2131493072;
    public static final int seekbar = 2131492880;
    public static final int volume_slider = 2131492886;
    public static final int volume_slider_toggle = 2131492887;
    public static final int time_remaining = 2131492885;
    public static final int closed_captions_toggle = 2131492871;
    public static final int full_screen_toggle = 2131492873;
    /**
     * paused and playing, and shown and hidden, are constant pairs, so they can label switch
     * cases.
     */
    public static final int paused = 2131492910;
    public static final int playing = 2131492911;
    public static final int shown = 2131492912;
    public static final int hidden = 2131492909;
    public static final int fullPageAd = 2131493471;
    public static final int tvTitle = 2131492946;
    public static final int chrome_view_group = 2131492987;
    public static final int ad_title = 2131492984;
    public static final int ad_summary = 2131492985;
    public static final int ad_image = 2131492986;
    public static final int more_info_button = 2131492989;
    public static final int slug = 2131492988;
    public static final int progress = 2131492990;
    public static final int texture = 2131492991;
    public static final int content_view = 2131492970;
    /**
     * action_submit and play_button through video_more_button are set in the static block, so
     * unlike initial_bitmap they are read at run time.
     */
    public static final int action_submit;
    public static final int initial_bitmap = 2131493500;
    public static final int play_button;
    public static final int post_play_bkg;
    public static final int preview_image;
    public static final int video_more_button;
    public static final int rightCancelButton = 2131493671;
    public static final int titleSubtitle = 2131493665;
    public static final int rightNavButton = 2131493670;
    /**
     * collapseEdge and the wrapper and container ids below are constants inlined into any caller.
     */
    public static final int collapseEdge = 2131493033;
    public static final int ivAdFeedbackIcon = 2131493069;
    public static final int flMainWrapper = 2131493068;
    public static final int flAssetContainer = 2131493070;
    public static final int flVideoContainer = 2131493071;

    static {
        // Sorted by name, not by declaration; each line is an independent literal, yet removing
        // any one leaves a blank final unassigned and the class won't compile.
        action_submit = 2131493844;
        ivAdIcon = 2131493031;
        ivFeedbackPeak = 2131493307;
        play_button = 2131493609;
        post_play_bkg = 2131493608;
        preview_image = 2131493614;
        rgFeedbackGroup = 2131493301;
        svFeedbackRoot = 2131493299;
        tvFeedbackActivityInfo = 2131493302;
        tvFeedbackActivitySubmit = 2131493303;
        tvFeedbackActivityTitle = 2131493300;
        tvInstallButton = 2131493036;
        tvLearnMore = 2131493032;
        video_more_button = 2131493610;
    }
}
