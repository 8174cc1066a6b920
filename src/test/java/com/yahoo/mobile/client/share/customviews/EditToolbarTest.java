package com.yahoo.mobile.client.share.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.LayoutResources;
import com.yahoo.mobile.client.share.animation.AnimationPool;
import com.yahoo.mobile.client.share.app.StartedApp;
import com.yahoo.mobile.client.share.customviews.style.ItemSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rich-text edit toolbar, as a host uses it: its layout holds the toolbar
 * (customview_edit_options_bar) over a RichEditText, and an EditToolbar made for the activity and
 * the edit text's id runs it. The smiley toggle opens the smiley grid, a smiley picked goes into the
 * text; the font toggle shows the format row, whose colour and size toggles open their popups.
 */
@RunWith(RobolectricTestRunner.class)
public class EditToolbarTest {

    @Test
    public void toolbarOpensItsPopupsAndInsertsASmiley() {
        StartedApp.settle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        activity.getLayoutInflater().inflate(LayoutResources.customview_edit_options_bar, page);
        RichEditText editText = new RichEditText(activity);
        editText.setId(View.generateViewId());
        page.addView(editText);
        activity.setContentView(page);
        new EditToolbar(activity, null, editText.getId(), ButtonVisibility.AlwaysShowButtons, true, null, null,
                PopupAnchor.BOTTOM, PopupAnchor.BOTTOM);
        editText.setText("Hi ");
        editText.setSelection(3);
        editText.requestFocus();

        PopupWindow smileys = open(activity, IdResources.Edit_Button_Smiley);
        ((GridView) smileys.getContentView()).getChildAt(0).performClick();
        assertEquals("Hi :)", editText.getText().toString());
        assertEquals(1, editText.getText().getSpans(0, 5, ImageSpan.class).length);
        assertFalse(smileys.isShowing());

        activity.findViewById(IdResources.Edit_Button_Font).performClick();
        assertNotNull(open(activity, IdResources.Edit_Button_TextColor).getContentView().findViewById(IdResources.DialogTextColor1));
        assertNotNull(open(activity, IdResources.Edit_Button_TextSize).getContentView().findViewById(IdResources.DialogTextSizeLarge));
    }

    @Test
    public void eachTextSizeKeepsItsOwnEntry() {
        SparseIntArray sizes = ItemSize.toSparseArray();
        assertEquals(3, sizes.size());
        assertEquals(15, sizes.get(5));
    }

    @Test
    public void aPooledAnimationIsStartedAndReusedOnceEnded() {
        StartedApp.settle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimationPool pool = new AnimationPool(activity, android.R.anim.fade_in);
        View first = new View(activity);
        pool.startPooledAnimation(first);
        Animation fade = first.getAnimation();
        assertNotNull(fade);

        pool.onAnimationEnd(fade);
        View second = new View(activity);
        pool.startPooledAnimation(second);
        assertSame(fade, second.getAnimation());
    }

    /** Taps the toggle and returns the popup that it shows. */
    private static PopupWindow open(Activity activity, int toggle) {
        activity.findViewById(toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }
}
