package com.yahoo.mobile.client.android.homerun.application;

import static org.junit.Assert.assertEquals;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.common.config.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomerunApplicationTest {

    @Test
    public void aStartElevenDaysAfterTheRatingPromptCountsTowardsTheNextPrompt() throws Exception {
        ShellHost.prepare();
        PrefsStore.getInstance().putInt("FEEDBACK_APP_LAUNCH_COUNT", 0);
        PrefsStore.getInstance().putLong("FEEDBACK_LAST_PROMPT_TIME", System.currentTimeMillis() - 11 * 86400000L);

        // the next start of the app's process
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(1, PrefsStore.getInstance().getInt("FEEDBACK_APP_LAUNCH_COUNT", 0));
    }
}
