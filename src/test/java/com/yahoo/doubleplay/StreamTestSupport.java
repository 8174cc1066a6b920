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
}
