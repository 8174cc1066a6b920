/*
 * Shows an author's header card. The constructor inflates the layout, caches the child views and
 * typefaces, and wires the bio toggle listeners. bind then fills those views from AuthorData and
 * hides each image whose URL is empty. setSocialLinks, called separately, reveals a fading icon
 * with a touch listener for each recognised social source. The bio has no expand state at first;
 * setBio either posts an ellipsis check to the bio view or reapplies the stored state through
 * setExpandState.
 */
package com.yahoo.doubleplay.view.content;

import com.yahoo.android.fonts.FontUtils;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.fonts.FontType;
import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.doubleplay.model.content.ContentSource;
import com.yahoo.doubleplay.theme.CustomTypefaceSpan;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.mobile.common.views.LetterSpacingTextView;
import com.yahoo.mobile.common.views.OrbImageView;

import java.util.List;

public class AuthorHeaderView extends RelativeLayout {

    Context context;

    TextView bioView;
    OrbImageView avatarView;
    ImageView twitterIcon;
    String twitterLink;
    /**
     * Once setSocialLinks sets these flags true they are never cleared, so a later call still
     * shows icons found earlier.
     */
    private boolean hasTwitter;
    ImageView tumblrIcon;
    String tumblrLink;
    private boolean hasTumblr;
    ImageView facebookIcon;
    String facebookLink;
    private boolean hasFacebook;
    private ImageView backgroundImage;

    TextView showMoreView;

    ImageView showMoreIcon;

    private ImageView signatureImage;

    private LetterSpacingTextView nameView;

    private LetterSpacingTextView followView;

    private Resources resources;

    private Typeface regularTypeface;

    private Typeface boldTypeface;

    private AuthorData authorData;

    String bioText;

	/**
	 * None until some state is set. setBio uses it to choose between posting an ellipsis check and
	 * reapplying a known state.
	 */
	ExpandState expandState;

    public AuthorHeaderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating into this layout must come first, since every findViewById below searches the
        // inflated children.
        LayoutInflater.from(context).inflate(LayoutResourceIds.author_header_view, this);
        this.context = context;

        resources = getResources();
        regularTypeface = FontUtils.getTypeface(context, FontType.ROBOTO_REGULAR);
        boldTypeface = FontUtils.getTypeface(context, FontType.ROBOTO_BOLD);

        tumblrIcon = (ImageView) findViewById(ViewIds.ivAuthorTumblrHandle);
        twitterIcon = (ImageView) findViewById(ViewIds.ivAuthorTwitterHandle);
        facebookIcon = (ImageView) findViewById(ViewIds.ivAuthorFacebookHandle);
        backgroundImage = (ImageView) findViewById(ViewIds.ivAuthorBackgroundImage);
        signatureImage = (ImageView) findViewById(ViewIds.ivAuthorSignature);

        nameView = (LetterSpacingTextView) findViewById(ViewIds.tvAuthorName);
        bioView = (TextView) findViewById(ViewIds.tvAuthorBio);

        showMoreView = (TextView) findViewById(ViewIds.tvShowMoreOrLess);
        showMoreIcon = (ImageView) findViewById(ViewIds.ivShowMoreOrLessIcon);

        followView = (LetterSpacingTextView) findViewById(ViewIds.tvFollowAuthor);
        avatarView = (OrbImageView) findViewById(ViewIds.ivAuthorAvatar);

        // Adds the dimension as extra line spacing with a multiplier of 1.
        bioView.setLineSpacing(resources.getDimension(DimenRes.author_bio_line_spacing), 1);

        nameView.setLetterSpacing(0.7f);
        followView.setLetterSpacing(0.7f);

        expandState = ExpandState.None;
        setClickListeners();
    }

    public void bind(AuthorData authorData) {
        this.authorData = authorData;

        // TextUtils.isEmpty treats null and empty alike, so either one hides the image. bind never
        // makes a hidden view visible again.
        if (!TextUtils.isEmpty(authorData.getBgUrl())) {
            ImageFetcher.getInstance().loadWithFade(authorData.getBgUrl(), backgroundImage);
        } else {
            backgroundImage.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(authorData.getProfileUrl())) {
            // The avatar work is posted to the main looper as an AuthorImageTask, so it runs in a
            // later message rather than inside bind.
            new Handler(Looper.getMainLooper()).post(new AuthorImageTask(this, authorData));
        } else {
            avatarView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(authorData.getSignUrl())) {
            ImageFetcher.getInstance().loadWithFade(authorData.getSignUrl(), signatureImage);
        } else {
            signatureImage.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(authorData.getAuthorTitle())) {
            // getAuthorName must not be null here. With a title, the text reads like AUTHOR /
            // TITLE, with both parts upper-cased.
            setNameText(nameView, authorData.getAuthorName().toUpperCase() + " / " + authorData.getAuthorTitle().toUpperCase());
        } else {
            setNameText(nameView, authorData.getAuthorName().toUpperCase());
        }

        if (!TextUtils.isEmpty(authorData.getAuthorBio())) {
            // bioText keeps the raw bio alongside the styled text that is shown.
            bioText = authorData.getAuthorBio();
            setBio(bioText);
        } else {
            bioView.setVisibility(GONE);
        }

        // Builds FOLLOW, a space, then the upper-cased author name.
        setNameText(followView, "follow".toUpperCase() + " " + authorData.getAuthorName().toUpperCase());
    }

    /**
     * Checks the content source list, and shows the view for the social icons
     * accordingly
     * @param sources A list of social source data
     */
    public void setSocialLinks(List<ContentSource> sources) {
        // A null or empty list skips the scan but still runs the show calls below for any flags
        // already true.
        if (sources != null && !sources.isEmpty()) {
            for (ContentSource source : sources) {
                // Types are matched exactly and case-sensitively. If a type appears more than
                // once, the last URL wins.
                if (TextUtils.equals(source.getType(), "facebook")) {
                    hasFacebook = true;
                    facebookLink = source.getUrl();
                }
                if (TextUtils.equals(source.getType(), "twitter")) {
                    hasTwitter = true;
                    twitterLink = source.getUrl();
                }
                if (TextUtils.equals(source.getType(), "tumblr")) {
                    hasTumblr = true;
                    tumblrLink = source.getUrl();
                }
            }
        }

        // Icons are revealed in Tumblr, Twitter, Facebook order. Each call replays the fade and
        // replaces the touch listener.
        if (hasTumblr) {
            showTumblrIcon();
        }
        if (hasTwitter) {
            showTwitterIcon();
        }
        if (hasFacebook) {
            showFacebookIcon();
        }
    }
    
    private void setNameText(LetterSpacingTextView view, String text) {
        // Blank text leaves the view's previous text untouched. Otherwise the whole string gets
        // the regular typeface span.
        if (StringUtils.isNotBlank(text)) {
            final Spannable sb = new SpannableString(text);

            sb.setSpan(new CustomTypefaceSpan(regularTypeface), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(sb);
        }
    }

    /**
     * Uses the same span logic as setNameText, for a plain TextView.
     */
    private void setRegularText(TextView view, String text) {
        if (StringUtils.isNotBlank(text)) {
            final Spannable sb = new SpannableString(text);

            sb.setSpan(new CustomTypefaceSpan(regularTypeface), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(sb);
        }
    }

    /**
     * Uses the same pattern with the bold typeface, for the more and less label.
     */
    private void setBoldText(TextView view, String text) {
        if (StringUtils.isNotBlank(text)) {
            final Spannable sb = new SpannableString(text);

            sb.setSpan(new CustomTypefaceSpan(boldTypeface), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(sb);
        }
    }

    /**
     * Shows the Tumblr icon and add behaviour to it
     */
    private void showTumblrIcon() {
        tumblrIcon.setVisibility(View.VISIBLE);

        tumblrIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.tumblr_available));

        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), AnimResources.fadein);
        tumblrIcon.startAnimation(fadeIn);

        tumblrIcon.setOnTouchListener(new TumblrTouchListener(this));
    }

    /**
     * Shows the Twitter icon and add behaviour to it
     */
    private void showTwitterIcon() {
        twitterIcon.setVisibility(View.VISIBLE);

        twitterIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.twitter_available));

        Animation fadeIn = AnimationUtils.loadAnimation(context, AnimResources.fadein);
        twitterIcon.startAnimation(fadeIn);

        twitterIcon.setOnTouchListener(new TwitterTouchListener(this));
    }

    /**
     * Shows the Facebook icon and add behaviour to it
     */
    private void showFacebookIcon() {
        facebookIcon.setVisibility(View.VISIBLE);

        facebookIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.facebook_available));

        Animation fadeIn = AnimationUtils.loadAnimation(context, AnimResources.fadein);
        facebookIcon.startAnimation(fadeIn);

        facebookIcon.setOnTouchListener(new FacebookTouchListener(this));
    }

	private void setBio(String text) {

		setRegularText(bioView, text);

		// With no state yet, the check is posted to bioView so it runs after this text is set
		// rather than during bind.
		if (expandState == ExpandState.None) {
			bioView.post(new AuthorEllipsisRunnable(this));
		} else {
			setExpandState(expandState);
		}
	}

	void setExpandState(ExpandState expandState) {

		// Both toggle views become visible whichever state is applied.
		showMoreView.setVisibility(View.VISIBLE);
		showMoreIcon.setVisibility(View.VISIBLE);

		// ShowMore means expanded: unlimited lines with no ellipsis, the label less and an up
		// arrow. Any other state, None included, limits the bio to 5 lines ending in an ellipsis,
		// with the label more and a down arrow.
		if (expandState == ExpandState.ShowMore) {

			bioView.setMaxLines(Integer.MAX_VALUE);
			bioView.setEllipsize(null);
			setBoldText(showMoreView, "less");
			showMoreIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context,
					SvgResources.login_arrow_up));
		} else {
			bioView.setMaxLines(5);
			bioView.setEllipsize(TruncateAt.END);
			setBoldText(showMoreView, "more");
			showMoreIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context,
					SvgResources.login_arrow_down));
		}
	}

    private void setClickListeners() {
        // The more and less pair is wired only when showMoreView was found. The bio always gets
        // its own listener.
        if (showMoreView != null) {
            showMoreView.setOnClickListener(new AuthorBioToggleClickListener(this));
			showMoreIcon.setOnClickListener(new AuthorHeaderToggleClickListener(this));
        }

		bioView.setOnClickListener(new AuthorBioExpandClickListener(this));
    }
	
}
