/*
 * Share layout in grid form. After inflation it looks up the app grid and the shortcut bar. It
 * then resizes the inner dialog to tenths of the screen only when the dialog's fixed size does not
 * fit or the device is in landscape. setShareItems fills the grid through ShareItemAdapter, and
 * setServiceProviders builds one equal-width shortcut cell per provider; both report taps to a
 * ProviderSelectionListener. onFinishInflate must run before these setters, because they use the
 * views it finds.
 */
package com.yahoo.android.sharing.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.yahoo.android.sharing.IntegerIds;
import com.yahoo.android.sharing.LayoutIds;
import com.yahoo.android.sharing.SharingDimens;
import com.yahoo.android.sharing.ViewIds;
import com.yahoo.android.sharing.adapter.ShareItemAdapter;
import com.yahoo.android.sharing.provider.AppIntentProvider;
import com.yahoo.android.sharing.provider.ShareProvider;

import java.util.List;

public class ShareGridLayout extends LinearLayout implements ShareLayout {

	/** shareGrid grid to display applications. */
	private GridView shareGrid;

	/** contentActionLayout configurable sharing shortcut actions. */
	private LinearLayout contentActionLayout;

	/** gridHeight used to calculate from percentage of screen. */
	private int gridHeight = 9;
	/** gridWidth used to calculate from percentage of screen. */
	private int gridWidth = 7;

	public ShareGridLayout(Context context) {
		super(context);
	}

	public ShareGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setShareItems(List<AppIntentProvider> providers, ProviderSelectionListener listener) {
		// Unlike the dialog form, this applies no item threshold and adds no footer.
		ListAdapter itemAdapter = new ShareItemAdapter(this.getContext(), LayoutIds.share_grid_item, ViewIds.shareItemName, providers);
		shareGrid.setAdapter(itemAdapter);
		if (listener != null) {
			shareGrid.setOnItemClickListener(new ShareGridItemClickListener(this, listener));
		}
	}

	@Override
	public void setTitle(String title) {
		TextView shareTitleView = (TextView) findViewById(ViewIds.shareTitleView);
		shareTitleView.setText(title);
	}

	public void setSubTitle(String subTitle) {
		TextView shareSubTitleView = (TextView) findViewById(ViewIds.shareSubTitleView);
		// Blank or whitespace-only text hides the subtitle; otherwise the trimmed text is shown,
		// so "  Hi " is displayed as "Hi".
		if (subTitle == null || subTitle.trim().equals("")) {
			shareSubTitleView.setVisibility(View.GONE);
		} else {
			shareSubTitleView.setVisibility(View.VISIBLE);
			shareSubTitleView.setText(subTitle.trim());
		}
	}

	@Override
	public boolean isLayoutVisible() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void setServiceProviders(List<ShareProvider> providers, ProviderSelectionListener listener) {
		// A null or empty list hides the shortcut bar and leaves its old cells in place.
		if (providers != null && !providers.isEmpty()) {

			contentActionLayout.setVisibility(View.VISIBLE);

			// Clearing first means that repeated calls replace the cells.
			contentActionLayout.removeAllViews();
			// The weight sum equals the provider count, and each cell has width 0 and weight 1, so
			// four providers each get a quarter of the bar.
			contentActionLayout.setWeightSum(providers.size());
			for (ShareProvider provider : providers) {
				provider.setContext(getContext());
				LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Null parent: the layout params set below are the only ones that apply.
				LinearLayout serviceActionLayout = (LinearLayout) inflater.inflate(LayoutIds.service_provider_item, null);

				ImageView imageView = (ImageView) serviceActionLayout.findViewById(ViewIds.serviceProviderIcon);
				imageView.setImageDrawable(provider.getIcon());

				TextView textView = (TextView) serviceActionLayout.findViewById(ViewIds.serviceProviderLabel);
				textView.setText(provider.getLabel());

				TableLayout.LayoutParams param = new TableLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1f);
				serviceActionLayout.setLayoutParams(param);

				contentActionLayout.addView(serviceActionLayout);

				// Taps go to the inner layout; this form attaches no gesture listener.
				LinearLayout inner = (LinearLayout) serviceActionLayout.findViewById(ViewIds.serviceProviderInnerLayout);
				if (listener != null) {

					inner.setOnClickListener(new ShareGridProviderClickListener(this, listener, provider));
				}

			}
		} else {
			contentActionLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();

		// The setters use both views, so the inflated layout must provide these ids.
		LinearLayout _contentActionLayout = (LinearLayout) findViewById(ViewIds.contentActionLayer);
		if (_contentActionLayout != null) {
			contentActionLayout = _contentActionLayout;
		}

		GridView _gridView = (GridView) findViewById(ViewIds.appGrid);
		if (_gridView != null) {
			shareGrid = _gridView;
		}

		// Sizing runs after the children exist because it looks up the inner dialog layout.
		updateGridSize();
	}

	/**
	 * Calculate the size of the layout before showing this.
	 */
	private void updateGridSize() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;

		// The fixed pixel size the dialog needs is the inner dimension plus the base padding,
		// added once on each axis.
		int baseShareDialogPadding = getContext().getResources().getDimensionPixelSize(SharingDimens.shareBasePadding);
		int sharedDialogHeightSum = getContext().getResources().getDimensionPixelSize(SharingDimens.innerDialogHeight) + baseShareDialogPadding;
		int sharedDialogWidthSum = getContext().getResources().getDimensionPixelSize(SharingDimens.innerDialogWidth) + baseShareDialogPadding;

		// Falls back to tenths of the screen when the fixed size is too big on either axis, or in
		// landscape; a 480 px wide screen with an inner width of 500 plus 16 padding gives 516 >
		// 480. Otherwise the XML sizes are kept.
		if (sharedDialogWidthSum > width || sharedDialogHeightSum > height || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			gridWidth = getResources().getInteger(IntegerIds.sharing_grid_dialog_width);
			gridHeight = getResources().getInteger(IntegerIds.sharing_grid_dialog_height);

			LinearLayout innerShareDialogLyt = (LinearLayout) findViewById(ViewIds.innerShareDialogLayout);

			// For example, a height of 1920 px and a resource value of 8 give 1920*8/10 = 1536 px;
			// the field defaults of 9 and 7 are overwritten before this point.
			gridWidth = width * gridWidth / 10;
			gridHeight = height * gridHeight / 10;

			innerShareDialogLyt.setLayoutParams(new LayoutParams(gridWidth, gridHeight));
		}
	}

	public void setShareImageTitle(Drawable drawable) 
	{
	}
}
