/*
 * Shows a feedback screen where the user picks one reason from a radio list and submits it as an
 * event for the current ad. onCreate picks the card or standard layout from the "layout_type"
 * extra and takes the presenter and text sizes from a shared AdConfig instance. It then builds the
 * title, options and footer from the ad's config, falling back to bundled resources when the
 * configured text is empty. OptionCheckedListener records the selection in selectedValue and
 * selectedLabel and enables submit. In the card layout submit is an on-screen button handled by
 * SubmitClickListener; otherwise it is an action bar item handled in onOptionsItemSelected, and
 * both paths dispatch the same fdb_submit event and finish.
 */
package com.yahoo.mobile.client.share.android.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.mobile.client.share.android.ads.adunit.AdPresenter;
import com.yahoo.mobile.client.share.android.ads.core.AdConfig;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;
import com.yahoo.mobile.client.share.android.ads.core.events.EventRegistry;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;
import com.yahoo.mobile.client.share.android.ads.resources.ResArray;
import com.yahoo.mobile.client.share.android.ads.resources.ResDimen;
import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;
import com.yahoo.mobile.client.share.android.ads.resources.ResId;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.resources.ResMenu;
import com.yahoo.mobile.client.share.android.ads.resources.ResourceIds;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;
import com.yahoo.mobile.client.share.android.ads.util.TextSize;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FeedbackActivity extends Activity {
    /**
     * Holds this activity itself and serves as the Context for applying fonts.
     */
    private Context appContext;
    /**
     * Read by the listener classes when they dispatch events; set in onCreate before any listener
     * is attached.
     */
    AdPresenter presenter;

    /**
     * The ad this feedback is about; its domain goes into every dispatched event.
     */
    AdSource adUnit;
    private AdConfig feedbackConfig;
    /**
     * May be null, in which case every text size override is skipped and layout defaults apply.
     */
    private TextSize textSizes;
    /**
     * Set only in the card layout; OptionCheckedListener swaps its background once an option is
     * picked.
     */
    TextView submitButton;
    /**
     * Set only in the standard layout, by onCreateOptionsMenu.
     */
    MenuItem submitMenuItem;
    /**
     * Both stay null until an option is checked, and each submit path does nothing while either is
     * null.
     */
    String selectedValue = null;
    String selectedLabel = null;
    boolean isCardLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        // A missing extra yields -1, which falls to the standard layout; only 6 and 7 select the
        // card layout.
        int layoutType = getIntent().getIntExtra("layout_type", -1);
        switch (layoutType) {
        case 6:
        case 7:
            setContentView(ResLayout.feedback_card_activity);
            isCardLayout = true;
            break;
        default:
            setContentView(ResLayout.feedback_activity);
            isCardLayout = false;
        }
        // getActionBar can return null, so up navigation is enabled only when an action bar
        // exists.
        if(getActionBar() != null) {
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // set up config
        presenter = com.yahoo.mobile.client.share.android.ads.video.AdConfig.getInstance().presenter;
        adUnit = presenter.getAdConfig();
        feedbackConfig = adUnit.getConfig();
        textSizes = com.yahoo.mobile.client.share.android.ads.video.AdConfig.getInstance().textSize;

        // set background color
        findViewById(ResId.svFeedbackRoot).setBackgroundColor(feedbackConfig.getBackgroundColor());

        // set up views
        setupTitle();
        setupOptions();
        setupInfo();
        // Only the card layout has an on-screen submit button; the standard layout gets its submit
        // item from onCreateOptionsMenu instead.
        if(isCardLayout) { setupSubmitButton(); }
    }

    private void setupSubmitButton() {
        submitButton = (TextView) findViewById(ResId.tvFeedbackActivitySubmit);
        submitButton.setText(ResourceIds.ymad_feedback_submit);
        submitButton.setTextColor(Color.WHITE);
        // Starts with the disabled look; the click listener still runs but ignores taps until a
        // selection exists.
        submitButton.setBackgroundResource(ResDrawable.btn_submit_card_disabled);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        FontUtils.applyFont(appContext, submitButton, FontType.ROBOTO_REGULAR);
    }

    private void setupTitle() {
        String currLocale = getResources().getConfiguration().locale.toString();
        TextView titleText = (TextView) findViewById(ResId.tvFeedbackActivityTitle);
        // The current locale string picks the configured title, and an empty one falls back to the
        // bundled ymad_feedback string.
        if (!StringUtils.isEmpty(feedbackConfig.getTitle(currLocale))) {
            titleText.setText(feedbackConfig.getTitle(currLocale));
        } else {
            titleText.setText(ResourceIds.ymad_feedback);
        }
        titleText.setTextColor(feedbackConfig.getTitleColor());
        if(isCardLayout) { FontUtils.applyFont(appContext, titleText, FontType.ROBOTO_MEDIUM); }
        else { FontUtils.applyFont(appContext, titleText, FontType.ROBOTO_LIGHT); }
        // Sizes are applied as raw pixels, so no density scaling is added here.
        if(textSizes != null) { titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.titleSize); }
    }

    private void setupInfo() {
        String currLocale = getResources().getConfiguration().locale.toString();
        TextView infoText = (TextView) findViewById(ResId.tvFeedbackActivityInfo);
        if (!StringUtils.isEmpty(feedbackConfig.getFooterText(currLocale))) {
            infoText.setText(feedbackConfig.getFooterText(currLocale));
        } else {
            infoText.setText(ResourceIds.ymad_feedback_info);
        }
        infoText.setTextColor(feedbackConfig.getInfoTextColor());
        infoText.setOnClickListener(new InfoClickListener(this));
        FontUtils.applyFont(appContext, infoText, FontType.ROBOTO_MEDIUM);
        // The footer uses seven eighths of the body size, so a bodySize of 32 px gives 28 px.
        if(textSizes != null) { infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.875f * textSizes.bodySize); }
    }

    private void setupOptions() {
        String currLocale = getResources().getConfiguration().locale.toString();
        LayoutInflater inflater = getLayoutInflater();
        RadioGroup radioGroup = (RadioGroup) findViewById(ResId.rgFeedbackGroup);

        // Config pairs hold the value first and the label second, hence the swapped order when
        // they are passed to addOption.
        List<Pair<String, String>> options = feedbackConfig.getOptions(currLocale);
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                addOption(radioGroup, inflater, options.get(i).second, options.get(i).first);
            }
        } else {
            // The fallback reads two parallel resource arrays and pairs labels[i] with values[i],
            // so values must be at least as long as labels.
            final String[] labels = getResources().getStringArray(ResArray.ymad_feedback_options);
            final String[] values = getResources().getStringArray(ResArray.ymad_feedback_option_values);
            for (int i = 0; i < labels.length; i++) {
                addOption(radioGroup, inflater, labels[i], values[i]);
            }
        }
        radioGroup.setOnCheckedChangeListener(new OptionCheckedListener(this));
    }

    /**
     * Builds one full-width radio button that carries its value in the tag, which
     * OptionCheckedListener reads back on selection.
     */
    private void addOption(RadioGroup radioGroup, LayoutInflater inflater, String label, String value) {
        RadioButton option = new RadioButton(this);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        option.setLayoutParams(param);
        // Sets the same vertical padding top and bottom; the start padding is overwritten below.
        option.setPadding(0, (int)getResources().getDimension(ResDimen.feedback_option_padding), 0, (int)getResources().getDimension(ResDimen.feedback_option_padding));
        option.setText(label);
        option.setTextColor(feedbackConfig.getOptionTextColor());
        if(isCardLayout) { FontUtils.applyFont(appContext, option, FontType.ROBOTO_REGULAR);  }
        else { FontUtils.applyFont(appContext, option, FontType.ROBOTO_LIGHT); }
        option.setButtonDrawable(ResDrawable.ad_feedback_radio_button);
        option.setTag(value);
        //this is used to align the text to start
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            // The start padding depends on the API level: 12 dp from Jelly Bean MR1 on and 34 dp
            // before it, while the top, right and bottom padding are kept.
            option.setPadding(AdsUtils.dpToPx(getBaseContext() ,12), option.getPaddingTop(), option.getPaddingRight(), option.getPaddingBottom());
        }else{
            option.setPadding(AdsUtils.dpToPx(getBaseContext(),34), option.getPaddingTop(), option.getPaddingRight(), option.getPaddingBottom());
        }
        if(textSizes != null) { option.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.bodySize); }
        radioGroup.addView(option);
        // The standard layout inflates a separator after each option, including the last; the card
        // layout adds none.
        if(!isCardLayout) {
            inflater.inflate(ResLayout.feedback_separator, radioGroup);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The card layout inflates no menu but still returns true.
        if(!isCardLayout) {
            String currLocale = getResources().getConfiguration().locale.toString();
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(ResMenu.feedback, menu);
            submitMenuItem = menu.findItem(ResId.action_submit);
            if (!StringUtils.isEmpty(feedbackConfig.getSubmitText(currLocale))) {
                submitMenuItem.setTitle(feedbackConfig.getSubmitText(currLocale));
            } else {
                submitMenuItem.setTitle(getResources().getString(ResourceIds.ymad_feedback_submit));
            }
            // Stays disabled until OptionCheckedListener enables it on the first selection.
            submitMenuItem.setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // Up navigation closes the screen without sending anything.
            finish();
            return true;
        } else if (!isCardLayout && item.getItemId() == ResId.action_submit && selectedValue != null && selectedLabel != null) {
            // Sends the same code 1 dispatch and fdb_submit event that SubmitClickListener sends
            // in the card layout.
            EventRegistry.getInstance().dispatch(1, presenter, new DomainEvent("fdb_submit", adUnit.getDomain(), selectedValue, selectedLabel, adUnit));
            finish();
            return true;
        } else {
            // Everything else, including submit taps made before any selection, goes to the
            // default handling.
            return super.onOptionsItemSelected(item);
        }
    }
}
