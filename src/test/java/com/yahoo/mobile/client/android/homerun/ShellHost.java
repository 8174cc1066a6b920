package com.yahoo.mobile.client.android.homerun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

/** The host workarounds that AppStart shows, for the shell's tests that run through the real app. */
public final class ShellHost {

    private ShellHost() {
    }

    /** Answers the sync queries, parses the SVG icons and runs off the start's cookie broadcasts. */
    public static void prepare() throws Exception {
        AppStart.answerSyncQueries();
        System.setProperty("javax.xml.parsers.SAXParserFactory",
                com.yahoo.doubleplay.StreamTestSupport.NamespaceSaxFactory.class.getName());
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (IllegalStateException e) {
                // next broadcast
            }
        }
    }

    /** A class rule that starts the stand-in servers before the test class and stops them after it. */
    public static ExternalResource servers() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                StandInServers.start();
            }

            @Override
            protected void after() {
                try {
                    StandInServers.stop();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
