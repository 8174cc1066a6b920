/*
 * Share dialog in list form, filled in steps. After inflation it looks up the list and the
 * shortcut bar and sizes the inner dialog to tenths of the screen. setShareItems fills the list
 * and, for short lists or older platforms, turns off flings, adds a footer and lets the height
 * wrap. setServiceProviders builds one equal-width shortcut cell per provider and attaches a touch
 * listener so that flings on the list hide or show the bar through hideView and showView.
 * onFinishInflate must run before the setters, because they use the views it finds.
 */
package com.yahoo.android.sharing.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.yahoo.android.sharing.IntegerIds;
import com.yahoo.android.sharing.LayoutIds;
import com.yahoo.android.sharing.ViewIds;
import com.yahoo.android.sharing.adapter.ShareItemListAdapter;
import com.yahoo.android.sharing.provider.AppIntentProvider;
import com.yahoo.android.sharing.provider.ShareProvider;

import java.util.List;

public class ShareDialogLayout extends LinearLayout implements ShareLayout 
{
    /** shareListView wraps the targeted application list. */
    private ListView shareListView;

    /**
     * Row of shortcut cells, visible to the package because the gesture listener animates it.
     */
    LinearLayout contentActionLayout;

    /** whether or not gestures have been enabled for the dialog. */
    boolean gestureEnabled = true;

    /** dialogHeight used to calculate from percentage of screen. */
    private int dialogHeight = 9;
    /** dialogWidth used to calculate from percentage of screen. */
    private int dialogWidth = 9;

    /**
     * Field initialisers run after the superclass constructor, so getContext() is already set
     * here.
     */
    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    /**
     * A 20 dp swipe distance in pixels, rounded: at 320 dpi this is 20*320/160+0.5 = 40.5,
     * truncated to 40.
     */
    int swipeThreshold = (int) (20 * displayMetrics.densityDpi / 160f + 0.5);

    public ShareDialogLayout(Context context) {
        super(context);
    }

    public ShareDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // setShareItems and setServiceProviders use these views, so the inflated layout must
        // contain both ids.
        LinearLayout _contentActionLayout = (LinearLayout) findViewById(ViewIds.contentActionLayer);
        if (_contentActionLayout != null) {
            contentActionLayout = _contentActionLayout;
        }

        ListView _listView = (ListView) findViewById(ViewIds.shareList);
        if (_listView != null) {
            shareListView = _listView;
        }
        // Sizing runs after the children exist because it looks up the inner dialog layout.
        updateDialogSize();

    }

    /**
     * Calculate the size of the layout before showing this.
     */
    private void updateDialogSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // The field defaults of 9 are overwritten from resources before they are used.
        dialogWidth = getResources().getInteger(IntegerIds.sharing_dialog_width);
        dialogHeight = getResources().getInteger(IntegerIds.sharing_dialog_height);

        LinearLayout innerShareDialogLyt = (LinearLayout) findViewById(ViewIds.innerShareDialogLayout);

        // The resource values are tenths of the screen: a width of 1080 px and a value of 9 give
        // 1080*9/10 = 972 px, with integer division truncating.
        dialogWidth = width * dialogWidth / 10;
        dialogHeight = height * dialogHeight / 10;

        // LayoutParams here resolves to LinearLayout.LayoutParams through inheritance.
        innerShareDialogLyt.setLayoutParams(new LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void setShareItems(List<AppIntentProvider> providers, ProviderSelectionListener listener) {

        ListAdapter itemAdapter =
                new ShareItemListAdapter(this.getContext(), LayoutIds.share_list_item, ViewIds.shareItemName,
                        providers);

        // Called before setAdapter so that any footer is added first; platform versions before
        // KitKat reject addFooterView once an adapter is set.
        applyItemThreshold(providers.size());
        // attach to our ListView.
        shareListView.setAdapter(itemAdapter);
        // With no listener the rows are shown, but taps do nothing.
        if (listener != null) {
            shareListView.setOnItemClickListener(new ShareDialogItemClickListener(this, listener));
        }
    }

    @Override
    public void setTitle(String title) {
        TextView shareTitleView = (TextView) findViewById(ViewIds.shareTitleView);
        shareTitleView.setText(title);
    }

    @Override
    public void setServiceProviders(List<ShareProvider> providers, ProviderSelectionListener listener) 
    {
        // A null or empty list hides the shortcut bar and leaves its old cells in place.
        if (providers != null && !providers.isEmpty()) {

            contentActionLayout.setVisibility(View.VISIBLE);
            // Each call creates a new detector and a new gesture listener, with its own swipedUp
            // state.
            shareListView.setOnTouchListener(getGestureListener());
            // Old cells are removed, so repeated calls replace the cells rather than append to
            // them.
            contentActionLayout.removeAllViews();
            // The weight sum equals the provider count, and each cell has width 0 and weight 1, so
            // three providers each take a third of the bar.
            contentActionLayout.setWeightSum(providers.size());
            for (ShareProvider provider : providers) 
            {
                // Each provider receives the context before its icon and label are read.
                provider.setContext(getContext());
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the layout params set below are the only ones
                // that apply.
                LinearLayout serviceActionLayout = (LinearLayout) inflater.inflate(LayoutIds.service_provider_item, null);

                ImageView imageView = (ImageView) serviceActionLayout.findViewById(ViewIds.serviceProviderIcon);
                imageView.setImageDrawable(provider.getIcon());

                TextView textView = (TextView) serviceActionLayout.findViewById(ViewIds.serviceProviderLabel);
                textView.setText(provider.getLabel());

                // TableLayout.LayoutParams extends LinearLayout.LayoutParams, which carries the
                // weight that the bar uses.
                TableLayout.LayoutParams param = new TableLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1f);
                serviceActionLayout.setLayoutParams(param);

                contentActionLayout.addView(serviceActionLayout);

                // The click goes to the inner layout, not to the whole cell.
                LinearLayout inner = (LinearLayout) serviceActionLayout.findViewById(ViewIds.serviceProviderInnerLayout);
                if (listener != null) 
                {
                		inner.setOnClickListener(new ShareDialogProviderClickListener(this, listener, provider));
                }

            }
        } else {
            contentActionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Apply threshold to the dialog, agnostic to scrolling.
     * 
     * @param itemCount
     *            The number of items rendered.
     */
    private void applyItemThreshold(int itemCount) {
        LinearLayout innerShareDialogLyt = (LinearLayout) findViewById(ViewIds.innerShareDialogLayout);
        // The first branch is empty: a list at or above the threshold on Honeycomb or newer keeps
        // flings on and keeps the fixed dialog height.
        if (itemCount >= getResources().getInteger(IntegerIds.sharing_item_threshold)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

        } else {
            // Otherwise flings stop acting, a footer is added, and the dialog keeps its computed
            // width but wraps its height; with a threshold of 5, three items take this path.
            gestureEnabled = false;
            addFooter();
            innerShareDialogLyt.setLayoutParams(new LayoutParams(dialogWidth, LayoutParams.WRAP_CONTENT));
        }
    }

    private void addFooter() {
        // The guard keeps repeated setShareItems calls from stacking footers.
        if (shareListView.getFooterViewsCount() == 0) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout footerLayout = (LinearLayout) inflater.inflate(LayoutIds.footer_layout, null);
            footerLayout.setEnabled(false);
            footerLayout.setOnClickListener(null);
            shareListView.addFooterView(footerLayout);
        }
    }

    /**
     * Pairs a new detector with a touch listener that feeds it every event from the list.
     */
    private OnTouchListener getGestureListener() {
        GestureDetector gestureDetector = new GestureDetector(getContext(), new ShareDialogGestureListener(this));
        return new ShareDialogTouchListener(this, gestureDetector);
    }

    /** Animates the view down below its bottom edge. */
    void hideView(View view) {
        AnimatorSet builder = new AnimatorSet();

        // The target y is the layout bottom plus 10 px: with a bottom of 800 the top edge moves to
        // 810, below the view's original area.
        Animator scaleY = ObjectAnimator.ofFloat(view, "y", new float[]{(float) view.getBottom() + 10});

        builder.playTogether(new Animator[]{scaleY});
        builder.setDuration(500L).start();
    }

    /** Animates the view back to its top position. */
    final void showView(View view) {
        AnimatorSet builder = new AnimatorSet();

        // getTop is the layout position and animating y does not change it, so this returns the
        // view to where layout placed it.
        Animator scaleY = ObjectAnimator.ofFloat(view, "y", new float[]{(float) view.getTop()});

        builder.playTogether(new Animator[]{scaleY});
        builder.setDuration(500L).start();
    }

    @Override
    public boolean isLayoutVisible() {
        // Checks only this view's own visibility flag, not its ancestors.
        return getVisibility() == View.VISIBLE;
    }
}
