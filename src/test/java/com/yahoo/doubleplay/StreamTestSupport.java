package com.yahoo.doubleplay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * The host workarounds a test through the app needs (the app itself applies the stream library's
 * config), and waits on the main looper for the content stand-in's answers.
 */
public final class StreamTestSupport {

    /**
     * Android's SAX parser reads namespaces by default and the JVM's does not; the SVG icons need
     * them.
     */
    public static class NamespaceSaxFactory extends SAXParserFactory {
        private final SAXParserFactory factory = SAXParserFactory.newDefaultInstance();

        public NamespaceSaxFactory() {
            factory.setNamespaceAware(true);
        }

        @Override
        public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
            return factory.newSAXParser();
        }

        @Override
        public void setFeature(String name, boolean value)
                throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            factory.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name)
                throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            return factory.getFeature(name);
        }
    }

    private StreamTestSupport() {
    }

    public static void setUp() {
        System.setProperty("javax.xml.parsers.SAXParserFactory", NamespaceSaxFactory.class.getName());
        // The account manager's ordered cookie broadcasts end in "Broadcast already finished" under
        // Robolectric (the account part's receiver); they are run off here so the job can start.
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (IllegalStateException e) {
                // next broadcast
            }
        }
    }

    /** Runs the main looper until done answers true or 15 s pass. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !done.call(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    public static void collectTexts(android.view.View view, List<String> out) {
        if (view instanceof android.widget.TextView) {
            out.add(String.valueOf(((android.widget.TextView) view).getText()));
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** The first text view under view that shows text, or null. */
    public static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Starts the app as its launcher does, with the stand-in servers up (a test's own content
     * server, started before, stays), and returns the main screen once its shown page lists stories.
     */
    public static com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity mainScreen() throws Exception {
        com.yahoo.mobile.client.android.homerun.StandInServers.start();
        com.yahoo.mobile.client.android.homerun.ShellHost.prepare();
        com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity main = org.robolectric.Robolectric
                .buildActivity(com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity.class).setup().get();
        waitFor(() -> shownList(main) != null);
        return main;
    }

    /** The main screen's page at index, shown. */
    public static com.yahoo.doubleplay.fragment.DoublePlayFragment page(android.app.Activity main, int index) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main
                .findViewById(com.yahoo.mobile.client.android.yahoo.att.R.id.categories_pager);
        pager.setCurrentItem(index, false);
        return (com.yahoo.doubleplay.fragment.DoublePlayFragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The story list of the main screen's shown page once it lists stories, else null. */
    public static android.widget.ListView shownList(android.app.Activity main) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main
                .findViewById(com.yahoo.mobile.client.android.yahoo.att.R.id.categories_pager);
        android.widget.ListView list = page(main, pager.getCurrentItem()).listView;
        return list != null && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() ? list : null;
    }

    /** The row of the list that shows the text. */
    public static android.view.View row(android.widget.ListView list, String text) {
        android.view.View row = findText(list, text);
        while (row.getParent() != list) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    /** Taps the view and returns the next screen the activity started of the class (others it started are skipped). */
    public static android.content.Intent tapAndFollow(android.app.Activity activity, android.view.View view, Class<?> screen) {
        view.performClick();
        android.content.Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /**
     * Shows the category's stream from the content stand-in, taps the story uuid as the host's
     * card handler does and returns the intent that opens the article pager.
     */
    public static android.content.Intent tapStory(String category, String uuid) throws Exception {
        android.support.v4.app.FragmentActivity stream = org.robolectric.Robolectric
                .buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        final com.yahoo.doubleplay.fragment.DoublePlayFragment fragment = new com.yahoo.doubleplay.fragment.DoublePlayFragment();
        fragment.setArguments(com.yahoo.doubleplay.fragment.DoublePlayFragment.buildArguments(category));
        stream.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.listView.getCount()
                > fragment.listView.getHeaderViewsCount() + fragment.listView.getFooterViewsCount());
        fragment.handleItemAction(0, uuid, category, "story");
        return shadowOf(stream).getNextStartedActivity();
    }

    /** Pulls the list down by its whole height from its top, as a finger does, and lets go. */
    public static void pullToRefresh(android.widget.ListView list) {
        android.view.View pull = (android.view.View) list.getParent();
        long now = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        float[] ys = {10, 60, pull.getHeight(), pull.getHeight()};
        for (int i = 0; i < actions.length; i++) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, actions[i], 10, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
