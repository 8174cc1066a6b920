package com.yahoo.doubleplay.io.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.doubleplay.provider.StreamProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The save-interests action, as the topic overlay sends it, stores the user's votes. */
@RunWith(RobolectricTestRunner.class)
public class ProcessorServiceTest {

    private static String votes() {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(StreamProvider.uisUri, new String[] {"term", "status"}, null, null, "term");
        StringBuilder out = new StringBuilder();
        try {
            while (c.moveToNext()) {
                out.append(c.getString(0)).append('=').append(c.getString(1)).append(' ');
            }
        } finally {
            c.close();
        }
        return out.toString().trim();
    }

    @Test
    public void savedInterestsAreStored() throws Exception {
        StreamTestSupport.setUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessorService.class)
                .setAction("com.yahoo.doubleplay.action.ACTION_SAVE_USER_INTERESTS")
                .putExtra("key_user_interests", new ArrayList<UserInterest>(Arrays.asList(
                        new UserInterest("storms", "Storms", "like"), new UserInterest("golf", "Golf", "dislike"))));
        Robolectric.buildService(ProcessorService.class, intent).create().startCommand(0, 1);
        StreamTestSupport.waitFor(() -> votes().split(" ").length == 2);
        assertEquals("golf=dislike storms=like", votes());
    }
}
