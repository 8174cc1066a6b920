/*
 * Lays out a parcel's items as one row in one of four modes. It shows only text if any item lacks
 * an image URL, one image plus the title for one item, two to four fixed-width images, or three
 * images plus a "+N" count for five or more. A single description TextView and up to four
 * ImageViews are created lazily and reused across calls. As a LazyPage, unloadPage drops the image
 * drawables and asks CardManager to prefetch them, and loadPage reloads any that are missing.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.StyleIds;
import com.yahoo.android.cards.cards.parcel.model.Item;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.LazyPage;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.List;

/**
 * Displays a parcel's items
 */
public class ParcelItemsView extends LinearLayout implements LazyPage {
    /**
     * This view is shared by every mode. Each branch resets only the properties it sets, so
     * others, such as the typeface set in the five-or-more branch, carry over to later calls.
     */
    private TextView descriptionText;
    /**
     * loadPage and unloadPage read this list, so setParcelItems must run before them; loadPage
     * calls size() on it right away.
     */
    private List<Item> parcelItems;
    /**
     * Slot i holds the view for item i, so only the first four items can get an image view. A slot
     * stays allocated once it is created.
     */
    private ImageView[] imageViews = new ImageView[4];

    public ParcelItemsView(Context context) {
        super(context);
    }

    public ParcelItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParcelItemsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds all children on every call. An empty list reaches case 0 and leaves the row empty,
     * and a null list throws in the scan below.
     */
    public void setParcelItems(List<Item> parcelItems) {
        this.parcelItems = parcelItems;

        // A single missing image URL anywhere in the list switches the whole row to text, even if
        // every other item has an image.
        boolean hasNullImage = false;
        for(Item item : this.parcelItems) {
            if(Utils.isEmptyString(item.getImageUrl())) {
                hasNullImage = true;
                break;
            }
        }

        // Clearing first detaches the reused views, because addView throws for a view that already
        // has a parent.
        removeAllViews();

        if(hasNullImage) {
            // Show the first item's title followed by a description of the remaining items
            int remain = parcelItems.size() - 1;
            // For example, 3 items give remain = 2, so the format resource receives 2 and its text
            // is appended directly to the first title. A single item appends nothing.
            String remainText = remain > 0 ? getResources().getString(CardResourceIds.card_parcel_desc_text, remain) : "";
            String text = parcelItems.get(0).getTitle() + remainText;
            if(descriptionText == null) {
                descriptionText = new TextView(getContext());
            }
            descriptionText.setGravity(Gravity.TOP|Gravity.LEFT);
            descriptionText.setEllipsize(TextUtils.TruncateAt.END);
            descriptionText.setMaxLines(3);
            descriptionText.setTextAppearance(getContext(), StyleIds.TextAppearance_Card_Parcel_Text);
            descriptionText.setText(text);
            addView(descriptionText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        } else {
            // Adjust the number of images to display based on the number of parcel images we have
            final int itemCount = parcelItems.size();
            // This switch is only reached when every item has a non-empty image URL.
            switch(itemCount) {
                case 0:
                    // Do nothing, shouldn't get here
                    break;
                case 1:
                    // One image followed by the item's title, limited to 2 lines
                    createImageView(0);
                    Item item = parcelItems.get(0);
                    CardManager.getInstance().loadImage(imageViews[0], Uri.parse(item.getImageUrl()));
                    addView(imageViews[0], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

                    if(descriptionText == null) {
                        descriptionText = new TextView(getContext());
                    }
                    descriptionText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                    descriptionText.setMaxLines(2);
                    descriptionText.setTextAppearance(getContext(), StyleIds.TextAppearance_Card_Parcel_Text);
                    descriptionText.setText(item.getTitle());
                    // Weights of 1 and 3 give the image a quarter of the row and the title three
                    // quarters.
                    addView(descriptionText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3f));
                    break;

                case 2:
                case 3:
                case 4:
                    // Each image gets a quarter of the card's inner width
                    final int maxWidth = (CardUtils.getCardWidth(getContext()) -
                            (2 * getResources().getDimensionPixelSize(Dimens.cardInnerPadding))) / 4;
                    // For example, a 400 px card with 16 px inner padding gives (400 - 32) / 4 =
                    // 92 px per image. With two items, the images fill half of the inner width and
                    // the rest stays empty.
                    for(int i = 0; i < itemCount; i++) {
                        item = parcelItems.get(i);
                        createImageView(i);
                        CardManager.getInstance().loadImage(imageViews[i], Uri.parse(item.getImageUrl()));
                        addView(imageViews[i], new LayoutParams(maxWidth, LayoutParams.MATCH_PARENT));
                    }
                    break;

                default:
                    // If we have 5 or more items, only display 3 images.
                    // Make the num of items available more visible by adding a text box that
                    // contains the number of remaining items "+#"
                    // The layout will have weights that are 1 part each
                    for(int i = 0; i < 3; i++) {
                        // Only the first three items are shown here. The items after them are
                        // represented only by the count text.
                        item = parcelItems.get(i);
                        createImageView(i);
                        CardManager.getInstance().loadImage(imageViews[i], Uri.parse(item.getImageUrl()));
                        addView(imageViews[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                    }
                    // Add the end text view
                    if(descriptionText == null) {
                        descriptionText = new TextView(getContext());
                    }
                    descriptionText.setGravity(Gravity.CENTER);
                    descriptionText.setMaxLines(1);
                    descriptionText.setTextAppearance(getContext(), StyleIds.TextAppearance_Card_Parcel_Date);
                    descriptionText.setTypeface(FontUtils.getTypeface(descriptionText.getContext(), FontType.ROBOTO_REGULAR));
                    // For example, 7 items show three images and "+4". The four weights of 1 split
                    // the row evenly.
                    descriptionText.setText("+" + (itemCount-3));
                    addView(descriptionText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                    break;
            }
        }
    }

    /**
     * Instantiates the image view that will be used to show the parcel item's image.
     * @param index position of the image view
     */
    private void createImageView(int index) {
        // A view is created only when the slot is empty, so repeated calls reuse the same
        // ImageView along with its scale type.
        if(index >= 0 && index <= 4 && imageViews[index] == null) {
            imageViews[index] = new ImageView(getContext());
            imageViews[index].setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void unloadPage() {
        // Release all the images
        for(int i = 0; i < 4; i++) {
            // Only slots that were ever created are cleared. A prefetch is requested only for
            // items that are inside the current list and have a non-empty image URL.
            if(imageViews[i] != null) {
                imageViews[i].setImageDrawable(null);

                // Notify that we may want to prefetch next time
                if(i < parcelItems.size() && parcelItems.get(i) != null && !Utils.isEmptyString(parcelItems.get(i).getImageUrl())) {
                    CardManager.getInstance().prefetchImage(Uri.parse(parcelItems.get(i).getImageUrl()));
                }
            }
        }
    }

    @Override
    public void loadPage() {
        for(int i = 0; i < 4; i++) {
            // Only slots whose drawable is null, such as those cleared by unloadPage, are loaded
            // again. Views that still hold an image are not fetched again.
            if(i < parcelItems.size() && imageViews[i] != null && (imageViews[i].getDrawable()) == null) {
                if(parcelItems.get(i) != null && !Utils.isEmptyString(parcelItems.get(i).getImageUrl())) {
                    CardManager.getInstance().loadImage(imageViews[i], Uri.parse(parcelItems.get(i).getImageUrl()));
                }
            }
        }
    }
}
