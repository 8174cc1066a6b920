/*
 * Shows one pager page for an AtomStory. setPoster fills in the title, the category and a
 * numbered, colored circle, starts the poster image load and installs a click listener that opens
 * the story's deep link. Image requests are sized to the card width and the image view's layout
 * height. As a LazyPage, unloadPage drops the image while asking CardManager to cache it at the
 * same size, and loadPage requests it again only when the image view is empty. loadImage and
 * updateIndex read story without a null check, so setPoster must run before them.
 */
package com.yahoo.android.cards.cards.atom.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.cards.atom.model.AtomStory;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.LazyPage;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.util.Utils;

public class PosterView extends RelativeLayout implements LazyPage {
    @SuppressWarnings("UnusedDeclaration")
    public PosterView(Context context) {
        super(context);
    }

    @SuppressWarnings("UnusedDeclaration")
    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration")
    public PosterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void updateIndex() {
        TextView indexTextView = TextView.class.cast(
                findViewById(CardsViewIds.atom_card_poster_index_textview));
        indexTextView.setText(String.valueOf(story.getIndex()));
        // mutate gives this page its own drawable state, so tinting it does not recolor other
        // circles loaded from the same resource.
        Drawable circleDrawable = getResources().getDrawable(DrawableResources.atom_circle).mutate();
        // MULTIPLY scales the circle's pixels by the story color, so the number's badge matches
        // the category text color.
        circleDrawable.setColorFilter(story.getColor(), PorterDuff.Mode.MULTIPLY);
        indexTextView.setBackgroundDrawable(circleDrawable);
    }

    public void setPoster(AtomStory story) {
        this.story = story;
        TextView titleView = TextView.class.cast(
                findViewById(CardsViewIds.atom_card_poster_title_textview));
        titleView.setText(story.getTitle());
        categoryView = TextView.class.cast(
                findViewById(CardsViewIds.atom_card_poster_categoryview));
        categoryView.setText(story.getCategory());
        // The spoken description is built from the category text through a format string.
        categoryView.setContentDescription(
                getResources().getString(CardResourceIds.card_accessibility_atom_category_format,
                        categoryView.getText()));
        categoryView.setTextColor(story.getColor());
        loadImage();
        // A new listener replaces the previous one, so a tap on a reused page opens the story most
        // recently set on it.
        setOnClickListener(new PosterClickListener(this, story));
        updateIndex();
    }

    private void loadImage() {
        final GuillotineImageView imageView = GuillotineImageView.class.cast(
                findViewById(CardsViewIds.atom_card_poster_imageview));
        ImageLoadOptions options = createImageParams(imageView);
        // A null URL skips the request, and the image view keeps whatever drawable it already had.
        if (story.getImageUrl() != null) {
            CardManager.getInstance().loadImage(imageView,
                    Uri.parse(story.getImageUrl()), options);
        }
    }

    private ImageLoadOptions createImageParams(ImageView imageView) {
        Context context = getContext();
        DisplayMetrics dm = CardUtils.getDisplayMetrics(context);
        int cardHorizMargin = context.getResources().getDimensionPixelSize(
                Dimens.cardMargin) * 2;
        // Same width rule as GuillotineImageView: screen width minus a card margin on each side.
        int w = dm.widthPixels - cardHorizMargin;
        return CardUtils.createScaledImageOptions(context,
                imageView.getLayoutParams().height, w);
    }

    @Override
    public void unloadPage() {
        ImageView imageView = GuillotineImageView.class.cast(
                findViewById(CardsViewIds.atom_card_poster_imageview));
        // Clearing the drawable frees the bitmap and also marks the page as empty, which is what
        // loadPage checks.
        imageView.setImageDrawable(null);
        ImageLoadOptions options = createImageParams(imageView);
        // Caching is skipped before any story is set or when the URL is null or empty. The
        // dimensions match those of loadImage, so the cached copy fits the next request.
        if (story != null && !Utils.isEmptyString(story.getImageUrl())) {
            CardManager.getInstance().cacheImage(Uri.parse(story.getImageUrl()),
                    options.getDimensions());
        }
    }

    @Override
    public void loadPage() {
        ImageView imageView = GuillotineImageView.class.cast(
                findViewById(CardsViewIds.atom_card_poster_imageview));
        // Loads only when the view is empty, so a page that still shows its image is not fetched
        // twice.
        if (imageView.getDrawable() == null) {
            if (story != null && story.getImageUrl() != null) {
                loadImage();
            }
        }
    }

    private AtomStory story;
    private TextView categoryView;
}
