/*
 * Fills list rows from AppIntentProvider items: each row shows the ShareTarget's icon, or blank
 * space when there is none, next to its label. ArrayAdapter inflates the resource layout once per
 * new row, which must hold views with ids ViewIds.shareItemImage and ViewIds.shareItemName.
 */
package com.yahoo.android.sharing.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.sharing.ShareTarget;
import com.yahoo.android.sharing.ViewIds;
import com.yahoo.android.sharing.provider.AppIntentProvider;

import java.util.List;

/**
 * The adapter for the list of share items.
 */
public class ShareItemListAdapter extends ArrayAdapter<AppIntentProvider> {

  /**
   * Constructor.
   */
  public ShareItemListAdapter(
      Context context, int resource, int textViewResourceId,
      List<AppIntentProvider> objects) {
    super(context, resource, textViewResourceId, objects);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row skips inflation and only has its image and text rebound.
    if (convertView == null) {
      convertView = super.getView(position, convertView, parent);
    }
    ShareTarget shareInfo = getItem(position).getShareInfo();
    Drawable image = shareInfo.getIcon();
    String name = shareInfo.getLabel();

    ImageView imageView = (ImageView) convertView.findViewById(ViewIds.shareItemImage);
    if (image != null) {
      imageView.setImageDrawable(image);
      imageView.setVisibility(View.VISIBLE);
    } else {
      imageView.setVisibility(View.INVISIBLE);
    }

    // Replaces the text ArrayAdapter set from the item's toString with the target's label.
    TextView textView = (TextView) convertView.findViewById(ViewIds.shareItemName);
    textView.setText(name);

    return convertView;
  }
}
