package com.yahoo.mobile.client.share.android.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.share.android.ads.views.AdView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helper: the app's main screen, its stream ads and a finger's taps on them. */
public final class MainScreenAds {

    private MainScreenAds() {
    }

    /** The activity that the MAIN/LAUNCHER intent resolves to, started as Android starts it. */
    public static Activity start() throws Exception {
        ShellHost.prepare();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        return Robolectric.buildActivity(Class.forName(main.getComponent().getClassName())
                .asSubclass(Activity.class), main).setup().get();
    }

    /** The shown ad view with the headline, waited for on the main looper; null when none comes. */
    public static AdView find(Activity activity, String headline) throws Exception {
        AdView[] found = new AdView[1];
        StreamTestSupport.waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), headline)) != null);
        return found[0];
    }

    private static AdView find(View view, String headline) {
        if (view instanceof AdView && view.isShown() && StreamTestSupport.findText(view, headline) != null) {
            return (AdView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdView found = find(((ViewGroup) view).getChildAt(i), headline);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A touch down and up on the middle of the view, as a finger taps it, a second after the last
     * (the ads ignore a click within 500 ms of the last one, or of the clock's start).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
