/*
 * Shows the sound list in an alert dialog: SoundListAdapter draws the rows and a CursorLoader
 * supplies the internal notification sounds. The starting soundPath comes from saved state, then
 * from the newInstance arguments, and falls back to the new mail sound when no title resolves.
 * soundPath and selectedTitle are shared state: SoundSelectionHandler writes them on each row
 * click and PositiveClickListener reports them on OK. Picking the custom row opens a file
 * explorer, whose result returns through onActivityResult. Previews play through one Ringtone,
 * which is stopped before the next one starts and on pause.
 */
package com.yahoo.mobile.client.android.soundpickerlib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.yahoo.mobile.client.android.soundpickerlib.a.SoundListAdapter;
import com.yahoo.mobile.client.android.soundpickerlib.b.SoundColors;
import com.yahoo.mobile.client.android.soundpickerlib.c.SoundUtils;

/*
 * Dialog that lists the system notification sounds next to the app's own sounds and previews
 * the selected sound using ringtone playback.
 */
public class SoundPickerDialogFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * EXTRA keys hold the newInstance arguments, and STATE keys hold the saved instance state.
     */
    private static final String EXTRA_SOUND_PATH = "soundpickerfragment_soundpath";
    private static final String EXTRA_APP_PATCH = "soundpickerfragment_apppatch";
    private static final String STATE_SOUND_PATH = "soundpicker_soundPath";
    private static final String STATE_APP_PATCH = "soundpicker_app_patch";

    /**
     * The current preview, replaced on each playRingtone call.
     */
    private Ringtone ringtone;
    private SoundListAdapter adapter;
    private SoundColors colors = new SoundColors();

    /**
     * Package-private so that SoundSelectionHandler can write the current selection and
     * PositiveClickListener can read it.
     */
    String selectedTitle = null;
    String soundPath;
    SoundPickedListener listener;
    /**
     * -1 marks a value not yet read from saved state, so the arguments fill it in.
     */
    private int appPatch = -1;

    /**
     * Request code matched in onActivityResult for the file explorer result.
     */
    static final int FILE_EXPLORER_REQUEST = 1;

    public SoundPickerDialogFragment() {}

    public static SoundPickerDialogFragment newInstance(String soundPath, int appPatch) {
        SoundPickerDialogFragment fragment = new SoundPickerDialogFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_SOUND_PATH, soundPath);
        args.putInt(EXTRA_APP_PATCH, appPatch);
        fragment.setArguments(args);

        return fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Saved state comes first and arguments only fill gaps, so after recreation the last
        // selection wins over the original argument.
        if (savedInstanceState != null) {
            soundPath = savedInstanceState.getString(STATE_SOUND_PATH);
            appPatch = savedInstanceState.getInt(STATE_APP_PATCH);
        }
        if (arguments != null) {
            if (soundPath == null) {
                soundPath = arguments.getString(EXTRA_SOUND_PATH);
            }
            if (appPatch == -1) {
                appPatch = arguments.getInt(EXTRA_APP_PATCH, 0);
            }
        }

        // Set default notification sound to New Mail if title not found
        selectedTitle = SoundUtils.getSoundTitle(getActivity(), soundPath, appPatch);
        // Example: a path no longer in the media store resolves to an empty title, so the new mail
        // sound becomes the selection.
        if (android.text.TextUtils.isEmpty(selectedTitle)) {
            soundPath = SoundUtils.newmailSoundUri;
            selectedTitle = SoundUtils.getSoundTitle(getActivity(), soundPath, appPatch);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Starts without a cursor; onLoadFinished supplies it.
        adapter = new SoundListAdapter(getActivity(), null, appPatch, colors);
        // No dialog click listener is given, because each row sets its own click handler.
        builder.setAdapter(adapter, null);
        adapter.setListener(new SoundSelectionHandler(this));
        // Loader id 1 must match the check in onCreateLoader.
        getLoaderManager().initLoader(1, null, this);

        builder.setPositiveButton(android.R.string.ok, new PositiveClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, null);

        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the activity is not a SoundPickedListener, listener stays null and OK reports
        // nothing.
        if (activity instanceof SoundPickedListener) {
            this.listener = (SoundPickedListener) activity;
        }
    }

    /**
     * Stops a playing preview before starting the next; getRingtone may return null, in which case
     * nothing plays.
     */
    final void playRingtone(String soundPath) {
        if(ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        ringtone = RingtoneManager.getRingtone(getActivity(), Uri.parse(soundPath));
        if(ringtone != null) {
            ringtone.play();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a RESULT_OK with data from the file explorer request. The chosen file
        // becomes the selection, the custom row title is refreshed and the file is previewed.
        switch (requestCode) {
            case FILE_EXPLORER_REQUEST:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            final String soundPath = data.getStringExtra("selected_file_absolute_path");
                            this.soundPath = soundPath;
                            this.selectedTitle = SoundUtils.getSoundTitle(getActivity(), soundPath, appPatch);
                            this.adapter.setSelectedPath(soundPath);
                            this.adapter.setCustomTitle(soundPath);
                            playRingtone(soundPath);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the path and appPatch are saved; the title is recomputed in onCreateDialog.
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SOUND_PATH, soundPath);
        outState.putInt(STATE_APP_PATCH, appPatch);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Same query as SoundUtils.queryNotificationSounds, run off the main thread by the loader.
        if(id == 1) {
            return new CursorLoader(getActivity(), MediaStore.Audio.Media.INTERNAL_CONTENT_URI, SoundUtils.queryColumns, MediaStore.Audio.Media.IS_NOTIFICATION, null, MediaStore.Audio.Media.TITLE + " ASC");
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview when the fragment leaves the foreground.
        if(ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor leaves the old cursor open, since the loader owns it. setSelectedPath then
        // checks the selected row and throws on an empty path; onCreateDialog gives soundPath a
        // non-empty value before starting the loader.
        adapter.swapCursor(cursor);
        adapter.setSelectedPath(soundPath);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor before the loader closes it.
        adapter.swapCursor(null);
    }
}
