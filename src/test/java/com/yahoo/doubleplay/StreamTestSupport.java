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
}
