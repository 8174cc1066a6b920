package com.yahoo.mobile.client.share.search.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.resources2.ColorResources;
import com.yahoo.mobile.client.android.resources2.DimenResources;
import com.yahoo.mobile.client.android.resources2.StringResources;
import com.yahoo.mobile.client.android.resources2.StyleableIds;
import com.yahoo.mobile.client.share.search.util.TypefaceProvider;

/**
 * A generic view that wraps any other view type and allows
 * it to be displayed as "pressed" down. Useful in situations
 * where a button on a grid needs to be toggleable to a selected
 * state.
 * This container view may be laid on top of a cell within a GridView or ListView
 * such that the base view can continue receiving touch input when the child view is attached to 
 * the cell and also enable the use of Selector in between the cell and the 
 * {@link SelectableContainerView}.
 *
 */
public class SelectableContainerView extends FrameLayout implements Checkable{
    
    private View baseView;
    private TextView checkmark;
    private boolean checked;
    private ImageView cornerButton;
    
    /**
     * attrs is null here, so the checked state comes only from defaults.
     */
    public SelectableContainerView(Context context, View baseView) {
        super(context);
        init(null, 0, baseView);
    }
    
    /**
     * This view requires a base view object at construction.
     * @param attrs The attributes to read the style from
     * @param defStyle The default style
     * @param baseView The view to wrap
     */
    private void init(AttributeSet attrs, int defStyle, View baseView) {
        // The style is read first so the initial checked state is known. setChecked at the end
        // applies it once the checkmark exists.
        readStyle(attrs, defStyle);
        
        // The base view is added before the checkmark, so the overlay draws on top of it.
        attachBaseView(baseView);
        addCheckmark();
        
        setChecked(checked);
    }

    private void readStyle(AttributeSet attrs, int defStyle) {
        // Index 0 is the first attribute of SelectableCell, with default false. The array must be
        // recycled after reading.
        final TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableIds.SelectableCell, defStyle, 0);
        checked = array.getBoolean(0, false);
        array.recycle();
    }
    
    private void attachBaseView(View baseView) {
        this.baseView = baseView;
        // A non-clickable base view lets touches reach the cell beneath, as the class comment
        // requires.
        this.baseView.setClickable(false);
        this.addView(this.baseView);
    }
    
    private void addCheckmark() {
        checkmark = new TextView(getContext());
        // The overlay fills the whole container: a tinted background with a centered checkmark
        // glyph from the icon font.
        FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        checkmark.setLayoutParams(cp);
        checkmark.setBackgroundColor(getResources().getColor(ColorResources.selectable_container_view_overlay));
        checkmark.setTypeface(TypefaceProvider.getTypeface(getContext()));
        checkmark.setText(getResources().getString(StringResources.yssdk_checkmark_icon));
        checkmark.setTextColor(Color.WHITE);
        checkmark.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The dimension is already in pixels, so the size is passed as COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        checkmark.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenResources.yssdk_share_bar_font_icon_size));
        this.addView(checkmark);
    }

    /* (non-Javadoc)
     * @see android.widget.Checkable#setChecked(boolean)
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // During construction the checkmark may not exist yet; in that case only the field is
        // stored.
        if (this.checkmark != null) {
            // INVISIBLE hides the overlay but keeps its place in the layout.
            checkmark.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /* (non-Javadoc)
     * @see android.widget.Checkable#isChecked()
     */
    @Override
    public boolean isChecked() {
        return this.checked;
    }

    /* (non-Javadoc)
     * @see android.widget.Checkable#toggle()
     */
    @Override
    public void toggle() {
        if (this.checked) {
            setChecked(false);
        } else {
            setChecked(true);
        }
    }
    
    public ImageView getCornerButton(){
        return cornerButton;
    }
    
    public void setCornerButtonGravity(int gravity){
        if(cornerButton != null){
            // Gravity takes effect only once the params are set again.
            FrameLayout.LayoutParams lp = (LayoutParams) cornerButton.getLayoutParams();
            lp.gravity = gravity;
            cornerButton.setLayoutParams(lp);
            cornerButton.invalidate();
        }
    }
    
    public void setCornerButtonVisibility(int visibility){
        if(cornerButton != null){
            cornerButton.setVisibility(visibility);
        }
    }
    
    /**
     * @return The view that is shown below the selection 
     * checkmark and used for specific item display.
     */
    public View getBaseView(){
        return baseView;
    }

    /**
     * Only replaces the reference. The new view is not added to this container, and the old one is
     * not removed.
     */
    public void setBaseView(View baseView) {
        this.baseView = baseView;
        this.baseView.setClickable(false);
    }
}
