/*
 * Base class for stream cards. It holds a card type fixed at construction and a Handler supplied
 * by the parent, declares bind and reset for subclasses, and provides shared helpers. These
 * helpers fill text, author, category and saved-state animation, and build the click listeners a
 * card attaches. bindAuthor posts to the handler directly, and the content, share and bookmark
 * listeners receive it, so setParentActivityHandler must be called before bind.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.view.animation.ScaleFadeAnimation;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.views.OrbImageView;

public abstract class ContentCard extends FrameLayout {

	/**
	 * Only the constructor sets this, through the private setter, so it cannot change afterwards.
	 */
	private int cardType;
	protected Handler handler;

	public ContentCard(Context context, int myCardType) {
        super(context);
        setCardType(myCardType);
	}
	
	public void setParentActivityHandler(Handler handler) {
		this.handler = handler;
	}
	
	public int getCardType() {
		return cardType;
	}

	private void setCardType(int cardType) {
		this.cardType = cardType;
	}
	
	public abstract void bind(Content content, final int position);
	public abstract void reset();
	
    /**
     * Text longer than length keeps its first length − 1 characters plus "...". For example,
     * "Headline" with length 5 becomes "Head...", which is seven characters. Null text, or text no
     * longer than length, is returned unchanged.
     */
    public static String truncateText(final String text, final int length) {
        String truncatedText = text;
        if (truncatedText != null){
            if (truncatedText.length() > length){
                truncatedText = truncatedText.substring(0, length - 1)
                        + "...";
            }
        }
        return truncatedText;
    }
    
	protected OnClickListener createContentClickListener(
			final Content content, final CategoryFilters filters, final Handler handler
			, final int source, final Context context) {
		return new ContentClickListener(content, filters, handler, source, context);
	}
	
	/**
	 * Any animation already on the view is cancelled before the one from ScaleFadeAnimation.create
	 * starts. A VisibilityAnimationListener is given this card, the target state and the view.
	 */
	public void animateVisibility(final boolean visible, final View view){
        Animation animation = ScaleFadeAnimation.create(visible);
        if (view != null && view.getAnimation() != null) {
        	view.getAnimation().cancel();
        }
        animation.setAnimationListener(new VisibilityAnimationListener(this,
                visible, view));
        view.startAnimation(animation);
    }

	protected OnClickListener createOverflowListener(Content content,
			Handler handler, int cardPosition) {
		return new ShareButtonClickListener(content, handler, cardPosition);
	}

	protected OnClickListener createCommentsListener(Context context, final String category, final String uuid,
			final String url, final String title, final int position) {
		return new CommentsClickListener(this, uuid, category,
                url, title, position);
	}

	protected OnClickListener createBookmarkListener(final Content content, final Handler handler) {
		return new ShareBundleClickListener(this, content, handler);
	}	
	
    /**
     * The text is cleared first, so blank or null text leaves the view empty. Visibility is never
     * changed here.
     */
    protected void setTextOrHide(final TextView textView, final String text) {
        if (textView != null){
            textView.setText(null);
            if (StringUtils.isNotBlank(text)) {
                textView.setText(text);
            }
        }
    }

    protected void bindAuthor(final Content content,
			final OrbImageView authorImage, final ImageView authorSignature,
			final TextView sourceText, final boolean isAuthorFiltered) {
		
		final String authorId = content.getAuthorId();
		// A non-blank author id with author data shows the image and signature and hides the
		// source text. A non-blank id without author data leaves all three views as they were.
		if (StringUtils.isNotBlank(authorId)) {
			final AuthorData authorData = content.getAuthor();
			if (authorData != null) {
				// The images are cleared first, so the previous author's images do not show while
				// the new ones load.
				authorImage.setImageDrawable(null);
				authorSignature.setImageDrawable(null);

				// The author image load is posted to the handler, while the signature is
				// prefetched with an ImageLoadListener that targets the signature view.
				handler.post(new AuthorImageRunnable(this, authorData, authorImage));
				
				ImageFetcher.getInstance().prefetch(authorData.getSignUrl(),
						new ImageLoadListener(this, authorSignature));
				authorImage.setVisibility(View.VISIBLE);
				authorSignature.setVisibility(View.VISIBLE);
				sourceText.setVisibility(View.GONE);

				if (!isAuthorFiltered) {
					bindAuthorClickListener(authorImage, authorSignature,
							authorId, authorData);
				}
			}
		} else {
			// A blank author id shows the source text with the author name, or empty text when the
			// name is null, and hides both author views.
			this.setTextOrHide(
					sourceText,
					(content.getAuthorName() != null) ? content.getAuthorName() : "");
			sourceText.setVisibility(View.VISIBLE);
			authorImage.setVisibility(View.GONE);
			authorSignature.setVisibility(View.GONE);
		}
    }
    
    protected void bindAuthorClickListener(final View authorImage, 
    		final View authorSignature, final String authorId, final AuthorData authorData) {
		final AuthorClickListener listener = new AuthorClickListener(
				ContentCard.this, authorData, authorId);
		authorImage.setOnClickListener(listener);
		authorSignature.setOnClickListener(listener); 	
    }
    
    protected void bindCategory(final Content content,
            final CategoryFilters filters, final TextView categoryText) {
        final String category = content.getCategory();
        final ArticleMetadata feedMetadata = CategoryManager.getInstance()
                .getFeedForCategory(category, filters);
        // The category's ArticleMetadata text fills the label, and its getMargin value is used as
        // the text color.
        this.setTextOrHide(categoryText, feedMetadata.getText());
        categoryText.setTextColor(feedMetadata.getMargin());
    }
}
