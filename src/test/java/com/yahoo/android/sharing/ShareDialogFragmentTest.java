package com.yahoo.android.sharing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.sharing.provider.CopyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Share dialog: lists the apps that take text, sends the content to the chosen one, or copies it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {

    @Test
    public void sharesToTheChosenAppOrCopies() {
        Application app = StartedApp.get();
        ResolveInfo notes = new ResolveInfo();
        notes.nonLocalizedLabel = "Notes";
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.name = "com.example.notes.ShareActivity";
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.applicationInfo.packageName = "com.example.notes";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);

        PlainShareContent content = new PlainShareContent();
        content.setSubject("Storm warning");
        content.setMessage("Winds of 90 km/h tonight");
        content.setLink("http://127.0.0.1:18500/storm");
        content.setProviderKey("storm");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDialogFragment dialog = ShareDialogFragment.newInstance(content, ShareDialogFragment.DEFAULT_MODE);
        dialog.addShareProvider(new CopyProvider());
        dialog.show(host.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();

        ListView apps = (ListView) dialog.getView().findViewById(ViewIds.shareList);
        assertEquals(1, apps.getAdapter().getCount() - apps.getFooterViewsCount());
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.example.notes.ShareActivity", sent.getComponent().getClassName());
        assertEquals("Storm warning\nWinds of 90 km/h tonight", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("storm", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://127.0.0.1:18500/storm", sent.getStringExtra(Intent.EXTRA_TITLE));

        ShareDialogFragment again = ShareDialogFragment.newInstance(content);
        again.addShareProvider(new CopyProvider());
        again.show(host.getSupportFragmentManager(), "share2");
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout actions = (LinearLayout) again.getView().findViewById(ViewIds.contentActionLayer);
        actions.getChildAt(0).findViewById(ViewIds.serviceProviderInnerLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Winds of 90 km/h tonight\n\nStorm warning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The dialog that the system rebuilds after a rotation still shares the same story. */
    @Test
    public void dialogRebuiltAfterRotationSharesTheSameStory() {
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.name = "com.example.notes.ShareActivity";
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.applicationInfo.packageName = "com.example.notes";
        shadowOf(StartedApp.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);
        PlainShareContent content = new PlainShareContent();
        content.setSubject("Storm warning");
        content.setMessage("Winds of 90 km/h tonight");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ShareDialogFragment.newInstance(content).show(host.get().getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();

        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment rebuilt = (ShareDialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("share");
        ListView apps = (ListView) rebuilt.getView().findViewById(ViewIds.shareList);
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Intent sent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("Storm warning\nWinds of 90 km/h tonight", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
