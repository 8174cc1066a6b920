package com.yahoo.mobile.client.android.soundpickerlib.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.yahoo.mobile.client.android.soundpickerlib.c.SoundUtils;
import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.activity.FileExplorerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The sound picker lists the sounds and hands the chosen one to its host. */
@RunWith(RobolectricTestRunner.class)
public class SoundPickerDialogFragmentTest {
    /** A settings screen that opens the picker, as the app's sidebar settings do. */
    public static class Host extends FragmentActivity implements SoundPickedListener {
        String path;
        String title;

        public void onSoundPicked(String soundPath, String soundTitle) {
            path = soundPath;
            title = soundTitle;
        }
    }

    private Host host;
    private ListView rows;

    @Before
    public void openPicker() {
        StartBroadcasts.runOff();
        host = Robolectric.buildActivity(Host.class).setup().get();
        SoundPickerDialogFragment.newInstance(SoundUtils.newmailSoundUri, 0).show(host.getSupportFragmentManager(), "sound");
        shadowOf(Looper.getMainLooper()).idle();
        rows = ShadowAlertDialog.getLatestAlertDialog().getListView();
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1000);
    }

    @Test
    public void choosingNoSoundAndOkReportsItToTheHost() {
        assertEquals(4, rows.getAdapter().getCount());

        rows.getAdapter().getView(1, null, rows).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("no.sound", host.path);
        assertEquals("No sound", host.title);
    }

    @Test
    public void theCustomRowOpensTheFileExplorerForAudio() {
        rows.getAdapter().getView(0, null, rows).performClick();

        Intent explorer = shadowOf(host).getNextStartedActivity();
        assertEquals(FileExplorerActivity.class.getName(), explorer.getComponent().getClassName());
        assertEquals("custom_audio_filter", explorer.getStringExtra("custom_file_explorer"));
    }
}
