package com.yahoo.android.slideshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.slideshow.activity.ActionBarOverlaySlideshowActivity;
import com.yahoo.android.slideshow.activity.SlideshowActivity;
import com.yahoo.android.slideshow.model.Image;
import com.yahoo.android.slideshow.model.OverlayPhotoElement;
import com.yahoo.android.slideshow.model.SlideShowElement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Slideshow: launched on a photo it pages there and shows its caption; the overlay's download is broadcast. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowActivityTest {

    private static Image image(String url) {
        Image image = new Image();
        image.setUrl(url);
        return image;
    }

    @Test
    public void launchShowsTheChosenPhotoAndOverlayBroadcastsItsDownload() {
        Application app = StartedApp.get();
        SlideShowElement[] elements = new SlideShowElement[3];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = new SlideShowElement();
            elements[i].setCaption("Photo " + i);
            elements[i].setAttribution("by Ann");
            elements[i].setImages(new Image[] {image("http://127.0.0.1:18802/photo" + i + ".jpg")});
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SlideshowActivity.launch(host, elements, 1);
        Intent started = shadowOf(host).getNextStartedActivity();
        SlideshowActivity slideshow = Robolectric.buildActivity(SlideshowActivity.class, started).setup().get();
        assertEquals(1, ((ViewPager) slideshow.findViewById(ViewIds.vpSlideshow)).getCurrentItem());
        assertEquals("Photo 1", ((TextView) slideshow.findViewById(ViewIds.tvCaption)).getText().toString());
        assertEquals("2 of 3", ((TextView) slideshow.findViewById(ViewIds.tvPageNumber)).getText().toString());

        // the overlay slideshow gets its photos parcelled, as another app hands them over
        Parcel parcel = Parcel.obtain();
        parcel.writeString("Beach");
        parcel.writeString(null);
        parcel.writeTypedArray(new Image[] {image("http://127.0.0.1:18802/beach.jpg")}, 0);
        parcel.writeParcelable(null, 0);
        for (String field : new String[] {"beach.jpg", "Bob", "Holiday", "9:00", "Look", "http://127.0.0.1:18802/beach-full.jpg"}) {
            parcel.writeString(field);
        }
        parcel.setDataPosition(0);
        Intent overlayIntent = new Intent(app, ActionBarOverlaySlideshowActivity.class)
                .putExtra("key_slideshow_photos", new OverlayPhotoElement[] {OverlayPhotoElement.CREATOR.createFromParcel(parcel)});
        ActionBarOverlaySlideshowActivity overlay = Robolectric.buildActivity(ActionBarOverlaySlideshowActivity.class,
                overlayIntent).setup().get();
        assertEquals("Bob", ((TextView) overlay.findViewById(ViewIds.overlaySender)).getText().toString());
        final List<Intent> downloads = new ArrayList<Intent>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                downloads.add(intent);
            }
        }, new IntentFilter("com.yahoo.android.slideshow.activity.DOWNLOAD"));
        overlay.onOptionsItemSelected(new RoboMenuItem(ViewIds.photoDownload));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, downloads.size());
        assertEquals("http://127.0.0.1:18802/beach-full.jpg", downloads.get(0).getStringExtra("downloadUrl"));
        assertEquals("beach.jpg", downloads.get(0).getStringExtra("photoTitle"));
        // the overlay hides itself after three seconds
        assertEquals(View.VISIBLE, overlay.findViewById(ViewIds.rlCustomCaptionContainer).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, overlay.findViewById(ViewIds.rlCustomCaptionContainer).getVisibility());
    }

    @Test
    public void swipingToAPhotoWithoutASenderClearsTheSender() {
        Application app = StartedApp.get();
        String[] senders = {"Bob", null};
        OverlayPhotoElement[] photos = new OverlayPhotoElement[senders.length];
        for (int i = 0; i < photos.length; i++) {
            Parcel parcel = Parcel.obtain();
            parcel.writeString("Beach " + i);
            parcel.writeString(null);
            parcel.writeTypedArray(new Image[] {image("http://127.0.0.1:18802/beach" + i + ".jpg")}, 0);
            parcel.writeParcelable(null, 0);
            for (String field : new String[] {"beach" + i + ".jpg", senders[i], "Holiday", "9:00", "Look", "http://127.0.0.1:18802/beach" + i + "-full.jpg"}) {
                parcel.writeString(field);
            }
            parcel.setDataPosition(0);
            photos[i] = OverlayPhotoElement.CREATOR.createFromParcel(parcel);
        }
        ActionBarOverlaySlideshowActivity overlay = Robolectric.buildActivity(ActionBarOverlaySlideshowActivity.class,
                new Intent(app, ActionBarOverlaySlideshowActivity.class).putExtra("key_slideshow_photos", photos)).setup().get();
        TextView sender = (TextView) overlay.findViewById(ViewIds.overlaySender);
        assertEquals("Bob", sender.getText().toString());
        // the second photo came without a sender: the first one's must not stay on the overlay
        ((ViewPager) overlay.findViewById(ViewIds.vpSlideshow)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", sender.getText().toString());
    }
}
