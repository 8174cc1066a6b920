package com.yahoo.mobile.client.android.homerun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import com.yahoo.android.yconfig.internal.YConfigManagerImpl;
import com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity;

import localserver.cards.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * The start command: starts the app as Android does, the Application that the manifest names, then
 * the activity that the MAIN/LAUNCHER intent resolves to, with every stand-in server of
 * stubs/localserver up, and checks that the first screen shows the weather header and stories. Run
 * it with {@code mvn -B test -Dtest=AppStart -Dhomerun.start.dir=target/start}: it writes
 * target/start/first-screen.png (the first screen, 1080x1920) and target/start/start.log (the log).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static ConfigServer config;

    @BeforeClass
    public static void startServers() throws Exception {
        StandInServers.start();
        // the config server takes its port: the tests that give it data start it themselves
        config = new ConfigServer(ConfigServer.PORT);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandInServers.stop();
        config.server.stop();
    }

    @Test
    public void startShowsTheWeatherHeaderAndTheContentServersStories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answerSyncQueries();
        System.setProperty("javax.xml.parsers.SAXParserFactory",
                com.yahoo.doubleplay.StreamTestSupport.NamespaceSaxFactory.class.getName());
        // Robolectric keeps one instance of a manifest receiver, so the account manager's ordered
        // cookie broadcasts, queued together, end in "Broadcast already finished": run them off.
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (IllegalStateException e) {
                // next broadcast
            }
        }
        assertEquals("com.yahoo.mobile.client.android.homerun.application.HomerunApplication",
                app.getClass().getName());

        // a phone has a location feature, which the weather card needs; Robolectric's device has none
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull(launcher);
        main.setClassName(app, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(activityClass, main).setup().get();

        ListView stream = null;
        // the weather header shows the place of the cards stand-in's sample weather card
        ArrayList<View> weatherPlace = new ArrayList<View>();
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            stream = findStream(activity.getWindow().getDecorView());
            activity.getWindow().getDecorView().findViewsWithText(weatherPlace, "Springfield", View.FIND_VIEWS_WITH_TEXT);
            if (stream != null && !weatherPlace.isEmpty()) {
                break;
            }
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        String dir = System.getProperty("homerun.start.dir");
        if (dir != null && !dir.isEmpty()) {
            write(activity, new File(dir));
        }
        assertNotNull("no stream with stories on the first screen", stream);
        assertTrue(stream.getAdapter().getCount() > stream.getHeaderViewsCount() + stream.getFooterViewsCount());
        assertTrue("no weather header on the first screen", !weatherPlace.isEmpty());
    }

    @Test
    public void startingTheMainScreenFetchesTheRemoteConfig() throws Exception {
        ShellHost.prepare();
        // the config manager of a new process, not one that an earlier test's screen left started
        ReflectionHelpers.setStaticField(YConfigManagerImpl.class, "instance", null);
        int before = config.server.requests.size();

        Robolectric.buildActivity(StreamContentActivity.class).setup();

        for (int i = 0; i < 500 && config.server.requests.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the main screen's start fetched no config", config.server.requests.size() > before);
    }

    /**
     * Robolectric does not shadow ContentResolver.isSyncPending on this SDK (it calls the absent sync
     * service): a sync service that reports no sync pending or active stands in for the device's.
     */
    static void answerSyncQueries() throws Exception {
        Class<?> service = Class.forName("android.content.IContentService");
        Object none = java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        org.robolectric.util.ReflectionHelpers.setStaticField(android.content.ContentResolver.class, "sContentService", none);
    }

    /** The first list that shows more rows than its headers and footers. */
    private static ListView findStream(View view) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            if (list.getAdapter() != null
                    && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()) {
                return list;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findStream(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void write(Activity activity, File dir) throws Exception {
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "first-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter log = new PrintWriter(new File(dir, "start.log"), "UTF-8")) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                log.println(item.timeString + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, item.type - 2))) + "/"
                        + item.tag + ": " + item.msg + (item.throwable == null ? "" : "\n" + android.util.Log.getStackTraceString(item.throwable)));
            }
        }
    }
}
