/*
 * Collects Android view resource ids into one class of int constants, so other code can name a
 * view id through ViewIds instead of the generated R.id class. Every field is public static final
 * and has the same name as the R.id field it reads. No field depends on another, so the order of
 * the declarations has no effect on any value. The class holds no methods and no mutable state.
 * Its values are fixed when the class is initialized, or inlined at each use if the R.id fields
 * they read are compile-time constants.
 */
package com.yahoo.doubleplay;

/**
 * Holds the view ids.
 */
public final class ViewIds {
    /**
     * The fields in this block spell out com.yahoo.doubleplay.R.id in full, while later blocks
     * write plain R.id. Both forms name the same generated class, so the two styles give identical
     * values and can be mixed freely when new ids are added.
     */
    public static final int HeaderRoot = com.yahoo.doubleplay.R.id.HeaderRoot;
    /**
     * Each value is the number the resource build assigned to the android:id of the same name.
     * Nothing in this class relates one id's number to another's, so code should compare these ids
     * only for equality and never order them or compute one from another.
     */
    public static final int HourCountDownTimer = com.yahoo.doubleplay.R.id.HourCountDownTimer;
    public static final int HoursContainer = com.yahoo.doubleplay.R.id.HoursContainer;
    public static final int MinuteContainer = com.yahoo.doubleplay.R.id.MinuteContainer;
    public static final int MinuteCountDownTimer = com.yahoo.doubleplay.R.id.MinuteCountDownTimer;
    /**
     * The days fields come after the hour and minute fields. Declaration order does not matter,
     * because each constant is read by name from R.id and never computed from its neighbours.
     */
    public static final int DaysContainer = com.yahoo.doubleplay.R.id.DaysContainer;
    public static final int DaysCountDownTimer = com.yahoo.doubleplay.R.id.DaysCountDownTimer;
    public static final int Timer = com.yahoo.doubleplay.R.id.Timer;
    public static final int TimerContainer = com.yahoo.doubleplay.R.id.TimerContainer;
    public static final int TimerTitle = com.yahoo.doubleplay.R.id.TimerTitle;

    /**
     * This block covers the edit-area controls. Each constant mirrors one android:id, so renaming
     * or deleting that id in a layout removes the R.id field, and this line stops compiling. That
     * compile error is the cue to update or delete the constant, rather than keeping a stale
     * number.
     */
    public static final int EditTextOperations = com.yahoo.doubleplay.R.id.EditTextOperations;
    public static final int Edit_RtfMenu = com.yahoo.doubleplay.R.id.Edit_RtfMenu;
    public static final int Edit_TextMenuSwitcher = com.yahoo.doubleplay.R.id.Edit_TextMenuSwitcher;
    public static final int Edit_Button_Font = com.yahoo.doubleplay.R.id.Edit_Button_Font;
    public static final int Edit_Button_Smiley = com.yahoo.doubleplay.R.id.Edit_Button_Smiley;
    public static final int Edit_Button_SendFile = com.yahoo.doubleplay.R.id.Edit_Button_SendFile;
    public static final int Edit_Button_Buzz = com.yahoo.doubleplay.R.id.Edit_Button_Buzz;
    /**
     * Edit_TextView_SMSCounter and Edit_Button_SMS are separate ids even though their names share
     * a prefix. A lookup must use the exact constant, because no prefix or pattern links the two
     * values.
     */
    public static final int Edit_TextView_SMSCounter = com.yahoo.doubleplay.R.id.Edit_TextView_SMSCounter;
    public static final int Edit_Button_SMS = com.yahoo.doubleplay.R.id.Edit_Button_SMS;
    public static final int Edit_TextFormatSub = com.yahoo.doubleplay.R.id.Edit_TextFormatSub;
    public static final int Edit_Button_TextBold = com.yahoo.doubleplay.R.id.Edit_Button_TextBold;
    public static final int Edit_Button_TextItalic = com.yahoo.doubleplay.R.id.Edit_Button_TextItalic;
    public static final int Edit_Button_TextUnderline = com.yahoo.doubleplay.R.id.Edit_Button_TextUnderline;
    public static final int Edit_Button_TextColor = com.yahoo.doubleplay.R.id.Edit_Button_TextColor;
    public static final int Edit_Button_TextSize = com.yahoo.doubleplay.R.id.Edit_Button_TextSize;
    public static final int Edit_Button_Close = com.yahoo.doubleplay.R.id.Edit_Button_Close;
    /**
     * DialogSelectTextColor sits alongside the numbered color fields that follow but is its own
     * id. Code that walks the numbered fields should not include it by accident, since nothing
     * here groups them apart except their names.
     */
    public static final int DialogSelectTextColor = com.yahoo.doubleplay.R.id.DialogSelectTextColor;
    /**
     * The suffixes 1 to 10 belong to the names only. The fields are declared in the order 1, 5, 3,
     * 7, 4, 6, 2, 8, 9, 10, and that order changes nothing, because each value comes from R.id by
     * name. Code that picks one of these views by index needs its own mapping, such as an array
     * whose slot 1 holds DialogTextColor2, because DialogTextColor1 + 1 has no defined relation to
     * DialogTextColor2.
     */
    public static final int DialogTextColor1 = com.yahoo.doubleplay.R.id.DialogTextColor1;
    public static final int DialogTextColor5 = com.yahoo.doubleplay.R.id.DialogTextColor5;
    public static final int DialogTextColor3 = com.yahoo.doubleplay.R.id.DialogTextColor3;
    public static final int DialogTextColor7 = com.yahoo.doubleplay.R.id.DialogTextColor7;
    public static final int DialogTextColor4 = com.yahoo.doubleplay.R.id.DialogTextColor4;
    public static final int DialogTextColor6 = com.yahoo.doubleplay.R.id.DialogTextColor6;
    public static final int DialogTextColor2 = com.yahoo.doubleplay.R.id.DialogTextColor2;
    public static final int DialogTextColor8 = com.yahoo.doubleplay.R.id.DialogTextColor8;
    public static final int DialogTextColor9 = com.yahoo.doubleplay.R.id.DialogTextColor9;
    public static final int DialogTextColor10 = com.yahoo.doubleplay.R.id.DialogTextColor10;
    /**
     * DialogSelectTextSize is separate from the three size fields that follow. As with the color
     * fields, any index-based choice among Small, Med and Large needs an explicit table in the
     * caller.
     */
    public static final int DialogSelectTextSize = com.yahoo.doubleplay.R.id.DialogSelectTextSize;
    public static final int DialogTextSizeSmall = com.yahoo.doubleplay.R.id.DialogTextSizeSmall;
    public static final int DialogTextSizeMed = com.yahoo.doubleplay.R.id.DialogTextSizeMed;
    public static final int DialogTextSizeLarge = com.yahoo.doubleplay.R.id.DialogTextSizeLarge;

    /**
     * These names use lower snake case because each one copies the R.id field name exactly,
     * whatever style the layout used. Renaming a constant here without renaming the resource would
     * break the match between the two names that this class otherwise keeps everywhere.
     */
    public static final int experiment_opt_in = com.yahoo.doubleplay.R.id.experiment_opt_in;
    public static final int experiment_list = com.yahoo.doubleplay.R.id.experiment_list;
    public static final int title_textview = com.yahoo.doubleplay.R.id.title_textview;
    public static final int experiment_name = com.yahoo.doubleplay.R.id.experiment_name;
    public static final int variant_selection_group = com.yahoo.doubleplay.R.id.variant_selection_group;

    /**
     * The f-prefixed names and the b-prefixed names at the end of the block are kept as the
     * resource defines them. They are plain int ids like every other field here, so the prefix
     * carries no meaning that the code checks.
     */
    public static final int fIcon = com.yahoo.doubleplay.R.id.fIcon;
    public static final int fFolderIcon = com.yahoo.doubleplay.R.id.fFolderIcon;
    public static final int fName = com.yahoo.doubleplay.R.id.fName;
    public static final int file_explorer_view = com.yahoo.doubleplay.R.id.file_explorer_view;
    public static final int fBackButton = com.yahoo.doubleplay.R.id.fBackButton;
    public static final int fList = com.yahoo.doubleplay.R.id.fList;
    public static final int fGrid = com.yahoo.doubleplay.R.id.fGrid;
    public static final int bFilter = com.yahoo.doubleplay.R.id.bFilter;
    public static final int bCancel = com.yahoo.doubleplay.R.id.bCancel;

    /**
     * The account dialog ids start here. If an inflated layout has no view with one of these ids,
     * View.findViewById returns null, so having a constant in this class does not promise a
     * matching view in any given layout.
     */
    public static final int account_alert_title = com.yahoo.doubleplay.R.id.account_alert_title;
    public static final int account_alert_message = com.yahoo.doubleplay.R.id.account_alert_message;
    public static final int account_custom_dialog_title = com.yahoo.doubleplay.R.id.account_custom_dialog_title;
    public static final int account_custom_dialog_message = com.yahoo.doubleplay.R.id.account_custom_dialog_message;
    /**
     * The qualified name breaks before .account_custom_dialog_button. Java allows whitespace
     * between the tokens of a qualified name, so this is the same reference as if it were written
     * on one line.
     */
    public static final int account_custom_dialog_button = com.yahoo.doubleplay.R.id
            .account_custom_dialog_button;
    /**
     * The _one and _two suffixed ids are distinct from account_custom_dialog_button above. Each
     * reads its own R.id field, so a dialog can hold all three at once without any collision.
     */
    public static final int account_custom_dialog_button_one = com.yahoo.doubleplay.R.id
            .account_custom_dialog_button_one;
    public static final int account_custom_dialog_button_two = com.yahoo.doubleplay.R.id
            .account_custom_dialog_button_two;
    public static final int dropdown_remove = com.yahoo.doubleplay.R.id.dropdown_remove;
    public static final int signin_logo = com.yahoo.doubleplay.R.id.signin_logo;
    public static final int action_bar_title = com.yahoo.doubleplay.R.id.action_bar_title;
    public static final int account_services_list = com.yahoo.doubleplay.R.id.account_services_list;
    public static final int account_btn_done = com.yahoo.doubleplay.R.id.account_btn_done;
    public static final int account_service_item_checkbox = com.yahoo.doubleplay.R.id.account_service_item_checkbox;
    public static final int account_service_item_name = com.yahoo.doubleplay.R.id.account_service_item_name;
    public static final int account_service_item_description = com.yahoo.doubleplay.R.id
            .account_service_item_description;
    public static final int splash_screen = com.yahoo.doubleplay.R.id.splash_screen;
    public static final int splash_logo = com.yahoo.doubleplay.R.id.splash_logo;
    public static final int add_account = com.yahoo.doubleplay.R.id.add_account;
    public static final int select_ids_listview = com.yahoo.doubleplay.R.id.select_ids_listview;
    public static final int account_sign_in_screen = com.yahoo.doubleplay.R.id.account_sign_in_screen;
    public static final int accountMiddleContainer = com.yahoo.doubleplay.R.id.accountMiddleContainer;
    public static final int sso_action_bar = com.yahoo.doubleplay.R.id.sso_action_bar;
    public static final int edit_account_button = com.yahoo.doubleplay.R.id.edit_account_button;
    public static final int remove_account_button = com.yahoo.doubleplay.R.id.remove_account_button;
    public static final int edit_mode_exit = com.yahoo.doubleplay.R.id.edit_mode_exit;
    public static final int sso_confirm_dlg_image = com.yahoo.doubleplay.R.id.sso_confirm_dlg_image;
    public static final int sso_confirm_dlg_uid = com.yahoo.doubleplay.R.id.sso_confirm_dlg_uid;
    public static final int sso_confirm_dlg_message = com.yahoo.doubleplay.R.id.sso_confirm_dlg_message;
    /**
     * checkbox is a different field from ivCheckBox, which is declared further down. Each reads a
     * differently named R.id entry, so the two are not interchangeable even if they look alike in
     * a layout.
     */
    public static final int checkbox = com.yahoo.doubleplay.R.id.checkbox;
    public static final int imageProfile = com.yahoo.doubleplay.R.id.imageProfile;
    public static final int sso_name = com.yahoo.doubleplay.R.id.sso_name;
    public static final int sso_email = com.yahoo.doubleplay.R.id.sso_email;
    /**
     * progressbar differs from progressBar, declared later, only by the case of one letter. Java
     * names are case-sensitive, so these are two fields reading two separate R.id entries. Picking
     * the wrong one compiles without complaint but yields a different view id.
     */
    public static final int progressbar = com.yahoo.doubleplay.R.id.progressbar;

    /**
     * video_play and the two wrapper ids form a small block of their own. Blank lines between
     * blocks only group the code visually and have no effect on the values.
     */
    public static final int video_play = com.yahoo.doubleplay.R.id.video_play;
    public static final int rlCPCWrapper = com.yahoo.doubleplay.R.id.rlCPCWrapper;
    public static final int rlCPIWrapper = com.yahoo.doubleplay.R.id.rlCPIWrapper;

    /**
     * ivActionView through pull_up_inner are ordinary view ids. pull_down_inner and pull_up_inner
     * are separate values, so code handling both directions must look up each one on its own.
     */
    public static final int ivActionView = com.yahoo.doubleplay.R.id.ivActionView;
    public static final int tvCaption = com.yahoo.doubleplay.R.id.tvCaption;
    public static final int pull_down_inner = com.yahoo.doubleplay.R.id.pull_down_inner;
    public static final int pull_up_inner = com.yahoo.doubleplay.R.id.pull_up_inner;

    /**
     * This block mixes image, text and check-box ids. Java only needs each field name to be unique
     * within the class, so a name here may not repeat a name anywhere else in ViewIds, even in a
     * distant block.
     */
    public static final int cbLikeTopic = com.yahoo.doubleplay.R.id.cbLikeTopic;
    public static final int ivUserImage = com.yahoo.doubleplay.R.id.ivUserImage;
    public static final int tvUsername = com.yahoo.doubleplay.R.id.tvUsername;
    public static final int tvTimestamp = com.yahoo.doubleplay.R.id.tvTimestamp;
    public static final int ivFlagIcon = com.yahoo.doubleplay.R.id.ivFlagIcon;
    public static final int tvCommentReplyTo = com.yahoo.doubleplay.R.id.tvCommentReplyTo;
    public static final int tvCategoryName = com.yahoo.doubleplay.R.id.tvCategoryName;
    public static final int tvToastContent = com.yahoo.doubleplay.R.id.tvToastContent;
    public static final int ivExit = com.yahoo.doubleplay.R.id.ivExit;
    public static final int tvPeriod = com.yahoo.doubleplay.R.id.tvPeriod;
    public static final int ivArticleType = com.yahoo.doubleplay.R.id.ivArticleType;
    public static final int flThumbContainer = com.yahoo.doubleplay.R.id.flThumbContainer;
    public static final int ivSavedIcon = com.yahoo.doubleplay.R.id.ivSavedIcon;
    public static final int vLeftLine = com.yahoo.doubleplay.R.id.vLeftLine;
    public static final int vRightLine = com.yahoo.doubleplay.R.id.vRightLine;

    /**
     * From bold down to shown, the names read like styles, map types or states, but in this class
     * each is only the int that R.id holds under that name. Nothing here attaches behaviour, flags
     * or comparisons to them, so treat none, normal or hidden as view ids and not as sentinel
     * values.
     */
    public static final int ad_title = com.yahoo.doubleplay.R.id.ad_title;
    public static final int ad_summary = com.yahoo.doubleplay.R.id.ad_summary;
    public static final int ad_image = com.yahoo.doubleplay.R.id.ad_image;
    public static final int full_screen_toggle = com.yahoo.doubleplay.R.id.full_screen_toggle;
    public static final int webview = com.yahoo.doubleplay.R.id.webview;
    public static final int bold = com.yahoo.doubleplay.R.id.bold;
    public static final int light = com.yahoo.doubleplay.R.id.light;
    public static final int medium = com.yahoo.doubleplay.R.id.medium;
    public static final int none = com.yahoo.doubleplay.R.id.none;
    public static final int satellite = com.yahoo.doubleplay.R.id.satellite;
    public static final int terrain = com.yahoo.doubleplay.R.id.terrain;
    public static final int thin = com.yahoo.doubleplay.R.id.thin;
    public static final int hybrid = com.yahoo.doubleplay.R.id.hybrid;
    public static final int normal = com.yahoo.doubleplay.R.id.normal;
    public static final int regular = com.yahoo.doubleplay.R.id.regular;
    public static final int black = com.yahoo.doubleplay.R.id.black;
    public static final int both = com.yahoo.doubleplay.R.id.both;
    public static final int flip = com.yahoo.doubleplay.R.id.flip;
    public static final int rotate = com.yahoo.doubleplay.R.id.rotate;
    public static final int slide = com.yahoo.doubleplay.R.id.slide;
    /**
     * pullUpFromBottom and pullDownFromTop are id constants like the rest. They are not enum
     * members, so a switch over them works only when the R.id values they copy are compile-time
     * constants.
     */
    public static final int pullUpFromBottom = com.yahoo.doubleplay.R.id.pullUpFromBottom;
    public static final int pullDownFromTop = com.yahoo.doubleplay.R.id.pullDownFromTop;
    public static final int hidden = com.yahoo.doubleplay.R.id.hidden;
    public static final int paused = com.yahoo.doubleplay.R.id.paused;
    public static final int playing = com.yahoo.doubleplay.R.id.playing;
    public static final int shown = com.yahoo.doubleplay.R.id.shown;

    /**
     * The container ids in this block are meant for views that host other content. The class only
     * supplies the numbers and does not know which layout declares each one.
     */
    public static final int content_view = com.yahoo.doubleplay.R.id.content_view;
    public static final int slideshowPagerFragmentContainer = com.yahoo.doubleplay.R.id.slideshowPagerFragmentContainer;
    public static final int pagerFragmentContainer = com.yahoo.doubleplay.R.id.pagerFragmentContainer;
    public static final int tvPageNumber = com.yahoo.doubleplay.R.id.tvPageNumber;
    public static final int fragment_sidebar_settings = com.yahoo.doubleplay.R.id.fragment_sidebar_settings;
    public static final int fragment_dma_settings = com.yahoo.doubleplay.R.id.fragment_dma_settings;
    public static final int rlSwipeUpForArticle = com.yahoo.doubleplay.R.id.rlSwipeUpForArticle;
    public static final int ivUpIcon = com.yahoo.doubleplay.R.id.ivUpIcon;
    public static final int tvSwipeUpLabel = com.yahoo.doubleplay.R.id.tvSwipeUpLabel;
    public static final int back_button = com.yahoo.doubleplay.R.id.back_button;
    public static final int vfLoader = com.yahoo.doubleplay.R.id.vfLoader;

    /**
     * This block runs from tvNoStories to down_chevron. Every entry is an independent read of
     * R.id, so deleting one affects only the code that references that constant.
     */
    public static final int tvNoStories = com.yahoo.doubleplay.R.id.tvNoStories;
    public static final int fl_inner = com.yahoo.doubleplay.R.id.fl_inner;
    public static final int thumbimage = com.yahoo.doubleplay.R.id.thumbimage;
    public static final int imageRevealSlider = com.yahoo.doubleplay.R.id.imageRevealSlider;
    public static final int llSwipeButton = com.yahoo.doubleplay.R.id.llSwipeButton;
    public static final int ivSwipeLeftArrow = com.yahoo.doubleplay.R.id.ivSwipeLeftArrow;
    public static final int tvSwipeButtonText = com.yahoo.doubleplay.R.id.tvSwipeButtonText;
    public static final int ivSwipeRightArrow = com.yahoo.doubleplay.R.id.ivSwipeRightArrow;
    public static final int header_view = com.yahoo.doubleplay.R.id.header_view;
    public static final int ivVideoThumbnail = com.yahoo.doubleplay.R.id.ivVideoThumbnail;
    public static final int headerLinearLayout = com.yahoo.doubleplay.R.id.headerLinearLayout;
    public static final int titleTextView = com.yahoo.doubleplay.R.id.titleTextView;
    public static final int sourceTextView = com.yahoo.doubleplay.R.id.sourceTextView;
    public static final int summariedByLinearLayout = com.yahoo.doubleplay.R.id.summariedByLinearLayout;
    public static final int readMoreText = com.yahoo.doubleplay.R.id.readMoreText;
    public static final int down_chevron = com.yahoo.doubleplay.R.id.down_chevron;

    /**
     * The Dma names are kept exactly as the resource spells them, because each constant name must
     * match its R.id field.
     */
    public static final int ivSelectedDma = com.yahoo.doubleplay.R.id.ivSelectedDma;
    public static final int lvDmaCodeList = com.yahoo.doubleplay.R.id.lvDmaCodeList;
    public static final int tvDmaName = com.yahoo.doubleplay.R.id.tvDmaName;

    /**
     * retry_button, logo, msg and the two logo image ids are separate values. The two logo
     * variants cannot stand in for each other, even though their names differ only in the last
     * word.
     */
    public static final int retry_button = com.yahoo.doubleplay.R.id.retry_button;
    public static final int logo = com.yahoo.doubleplay.R.id.logo;
    public static final int msg = com.yahoo.doubleplay.R.id.msg;
    public static final int ivLogoPurple = com.yahoo.doubleplay.R.id.ivLogoPurple;
    public static final int ivLogoWhite = com.yahoo.doubleplay.R.id.ivLogoWhite;

    /**
     * The extra space after the equals sign does not change the initializer. This line reads
     * R.id.contentViewPager, just like its neighbours.
     */
    public static final int contentViewPager =  com.yahoo.doubleplay.R.id.contentViewPager;
    public static final int rgFeedbackGroup = com.yahoo.doubleplay.R.id.rgFeedbackGroup;
    public static final int tvSubmitReport = com.yahoo.doubleplay.R.id.tvSubmitReport;
    public static final int rlReportDialog = com.yahoo.doubleplay.R.id.rlReportDialog;
    public static final int tvViewComments = com.yahoo.doubleplay.R.id.tvViewComments;

    /**
     * The single-entry blocks from here to breakingNewsStickyView follow the same pattern. Each is
     * a public static final copy of one R.id field.
     */
    public static final int categoryTextView = com.yahoo.doubleplay.R.id.categoryTextView;

    public static final int commentsDivider = com.yahoo.doubleplay.R.id.commentsDivider;

    public static final int fragment_share_overlay = com.yahoo.doubleplay.R.id.fragment_share_overlay;

    public static final int breakingNewsStickyView = com.yahoo.doubleplay.R.id.breakingNewsStickyView;

    /**
     * From here on, the fields write plain R.id. ViewIds sits in package com.yahoo.doubleplay and
     * the file imports nothing, so the simple name R resolves to com.yahoo.doubleplay.R, the same
     * class the earlier fully qualified lines use.
     */
    public static final int chrome_view_group = R.id.chrome_view_group;

    public static final int action_submit = R.id.action_submit;

    /**
     * These ids belong together only by their placement in this block. Settings-like names such as
     * settings_vibrate are view ids, not stored preference values, so reading one gives a number
     * to look up a view, never a user setting.
     */
    public static final int image_gallery = R.id.image_gallery;
    public static final int credits = R.id.credits;
    public static final int privacy_policy = R.id.privacy_policy;
    public static final int rate_this_app = R.id.rate_this_app;
    public static final int send_feedback = R.id.send_feedback;
    public static final int share_this_app = R.id.share_this_app;
    public static final int terms_of_service = R.id.terms_of_service;
    public static final int settings_breaking_news_notifications = R.id.settings_breaking_news_notifications;
    public static final int settings_local_news_notifications = R.id.settings_local_news_notifications;
    public static final int fragment_dma_menu_settings = R.id.fragment_dma_menu_settings;
    public static final int current_theme = R.id.current_theme;
    public static final int settings_ads_auto_play = R.id.settings_ads_auto_play;
    public static final int settings_vibrate = R.id.settings_vibrate;
    public static final int settings_choose_sound = R.id.settings_choose_sound;

    /**
     * tvLeftVote, ivLeftVote, tvMiddleVote and the right-hand pair are five separate ids. Code
     * that updates a vote display must fetch each one, because no pattern in the values links
     * left, middle and right.
     */
    public static final int flMainWrapper = R.id.flMainWrapper;
    public static final int llContent = R.id.llContent;
    public static final int flArticleType = R.id.flArticleType;
    public static final int ivAfter = R.id.ivAfter;
    public static final int ivBefore = R.id.ivBefore;
    public static final int vGradient = R.id.vGradient;
    public static final int tvLeftVote = R.id.tvLeftVote;
    public static final int ivRightVote = R.id.ivRightVote;
    public static final int ivLeftVote = R.id.ivLeftVote;
    public static final int tvRightVote = R.id.tvRightVote;
    public static final int vLeftDivider = R.id.vLeftDivider;
    public static final int tvMiddleVote = R.id.tvMiddleVote;
    public static final int vRightDivider = R.id.vRightDivider;
    public static final int vDivider = R.id.vDivider;
    public static final int tvReportDialogBlurb = R.id.tvReportDialogBlurb;
    public static final int etReportReason = R.id.etReportReason;
    public static final int tvCancelReport = R.id.tvCancelReport;
    /**
     * item_container and the pull_to_refresh ids are plain lookups. progressBar here is the
     * capital-B field, distinct from progressbar declared earlier.
     */
    public static final int item_container = R.id.item_container;
    public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;
    public static final int pull_to_refresh_progress = R.id.pull_to_refresh_progress;
    public static final int home_frame = R.id.home_frame;
    public static final int preview_image = R.id.preview_image;
    public static final int progressBar = R.id.progressBar;
    public static final int share_button = R.id.share_button;
    public static final int done_button = R.id.done_button;

    /**
     * post_play_bkg and video_more_button are each kept in a block of their own. Their spacing
     * groups them visually but has no effect on the values.
     */
    public static final int post_play_bkg = R.id.post_play_bkg;

    public static final int video_more_button = R.id.video_more_button;

    /**
     * headerImageLeft and rightCancelButton are paired here. leftCancelButton is declared further
     * down as a separate field, so the two cancel buttons have different ids.
     */
    public static final int headerImageLeft = R.id.headerImageLeft;
    public static final int rightCancelButton = R.id.rightCancelButton;

    /**
     * ivHeroPoster and play_button stand apart from the hero card ids further down. They are still
     * ordinary R.id copies with no link to that block.
     */
    public static final int ivHeroPoster = R.id.ivHeroPoster;
    public static final int play_button = R.id.play_button;

    /**
     * title is a short, generic name, and any new field must avoid reusing it. The class already
     * has tvTitle, titleTextView and several others that differ from it.
     */
    public static final int title = R.id.title;

    /** Ads View IDs **/
    public static final int tvSponsorText = R.id.tvSponsorText;
    /**
     * A Javadoc comment attaches only to the next declaration, so the Ads header above documents
     * tvSponsorText alone. The fields after it, through vCpiBottomPadding, belong to that group
     * only by position.
     */
    public static final int tvAppName = R.id.tvAppName;
    public static final int tvInstallButton = R.id.tvInstallButton;
    public static final int tvLearnMore = R.id.tvLearnMore;
    public static final int tvDownloads = R.id.tvDownloads;
    public static final int tvCategory = R.id.tvCategory;
    public static final int tvSummary = R.id.tvSummary;
    public static final int ivAppIcon = R.id.ivAppIcon;
    public static final int tvSponsorName = R.id.tvSponsorName;
    /**
     * expandableAdRoot and ivExpandArrow are independent values. Code that toggles an expandable
     * ad has to look up each view with its own constant.
     */
    public static final int expandableAdRoot = R.id.expandableAdRoot;
    public static final int ivExpandArrow = R.id.ivExpandArrow;
    public static final int ivRatingBar = R.id.ivRatingBar;
    public static final int rlBeforeAfterCardLayout = R.id.rlBeforeAfterCardLayout;
    public static final int vEmpty = R.id.vEmpty;
    public static final int rlDragContainer = R.id.rlDragContainer;
    public static final int topDivider = R.id.topDivider;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int vCpiBottomPadding = R.id.vCpiBottomPadding;

    /** Hero Card view Ids **/
    public static final int flVideoContainer = R.id.flVideoContainer;
    /**
     * The hero card group continues here, under the header attached to flVideoContainer. Container
     * and wrapper ids such as llContentWrapper and rlContentWrapper differ only in their prefix
     * and are distinct fields.
     */
    public static final int flAssetContainer = R.id.flAssetContainer;
    public static final int llContentWrapper = R.id.llContentWrapper;
    public static final int rlContentWrapper = R.id.rlContentWrapper;
    public static final int rlHeroCardLayout = R.id.rlHeroCardLayout;
    public static final int rlPollCardLayout = R.id.rlPollCardLayout;
    public static final int vDummy = R.id.vDummy;
    public static final int ivCommentsIcon = R.id.ivCommentsIcon;
    public static final int llTopics = R.id.llTopics;
    public static final int llCommentsBtn = R.id.llCommentsBtn;
    public static final int tvSummaryBy = R.id.tvSummaryBy;

    /** Poll card view Ids **/
    public static final int tvLeftData = R.id.tvLeftData;
    /**
     * The left and right data and bar ids of the poll card come in pairs. Each side must be read
     * through its own constant.
     */
    public static final int tvRightData = R.id.tvRightData;
    public static final int ivLeftBar = R.id.ivLeftBar;
    public static final int ivRightBar = R.id.ivRightBar;

    /** Swipeable Content **/
    public static final int contentWrapper = R.id.contentWrapper;
    /**
     * contentWrapper and rlSummary follow the Swipeable Content header. They keep the exact R.id
     * names even where a prefix is absent.
     */
    public static final int rlSummary = R.id.rlSummary;

    /** Content fragment **/
    public static final int rlContent = R.id.rlContent;
    /**
     * The content fragment ids include a web view, a scroll view and a loading indicator id. Each
     * is read independently, so a layout can define any subset of them.
     */
    public static final int wvContent = R.id.wvContent;
    public static final int svContent = R.id.svContent;
    public static final int pbContentLoading = R.id.pbContentLoading;
    public static final int contentActionLayer = R.id.contentActionLayer;
    public static final int ivShareIcon = R.id.ivShareIcon;

    /** Category Ids **/
    public static final int rlCategoryEditContainer = R.id.rlCategoryEditContainer;
    /**
     * The category edit ids run through ivCheckBox, which is a separate field from the lowercase
     * checkbox declared earlier.
     */
    public static final int ivCategoryEditListBackground = R.id.ivCategoryEditListBackground;
    public static final int ivDragHandle = R.id.ivDragHandle;
    public static final int dragEditCategories = R.id.dragEditCategories;
    public static final int tvEditCategories = R.id.tvEditCategories;
    public static final int tvEditCategoriesDescription = R.id.tvEditCategoriesDescription;
    public static final int llCategoryClickableArea = R.id.llCategoryClickableArea;
    public static final int ivCheckBox = R.id.ivCheckBox;

    /** Article Topics **/
    public static final int articleTopics = R.id.articleTopics;
    /**
     * done is a one-word id in this group. Because Java rejects a second field named done anywhere
     * in ViewIds, any new constant must use a different name.
     */
    public static final int layoutArticleTopics = R.id.layoutArticleTopics;
    public static final int done = R.id.done;
    public static final int textViewTopicTitle = R.id.textViewTopicTitle;
    public static final int layoutTextViewForNextParent = R.id.layoutTextViewForNextParent;
    public static final int tvTopicHeader = R.id.tvTopicHeader;
    public static final int textViewSectionTitleArticleTopics = R.id.textViewSectionTitleArticleTopics;

    /**
     * rlFeedbackWrapper and tvTitle stand alone. tvTitle is distinct from title and from every
     * other field that contains "Title".
     */
    public static final int rlFeedbackWrapper = R.id.rlFeedbackWrapper;
    public static final int tvTitle = R.id.tvTitle;

    public static final int ivShareOverlay = R.id.ivShareOverlay;

    /** Feedback View ids **/
    public static final int vPadding = R.id.vPadding;
    /**
     * rlContenSubWrapper keeps the spelling of its R.id field. Writing it differently here would
     * refer to a different, possibly nonexistent, resource and fail to compile.
     */
    public static final int vWBackground = R.id.vWBackground;
    public static final int vSeparator = R.id.vSeparator;
    public static final int ivDownArrow = R.id.ivDownArrow;
    public static final int rlContenSubWrapper = R.id.rlContenSubWrapper;
    public static final int tvFeedbackPolicy = R.id.tvFeedbackPolicy;

    /** Share Overlay ids **/
    public static final int shareTitleView = R.id.shareTitleView;
    /**
     * The share overlay group is long, and it ends with the author image ids. Names such as
     * btn_ok, btn_cancel and spinner are short and generic, so check the whole class before adding
     * one with a similar name.
     */
    public static final int shareList = R.id.shareList;
    public static final int outerShareDialogLayout = R.id.outerShareDialogLayout;
    public static final int headerImage = R.id.headerImage;
    public static final int innerShareDialogLayout = R.id.innerShareDialogLayout;
    public static final int sharingHeaderView = R.id.sharingHeaderView;
    public static final int spinner = R.id.spinner;
    public static final int shareSubTitleView = R.id.shareSubTitleView;
    public static final int shareTitleImage = R.id.shareTitleImage;
    public static final int tvMoreAppsTitle = R.id.tvMoreAppsTitle;
    public static final int btn_ok = R.id.btn_ok;
    public static final int shareItemImage = R.id.shareItemImage;
    public static final int shareItemName = R.id.shareItemName;
    public static final int leftCancelButton = R.id.leftCancelButton;
    public static final int leftNavButton = R.id.leftNavButton;
    public static final int rightNavButton = R.id.rightNavButton;
    public static final int titleSubtitle = R.id.titleSubtitle;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int tvCommentsTitle = R.id.tvCommentsTitle;
    public static final int serviceProviderIcon = R.id.serviceProviderIcon;
    public static final int serviceProviderLabel = R.id.serviceProviderLabel;
    public static final int serviceProviderLayout = R.id.serviceProviderLayout;
    public static final int serviceProviderInnerLayout = R.id.serviceProviderInnerLayout;
    public static final int appGrid = R.id.appGrid;
    public static final int appTitleView = R.id.appTitleView;
    public static final int appImageView = R.id.appImageView;
    public static final int searchText = R.id.searchText;
    public static final int searchButton = R.id.searchButton;
    public static final int ivAuthorBackgroundImage = R.id.ivAuthorBackgroundImage;
    public static final int ivAuthorSignature = R.id.ivAuthorSignature;

    /**
     * share_fragment is the id of a container, kept apart from the share overlay fields by a blank
     * line only.
     */
    public static final int share_fragment = R.id.share_fragment;

    /**
     * These ids range from a menu item to the closed-caption toggle. progress, buffer_progress and
     * progress_percent, declared later, are three separate values.
     */
    public static final int menu_item_content_preferences = R.id.menu_item_content_preferences;
    public static final int scrollview = R.id.scrollview;
    public static final int play_pause = R.id.play_pause;
    public static final int seekbar = R.id.seekbar;
    public static final int time_remaining = R.id.time_remaining;
    public static final int progress = R.id.progress;
    public static final int buffer_progress = R.id.buffer_progress;
    public static final int slug = R.id.slug;
    public static final int more_info_button = R.id.more_info_button;
    public static final int texture = R.id.texture;
    public static final int volume_slider = R.id.volume_slider;
    public static final int volume_slider_toggle = R.id.volume_slider_toggle;
    public static final int closed_captions_toggle = R.id.closed_captions_toggle;

    /**
     * The two sidebar ids stand alone and read their matching R.id fields.
     */
    public static final int sidebar_copyright = R.id.sidebar_copyright;
    public static final int sidebar_credits = R.id.sidebar_credits;

    /**
     * The no_saved_stories ids number only the second help label. Any first label would need its
     * own constant, since none is declared here.
     */
    public static final int no_saved_stories_container = R.id.no_saved_stories_container;
    public static final int no_saved_stories_header = R.id.no_saved_stories_header;
    public static final int no_saved_stories_icon = R.id.no_saved_stories_icon;
    public static final int no_saved_stories_help_label_2 = R.id.no_saved_stories_help_label_2;

    /**
     * custom_view_container and the two menu ids come from R.id like the rest. menu_share is
     * separate from the share overlay ids above.
     */
    public static final int custom_view_container = R.id.custom_view_container;
    public static final int menu_change_font_size = R.id.menu_change_font_size;
    public static final int menu_share = R.id.menu_share;

    /**
     * login_required_overlay and sign_in_or_sign_up are read independently, so either may be
     * absent from a given layout.
     */
    public static final int login_required_overlay = R.id.login_required_overlay;
    public static final int sign_in_or_sign_up = R.id.sign_in_or_sign_up;

    /**
     * The Att app ids keep the resource's casing exactly. The list ids in the next block reuse the
     * prefix but are different fields.
     */
    public static final int llAttAppContainer = R.id.llAttAppContainer;
    public static final int ivAttAppLogo = R.id.ivAttAppLogo;
    public static final int tvAttAppName = R.id.tvAttAppName;

    public static final int settings_header = R.id.settings_header;
    public static final int settings_divider = R.id.settings_divider;
    public static final int llAttAppListHeader = R.id.llAttAppListHeader;
    public static final int ivAttAppListBackground = R.id.ivAttAppListBackground;
    public static final int tvAttAppListHeaderText = R.id.tvAttAppListHeaderText;
    public static final int lvAttAppsList = R.id.lvAttAppsList;
    public static final int ivAttAppsExit = R.id.ivAttAppsExit;

    /**
     * These background, avatar and topic preference ids are not tied to any one screen by this
     * class. Only a caller's lookup decides which layout they are used against.
     */
    public static final int ivBackgroundTop = R.id.ivBackgroundTop;
    public static final int ivAuthorAvatar = R.id.ivAuthorAvatar;
    public static final int ivReflectionBackground = R.id.ivReflectionBackground;
    public static final int tvTopicPreferenceHeader = R.id.tvTopicPreferenceHeader;
    public static final int lvTopicPreferenceList = R.id.lvTopicPreferenceList;

    /**
     * The font size ids, message_textview and newStoriesNotificationView are plain constants and
     * carry no size or count values.
     */
    public static final int lvFontSizes = R.id.lvFontSizes;
    public static final int cbFontSize = R.id.cbFontSize;
    public static final int tvFontSizeTitle = R.id.tvFontSizeTitle;
    public static final int tvFontSizeHeader = R.id.tvFontSizeHeader;
    public static final int message_textview = R.id.message_textview;
    public static final int newStoriesNotificationView = R.id.newStoriesNotificationView;

    /**
     * lvRegionList and gotop_button stand alone. The region name and selection ids appear further
     * down.
     */
    public static final int lvRegionList = R.id.lvRegionList;
    public static final int gotop_button = R.id.gotop_button;

    /**
     * The author, caption and comments ids in this long block differ mostly by suffix, such as
     * ivCommentsTop and ivCommentsBottom. Each needs its own lookup.
     */
    public static final int rlBackground = R.id.rlBackground;
    public static final int rlBackgroundWrapper = R.id.rlBackgroundWrapper;
    public static final int svCaptionHolder = R.id.svCaptionHolder;
    public static final int ivBackgroundBlur = R.id.ivBackgroundBlur;
    public static final int flAuthorStreamFragmentContainer = R.id.flAuthorStreamFragmentContainer;
    public static final int ivAuthorFacebookHandle = R.id.ivAuthorFacebookHandle;
    public static final int ivAuthorTwitterHandle = R.id.ivAuthorTwitterHandle;
    public static final int ivAuthorTumblrHandle = R.id.ivAuthorTumblrHandle;
    public static final int llAuthorSocialHandles = R.id.llAuthorSocialHandles;
    public static final int tvShowMoreOrLess = R.id.tvShowMoreOrLess;
    public static final int ivShowMoreOrLessIcon = R.id.ivShowMoreOrLessIcon;
    public static final int tvFollowAuthor = R.id.tvFollowAuthor;
    public static final int llCaptionContainer = R.id.llCaptionContainer;
    public static final int llCommentsProgressBarContainer = R.id.llCommentsProgressBarContainer;
    public static final int tvMoreExternalArticle = R.id.tvMoreExternalArticle;
    public static final int tvCommentsCount = R.id.tvCommentsCount;
    public static final int ivCommentsBottom = R.id.ivCommentsBottom;
    public static final int ivCommentsTop = R.id.ivCommentsTop;
    public static final int llExternalArticleSummary = R.id.llExternalArticleSummary;
    public static final int llReadMoreContainer = R.id.llReadMoreContainer;
    public static final int tvHeadline = R.id.tvHeadline;
    public static final int rlCommentsButtonContainer = R.id.rlCommentsButtonContainer;

    /**
     * The next and previous image navigation ids come in mirrored pairs. Swapping a Next constant
     * for its Prev twin compiles without error but targets the other view.
     */
    public static final int layoutNextImageParent = R.id.layoutNextImageParent;
    public static final int imageViewNextImage = R.id.imageViewNextImage;
    public static final int textViewForNext = R.id.textViewForNext;
    public static final int image_container = R.id.image_container;
    public static final int llCommentsLoadingPrompt = R.id.llCommentsLoadingPrompt;
    public static final int layoutPrevImageParent = R.id.layoutPrevImageParent;
    public static final int imageViewPrevImage = R.id.imageViewPrevImage;
    public static final int layoutTextViewForPreviousParent = R.id.layoutTextViewForPreviousParent;
    public static final int textViewForPrevious = R.id.textViewForPrevious;
    public static final int tsSeeMore = R.id.tsSeeMore;
    public static final int tvSeeMore = R.id.tvSeeMore;
    public static final int ivSeeMoreCarat = R.id.ivSeeMoreCarat;

    /**
     * tsSynopsisMore and ivSynopsisMoreCarat are separate from the tsSeeMore ids just above.
     */
    public static final int tsSynopsisMore = R.id.tsSynopsisMore;
    public static final int ivSynopsisMoreCarat = R.id.ivSynopsisMoreCarat;

    /**
     * The nominee detail ids include four numbered-by-word labels, tvLabelFirst through
     * tvLabelFourth. As with the color fields, the ordinal words imply no ordering of their
     * values.
     */
    public static final int llCastContentContainer = R.id.llCastContentContainer;
    public static final int llNomineeContentContainer = R.id.llNomineeContentContainer;
    public static final int llSeeMoreContainer = R.id.llSeeMoreContainer;
    public static final int llNomineePhotoContainer = R.id.llNomineePhotoContainer;
    public static final int llSynopsisMoreContainer = R.id.llSynopsisMoreContainer;
    public static final int llNomineeSynopsisContainer = R.id.llNomineeSynopsisContainer;
    public static final int tvDetailTitle = R.id.tvDetailTitle;
    public static final int tvGenre = R.id.tvGenre;
    public static final int tvWinnerText = R.id.tvWinnerText;
    public static final int rlWinnerWrapper = R.id.rlWinnerWrapper;
    public static final int rlNomineeSummary = R.id.rlNomineeSummary;
    public static final int ivWinnerImage = R.id.ivWinnerImage;
    public static final int tvPhotoTitle = R.id.tvPhotoTitle;
    public static final int llNomineeSummary = R.id.llNomineeSummary;
    public static final int tvLabelFirst = R.id.tvLabelFirst;
    public static final int tvLabelSecond = R.id.tvLabelSecond;
    public static final int tvLabelThird = R.id.tvLabelThird;
    public static final int tvLabelFourth = R.id.tvLabelFourth;
    public static final int rlTrailer = R.id.rlTrailer;
    /**
     * Each share target has its own image-button id, along with the overflow id. A caller that
     * wires share buttons has to handle each constant separately.
     */
    public static final int share_overlay_header = R.id.share_overlay_header;
    public static final int ivShareImageView = R.id.ivShareImageView;
    public static final int llshareViews = R.id.llshareViews;
    public static final int ibTwitterShare = R.id.ibTwitterShare;
    public static final int ibFacebookShare = R.id.ibFacebookShare;
    public static final int share_overlay_row = R.id.share_overlay_row;
    public static final int ibTumblrShare = R.id.ibTumblrShare;
    public static final int ibMailShare = R.id.ibMailShare;
    public static final int ibOverflowShare = R.id.ibOverflowShare;
    /**
     * The comment row ids pair counts with icons for upvotes and downvotes. llDownVoteContainer is
     * separate from llUpVoteContainer, declared later.
     */
    public static final int tvCommentRelativeTime = R.id.tvCommentRelativeTime;
    public static final int tvUpvoteCount = R.id.tvUpvoteCount;
    public static final int tvDownvoteCount = R.id.tvDownvoteCount;
    public static final int ivUpvote = R.id.ivUpvote;
    public static final int ivDownvote = R.id.ivDownvote;
    public static final int llDownVoteContainer = R.id.llDownVoteContainer;
    public static final int tvCommentBody = R.id.tvCommentBody;
    public static final int tvCommentReplies = R.id.tvCommentReplies;
    public static final int tvLoadingReplies = R.id.tvLoadingReplies;
    public static final int llCommentsPagerContainer = R.id.llCommentsPagerContainer;
    public static final int commentsViewBorder = R.id.commentsViewBorder;
    public static final int vpCommentsPager = R.id.vpCommentsPager;
    public static final int tvRelativeTime = R.id.tvRelativeTime;
    public static final int tsReadMore = R.id.tsReadMore;
    public static final int tvReadMore = R.id.tvReadMore;
    public static final int ivSlide = R.id.ivSlide;

    /**
     * gridview and the slideshow footer ids are single lookups with no relation to the slideshow
     * ids elsewhere in the class.
     */
    public static final int gridview = R.id.gridview;

    public static final int rlSlideshowFooter = R.id.rlSlideshowFooter;
    public static final int tvDummyCaption = R.id.tvDummyCaption;

    /**
     * ivSelectedRegion and tvRegionName go with lvRegionList declared earlier, but they are
     * independent fields.
     */
    public static final int ivSelectedRegion = R.id.ivSelectedRegion;

    public static final int tvRegionName = R.id.tvRegionName;

    /**
     * The arrow, like/dislike and comment entry ids are declared in pairs purely for readability.
     */
    public static final int ivLeftArrow = R.id.ivLeftArrow;
    public static final int ivRightArrow = R.id.ivRightArrow;

    public static final int cbDislike = R.id.cbDislike;
    public static final int cbLike = R.id.cbLike;

    public static final int etPostComment = R.id.etPostComment;
    public static final int ibOpenComments = R.id.ibOpenComments;

    /**
     * These pager and container ids, including contentFragmentContainer and
     * commentFragmentContainer, are view ids for hosting content and hold no fragment state.
     */
    public static final int rlContentPagerContainer = R.id.rlContentPagerContainer;
    public static final int flTopContainer = R.id.flTopContainer;
    public static final int vDefaultBackground = R.id.vDefaultBackground;
    public static final int tvTopic = R.id.tvTopic;

    public static final int contentFragmentContainer = R.id.contentFragmentContainer;
    public static final int commentFragmentContainer = R.id.commentFragmentContainer;

    public static final int reflectiveBackground = R.id.reflectiveBackground;

    /**
     * From here to the end, names are in ASCII order, so names starting with a capital letter,
     * like DialogSelectSmiley and PopupTitle, come before lowercase ones. To keep that order, put
     * a new id at its sorted place in this block.
     */
    public static final int DialogSelectSmiley = R.id.DialogSelectSmiley;
    public static final int PopupContent = R.id.PopupContent;
    public static final int PopupTitle = R.id.PopupTitle;
    public static final int actionBarViewFlipper = R.id.actionBarViewFlipper;
    public static final int bgImageView = R.id.bgImageView;
    public static final int bgImageViewBottom = R.id.bgImageViewBottom;
    public static final int blurredPostcardImage = R.id.blurredPostcardImage;
    public static final int blurredPostcardLaminant = R.id.blurredPostcardLaminant;
    public static final int collapseEdge = R.id.collapseEdge;
    public static final int content_fragment_save_for_later_banner = R.id.content_fragment_save_for_later_banner;
    public static final int content_item_row_root = R.id.content_item_row_root;
    public static final int contextMenuIcon = R.id.contextMenuIcon;
    public static final int contextMenuName = R.id.contextMenuName;
    public static final int defaultBgImageView = R.id.defaultBgImageView;
    public static final int downvote_button = R.id.downvote_button;
    public static final int elvCommentsList = R.id.elvCommentsList;
    public static final int feedbackView = R.id.feedbackView;
    public static final int flEmptyViewContainer = R.id.flEmptyViewContainer;
    public static final int flShareOverlayContainer = R.id.flShareOverlayContainer;
    public static final int flTopics = R.id.flTopics;
    public static final int footerLayout = R.id.footerLayout;
    public static final int footerProgressBar = R.id.footerProgressBar;
    public static final int fragment_breaking_news = R.id.fragment_breaking_news;
    public static final int fullPageAd = R.id.fullPageAd;
    public static final int gallery_card_footer = R.id.gallery_card_footer;
    public static final int gallery_card_header = R.id.gallery_card_header;
    public static final int headerSubTitle = R.id.headerSubTitle;
    public static final int headerTitle = R.id.headerTitle;
    public static final int hlvGallery = R.id.hlvGallery;
    public static final int hsvSlideshow = R.id.hsvSlideshow;
    public static final int imagePlaceholder = R.id.imagePlaceholder;
    public static final int initial_bitmap = R.id.initial_bitmap;
    public static final int itemList = R.id.itemList;
    public static final int ivAdFeedbackIcon = R.id.ivAdFeedbackIcon;
    public static final int ivAdIcon = R.id.ivAdIcon;
    public static final int ivAdImage = R.id.ivAdImage;
    public static final int ivAuthor = R.id.ivAuthor;
    public static final int ivBackground = R.id.ivBackground;
    public static final int ivFeedbackHide = R.id.ivFeedbackHide;
    public static final int ivFeedbackMore = R.id.ivFeedbackMore;
    public static final int ivFeedbackPeak = R.id.ivFeedbackPeak;
    public static final int ivFeedbackPolicy = R.id.ivFeedbackPolicy;
    public static final int ivMagazineIcon = R.id.ivMagazineIcon;
    public static final int ivReadMoreCarat = R.id.ivReadMoreCarat;
    public static final int ivRefresh = R.id.ivRefresh;
    public static final int ivSettingsBackground = R.id.ivSettingsBackground;
    public static final int ivSlideshowSlide = R.id.ivSlideshowSlide;
    public static final int ivThumbContent = R.id.ivThumbContent;
    public static final int ivVideo = R.id.ivVideo;
    public static final int linearLayoutSound = R.id.linearLayoutSound;
    public static final int llArticleType = R.id.llArticleType;
    public static final int llAuthorInfoContainer = R.id.llAuthorInfoContainer;
    public static final int llBeforeAfterCardFooter = R.id.llBeforeAfterCardFooter;
    public static final int llBeforeAfterCardHeader = R.id.llBeforeAfterCardHeader;
    public static final int llComments = R.id.llComments;
    public static final int llFeedbackHide = R.id.llFeedbackHide;
    public static final int llFeedbackPolicy = R.id.llFeedbackPolicy;
    public static final int llGradient = R.id.llGradient;
    public static final int llNewsImage = R.id.llNewsImage;
    public static final int llPostCommentsContainer = R.id.llPostCommentsContainer;
    public static final int llReportTextContainer = R.id.llReportTextContainer;
    public static final int llSlideshow = R.id.llSlideshow;
    public static final int llSummary = R.id.llSummary;
    public static final int llSummaryBy = R.id.llSummaryBy;
    public static final int llSummaryWrapper = R.id.llSummaryWrapper;
    public static final int llUpVoteContainer = R.id.llUpVoteContainer;
    public static final int lvAuthorFeedContent = R.id.lvAuthorFeedContent;
    public static final int lvNewsFeedContent = R.id.lvNewsFeedContent;
    public static final int lvUpdates = R.id.lvUpdates;
    /**
     * menu_item_settingss keeps the exact spelling of its R.id field, because the constant must
     * match the resource name to compile.
     */
    public static final int menu_item_settingss = R.id.menu_item_settingss;
    public static final int menu_item_web_search = R.id.menu_item_web_search;
    public static final int paddingView = R.id.paddingView;
    public static final int pbCommentsLoader = R.id.pbCommentsLoader;
    public static final int pbLoader = R.id.pbLoader;
    public static final int poll_card_footer = R.id.poll_card_footer;
    public static final int poll_card_header = R.id.poll_card_header;
    public static final int postCommentsTopBorder = R.id.postCommentsTopBorder;
    public static final int progress_percent = R.id.progress_percent;
    public static final int promptText = R.id.promptText;
    public static final int rlCommentRowContainer = R.id.rlCommentRowContainer;
    /**
     * rlContenWrapper is a different field from rlContentWrapper and rlContenSubWrapper declared
     * earlier. Each reads its own R.id entry, so near-identical names here still mean different
     * ids.
     */
    public static final int rlContenWrapper = R.id.rlContenWrapper;
    public static final int rlPoll = R.id.rlPoll;
    public static final int rlViewCommentsContainer = R.id.rlViewCommentsContainer;
    public static final int shareFrame = R.id.shareFrame;
    public static final int share_strip_row_root = R.id.share_strip_row_root;
    public static final int soundRadioButton = R.id.soundRadioButton;
    public static final int soundTitle = R.id.soundTitle;
    public static final int summary = R.id.summary;
    public static final int summaryTextView = R.id.summaryTextView;
    public static final int summaryWrapperLinearLayout = R.id.summaryWrapperLinearLayout;
    public static final int svFeedbackRoot = R.id.svFeedbackRoot;
    public static final int textViewNextTitle = R.id.textViewNextTitle;
    public static final int textViewPrevTitle = R.id.textViewPrevTitle;
    public static final int thumb_card_footer = R.id.thumb_card_footer;
    public static final int thumb_card_header = R.id.thumb_card_header;
    public static final int titleDivider = R.id.titleDivider;
    public static final int tvAuthorBio = R.id.tvAuthorBio;
    public static final int tvAuthorName = R.id.tvAuthorName;
    public static final int tvBreakingNewsFooter = R.id.tvBreakingNewsFooter;
    public static final int tvCastContent = R.id.tvCastContent;
    public static final int tvCastTitle = R.id.tvCastTitle;
    public static final int tvDetail = R.id.tvDetail;
    public static final int tvEmptyCommentsPrompt = R.id.tvEmptyCommentsPrompt;
    public static final int tvError = R.id.tvError;
    public static final int tvFeedbackActivityInfo = R.id.tvFeedbackActivityInfo;
    public static final int tvFeedbackActivitySubmit = R.id.tvFeedbackActivitySubmit;
    public static final int tvFeedbackActivityTitle = R.id.tvFeedbackActivityTitle;
    public static final int tvFeedbackHide = R.id.tvFeedbackHide;
    public static final int tvFeedbackSubtitle = R.id.tvFeedbackSubtitle;
    public static final int tvFeedbackTitle = R.id.tvFeedbackTitle;
    public static final int tvHeading = R.id.tvHeading;
    public static final int tvHint = R.id.tvHint;
    public static final int tvLink = R.id.tvLink;
    public static final int tvLoadingComments = R.id.tvLoadingComments;
    public static final int tvSource = R.id.tvSource;
    public static final int tvStickyBreakingNews = R.id.tvStickyBreakingNews;
    public static final int tvSubmitComment = R.id.tvSubmitComment;
    public static final int tvUpdate = R.id.tvUpdate;
    /**
     * tvnNmNewStories keeps the resource's casing exactly. It sorts after the tvU names because,
     * in ASCII order, lowercase n comes after uppercase U.
     */
    public static final int tvnNmNewStories = R.id.tvnNmNewStories;
    public static final int upvote_button = R.id.upvote_button;
    public static final int vContentDescription = R.id.vContentDescription;
    public static final int viewComments = R.id.viewComments;
    public static final int vpSlideshow = R.id.vpSlideshow;
    public static final int vvCinemagraph = R.id.vvCinemagraph;
    /**
     * web_search_results is the last field. Being last implies nothing about its value, which,
     * like every other here, comes only from R.id.
     */
    public static final int web_search_results = R.id.web_search_results;
}
