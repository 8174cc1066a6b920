/*
 * Maps a stored sound path to the title shown for it, and queries the system notification sounds.
 * getSoundTitle tells four kinds of path apart, in this order: files under external storage, the
 * no-sound sentinel, the two android.resource URIs of the app's raw sounds, and paths from the
 * internal media store. Only the last kind needs a query. Whether a path counts as custom depends
 * on the external storage state at call time, so the same path is custom while storage is mounted
 * and not otherwise. createRadioButtonDrawable tints the radio dial for SoundColors.
 */
package com.yahoo.mobile.client.android.soundpickerlib.c;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.yahoo.mobile.client.android.soundpickerlib.SoundPickerDrawables;
import com.yahoo.mobile.client.android.soundpickerlib.SoundPickerRaw;
import com.yahoo.mobile.client.android.soundpickerlib.SoundPickerResIds;
import com.yahoo.mobile.client.android.soundpickerlib.SoundTitleProvider;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.storage.StorageUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;

/**
 * Utility class that loads various sounds/titles
 */
public class SoundUtils {
    //Default sounds, as android.resource URIs of the app's raw resources, which RingtoneManager can play.
    public static final String newmailSoundUri = "android.resource://" + AppBase.getStringValue("PACKAGE_NAME_BASE") +
            AppBase.getStringValue("APP_ID") + (Utils.isEmptyString(AppBase.getStringValue("APP_PATCH")) ? "" : "." + AppBase.getStringValue("APP_PATCH")) + "/" + SoundPickerRaw.newmail;
    /**
     * Built like newmailSoundUri: the authority is PACKAGE_NAME_BASE followed by APP_ID, plus a
     * dot and APP_PATCH only when APP_PATCH is non-empty, then the raw resource.
     */
    public static final String newmailClassicSoundUri = "android.resource://" + AppBase.getStringValue("PACKAGE_NAME_BASE") +
            AppBase.getStringValue("APP_ID") + (Utils.isEmptyString(AppBase.getStringValue("APP_PATCH")) ? "" : "." + AppBase.getStringValue("APP_PATCH")) + "/" + SoundPickerRaw.newmailclassic;

    //System sounds query columns.
    public static final String[] queryColumns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.IS_NOTIFICATION};

    /**
     * Returns null when the query throws SQLException, and the resolver may also return null; the
     * caller must close a non-null cursor. The selection is the bare IS_NOTIFICATION column, so
     * only rows where that flag is non-zero match, and they come sorted by title.
     */
    public static Cursor queryNotificationSounds(Context context) {
        Cursor c = null;
        try {
            ContentResolver cr = context.getContentResolver();
            c = cr.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, queryColumns, MediaStore.Audio.Media.IS_NOTIFICATION, null, MediaStore.Audio.Media.TITLE + " ASC");
        }
        catch (SQLException e) {
            //6 is the error log level.
            if(AppLog.level <= Log.ERROR) {
                AppLog.error("SoundUtils", "Unable to retrieve the system notification sounds:" + e.getMessage());
            }
        }
        return c;
    }

    /**
     * Returns an empty string for a null context, an empty path or a path that matches nothing,
     * and the dialog treats that empty result as unknown. Example: a custom path ending in
     * /tones/ping.mp3 gives ping.mp3.
     */
    public static String getSoundTitle(Context context, String soundPath, int appPatch) {
        String title = "";
        if(context != null && !Utils.isEmptyString(soundPath)) {
            if(SoundUtils.isCustomSoundPath(soundPath)) {
                title = new File(soundPath).getName();
            }
            else if(soundPath.equalsIgnoreCase("no.sound")) {
                title = context.getString(SoundPickerResIds.notification_settings_choose_sound_no_sound_title);
            }
            else if(soundPath.equalsIgnoreCase(SoundUtils.newmailSoundUri)) {
                title = context.getString(SoundTitleProvider.getInstance(appPatch).getTitleResId(1));
            }
            else if(soundPath.equalsIgnoreCase(SoundUtils.newmailClassicSoundUri)) {
                title = context.getString(SoundTitleProvider.getInstance(appPatch).getTitleResId(0));
            }
            else {
                //Look the path up among the system notification sounds.
                Cursor cursor = queryNotificationSounds(context);
                if(cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                        while(cursor.moveToNext()) {
                            if(soundPath.equalsIgnoreCase(cursor.getString(columnIndex))) {
                                title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                            }
                        }
                    }
                    finally {
                        cursor.close();
                    }
                }
            }
        }
        return title;
    }

    /**
     * False when either the path or the storage prefix is empty; contains is used rather than
     * startsWith, so the prefix may appear anywhere in the path.
     */
    public static boolean isCustomSoundPath(String soundPath) {
        final String prefix = getExternalStoragePath();
        return !Utils.isEmptyString(soundPath) && !Utils.isEmptyString(prefix) ? soundPath.contains(prefix) : false;
    }

    /**
     * Gives the absolute path of StorageUtils.externalDir only while storage is mounted read-write
     * or read-only. Returns null when the directory is unset or storage is in any other state.
     */
    private static String getExternalStoragePath() {
        File f = StorageUtils.externalDir;
        if (f == null) return null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return f.getAbsolutePath();
        }
        else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            if(!Utils.isEmptyString(f.getAbsolutePath())) {
                return f.getAbsolutePath();
            }
        }
        return null;
    }

    public static StateListDrawable createRadioButtonDrawable(Resources resources, int color) {
        final Drawable customSelected = resources.getDrawable(SoundPickerDrawables.ic_radio_dial_filled);
        final Drawable customUnselected = resources.getDrawable(SoundPickerDrawables.ic_radio_dial_empty);

        StateListDrawable dial = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // every state, so the checked entry must be added first.
        dial.addState(new int[]{android.R.attr.state_checked}, customSelected);
        dial.addState(new int[]{}, customUnselected);
        // SRC_ATOP recolors the opaque pixels of both dials with the given color.
        dial.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return dial;
    }
}
