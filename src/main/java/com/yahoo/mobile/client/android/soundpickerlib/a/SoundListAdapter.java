/*
 * Shows a radio-button list of sounds made of four fixed rows (a custom-file row, a no-sound row
 * and two app sounds) followed by the rows of a media cursor. Every row view is tagged with a
 * SoundItem holding its title and path. onClick reads that tag, stores it as the selection,
 * redraws the list and reports it to the listener. The selected path, set by setSelectedPath or by
 * a click, is the shared state that both getView and bindView use to check radio buttons. A
 * selected file under external storage checks the custom row instead.
 */
package com.yahoo.mobile.client.android.soundpickerlib.a;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yahoo.mobile.client.android.soundpickerlib.SoundPickerIds;
import com.yahoo.mobile.client.android.soundpickerlib.SoundPickerLayouts;
import com.yahoo.mobile.client.android.soundpickerlib.SoundPickerResIds;
import com.yahoo.mobile.client.android.soundpickerlib.SoundTitleProvider;
import com.yahoo.mobile.client.android.soundpickerlib.b.SoundColors;
import com.yahoo.mobile.client.android.soundpickerlib.b.SoundItem;
import com.yahoo.mobile.client.android.soundpickerlib.c.SoundUtils;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Adapter that encapsulates sound items.
  */
public class SoundListAdapter extends CursorAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Title of the custom row, set by setCustomTitle or, while still empty, derived from
     * selectedPath by getView.
     */
    private String customTitle;
    /**
     * Paths are compared case-insensitively with each row's path; selectedTitle is only filled by
     * onClick and passed on to the listener.
     */
    private String selectedPath, selectedTitle;
    private LayoutInflater inflater;
    /**
     * Passed to SoundTitleProvider.getInstance to pick the titles of the two app sounds at
     * positions 2 and 3.
     */
    private int appPatch = 0;
    /**
     * When null, rows keep the colors from their layout.
     */
    private SoundColors colors = null;
    /**
     * May stay null, in which case a click only updates the selection.
     */
    private SoundSelectionListener listener;

    public SoundListAdapter(Context context, Cursor cursor, int appPatch, SoundColors colors) {
        // autoRequery is false; the cursor may be null and swapped in later, and until then only
        // the four fixed rows show.
        super(context, cursor, false);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.appPatch = appPatch;
        this.colors = colors;
    }

    /**
     * The cursor must contain the TITLE and DATA columns, as SoundUtils.queryColumns does.
     */
    private String getTitle(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
    }

    private String getPath(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
    }

    /**
     * Returns null only for a null view; the text color is applied again on every lookup.
     */
    private TextView findTitleView(View view) {
        TextView textView = null;
        if(view != null) {
            textView = (TextView)view.findViewById(SoundPickerIds.soundTitle);
            if(colors != null) {
                textView.setTextColor(colors.textColor);
            }
        }
        return textView;
    }

    /**
     * Builds a new tinted drawable on every call, so each bind replaces the button's drawable.
     */
    private RadioButton findRadioButton(View view) {
        RadioButton radioButton = null;
        if(view != null) {
            radioButton = (RadioButton)view.findViewById(SoundPickerIds.soundRadioButton);
            if(colors != null) {
                radioButton.setButtonDrawable(SoundUtils.createRadioButtonDrawable(context.getResources(), colors.buttonColor));
            }
        }
        return radioButton;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return inflater.inflate(SoundPickerLayouts.preference_sound_item, viewGroup, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        view.setOnClickListener(this);
        SoundItem item = new SoundItem();
        item.title = getTitle(cursor);
        item.path = getPath(cursor);
        TextView title = findTitleView(view);
        if(title != null) {
            title.setText(item.title);
        }
        RadioButton radioButton = findRadioButton(view);
        if(radioButton != null) {
            //A selected custom file checks the custom item; otherwise the item whose path is selected is checked.
            if((!Utils.isEmptyString(selectedPath)) && SoundUtils.isCustomSoundPath(selectedPath) && "custom.sound".equalsIgnoreCase(item.path)) {
                radioButton.setChecked(true);
            }
            else if((!Utils.isEmptyString(selectedPath)) && selectedPath.equalsIgnoreCase(item.path)) {
                radioButton.setChecked(true);
            }
            else {
                radioButton.setChecked(false);
            }
        }
        // onClick reads this tag to learn which sound was chosen.
        view.setTag(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View v;
        //The first four positions are the fixed items, the media files from the cursor follow them.
        if(position >= 4) {
            v = super.getView(position - 4, convertView, viewGroup);
        }
        else {

            if(convertView == null) {
                v = inflater.inflate(SoundPickerLayouts.preference_sound_item, viewGroup, false);
            }
            else {
                v = convertView;
            }

            if(v != null) {
                RadioButton radioButton = findRadioButton(v);
                SoundItem item = new SoundItem();
                // Fixed rows: 1 is no sound, 2 and 3 are the app sounds and 0 is the custom row;
                // the no-sound and app-sound paths are the values SoundUtils.getSoundTitle
                // recognises.
                if(position == 1) {
                    item.title = context.getString(SoundPickerResIds.notification_settings_choose_sound_no_sound_title);
                    item.path = "no.sound";
                }
                else if (position == 2) {
                    item.title = context.getString(SoundTitleProvider.getInstance(appPatch).getTitleResId(1));
                    item.path = SoundUtils.newmailSoundUri;
                }
                else if (position == 3) {
                    item.title = context.getString(SoundTitleProvider.getInstance(appPatch).getTitleResId(0));
                    item.path = SoundUtils.newmailClassicSoundUri;
                }
                else if(position == 0) {
                    //Edge case for a valid custom sound title based on the selected sound.
                    if(Utils.isEmptyString(customTitle)) {
                        // A custom file as selectedPath gives the change-custom title, and
                        // anything else gives the plain custom title.
                        setCustomTitle(selectedPath);
                    }
                    item.title = customTitle;
                    item.path = "custom.sound";
                }

                TextView title = findTitleView(v);
                if(title != null) {
                    title.setText(item.title);
                }
                if(radioButton != null) {
                    //A selected custom file checks the custom item; otherwise the item whose path is selected is checked.
                    if((!Utils.isEmptyString(selectedPath)) && SoundUtils.isCustomSoundPath(selectedPath) && "custom.sound".equalsIgnoreCase(item.path)) {
                        radioButton.setChecked(true);
                    }
                    else if((!Utils.isEmptyString(selectedPath)) && selectedPath.equalsIgnoreCase(item.path)) {
                        radioButton.setChecked(true);
                    }
                    else {
                        radioButton.setChecked(false);
                    }
                }
                v.setTag(item);
                // bindView is not called for these rows, so the click listener is set here.
                v.setOnClickListener(this);
            }
        }
        return v;
    }

    //We add 4 more items: one for the 'no sound' selection, one for the classic mail tone, one for
    //the current mail tone and one for the custom mail tone.
    @Override
    public int getCount() {
        // With a null or empty cursor super.getCount returns 0, leaving just the four fixed rows.
        return super.getCount() + 4;
    }


    /**
     * Rejects a null or empty path with IllegalArgumentException, then redraws so the matching row
     * is checked.
     */
    public void setSelectedPath(String path) {
        if(Utils.isEmptyString(path)) {
            throw new IllegalArgumentException("sound");
        }
        this.selectedPath = path;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw the list; the new title shows the next time row 0 is bound.
     */
    public void setCustomTitle(String path) {
        if(SoundUtils.isCustomSoundPath(path)) {
            //A custom file is already selected.
            customTitle = context.getString(SoundPickerResIds.notification_settings_choose_sound_change_custom_sound_title);
        }
        else {
            customTitle = context.getString(SoundPickerResIds.notification_settings_choose_sound_custom_sound_title);
        }
    }

    /**
     * Rejects null.
     */
    public void setListener(SoundSelectionListener soundListAdapterListener) {
        if(soundListAdapterListener == null) {
            throw new IllegalArgumentException("soundListAdapterListener");
        }
        this.listener = soundListAdapterListener;
    }

    @Override
    public void onClick(View v) {
        if(v != null) {
            Object tag = v.getTag();
            // Views without a SoundItem tag are ignored.
            if(tag != null && tag instanceof SoundItem) {
                selectedPath = ((SoundItem)tag).path;
                selectedTitle = ((SoundItem)tag).title;
                notifyDataSetChanged();
                if(listener != null) {
                    listener.onSoundSelected(selectedPath, selectedTitle);
                }
            }
        }
    }
}
