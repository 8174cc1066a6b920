package com.yahoo.mobile.client.android.ymagine.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.yahoo.mobile.client.share.app.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A photo on screen asks to be redrawn when it is selected, so its overlay shows at once. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    private static void drawOnScreen(PhotoView photo) {
        photo.draw(new Canvas(Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888)));
        assertFalse(photo.isDirty());
    }

    @Test
    public void selectingAShownPhotoAsksForARedraw() {
        StartedApp.settle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoView photo = new PhotoView(activity);
        activity.setContentView(photo);
        shadowOf(Looper.getMainLooper()).idle();
        drawOnScreen(photo);

        photo.setSelected(true);
        assertTrue(photo.isSelected());
        assertTrue(photo.isDirty());

        // a photo reset for reuse is unselected, and selecting it again redraws it too
        drawOnScreen(photo);
        photo.reset();
        assertFalse(photo.isSelected());
        drawOnScreen(photo);
        photo.setSelected(true);
        assertTrue(photo.isDirty());
    }
}
