package com.yahoo.mobile.client.share.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.storage.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The file explorer walks the storage folders and returns the picked audio file. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerActivityTest {
    @Test
    public void openingAFolderAndPickingASoundReturnsItsPath() throws Exception {
        StartBroadcasts.runOff();
        File sounds = new File(StorageUtils.externalDir, "Notifications");
        sounds.mkdirs();
        new File(sounds, "ping.mp3").createNewFile();
        new File(sounds, "photo.jpg").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExplorerActivity.class)
                .putExtra("custom_file_explorer", "custom_audio_filter");
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
        ListView list = (ListView) explorer.findViewById(IdResources.fList);

        shadowOf(list).performItemClick(indexOf(list, "Notifications/"));
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(indexOf(list, "ping.mp3"));

        assertEquals(Activity.RESULT_OK, shadowOf(explorer).getResultCode());
        assertEquals(new File(sounds, "ping.mp3").getAbsolutePath(),
                shadowOf(explorer).getResultIntent().getStringExtra("selected_file_absolute_path"));
    }

    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
