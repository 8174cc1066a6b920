/*
 * Renders breaking-news stories as list rows with a timestamp, title, summary, tappable link and
 * stacked images. getView first hides every part of the row, then shows only the parts the story
 * has, so a recycled row never keeps stale sections. The link text is made clickable by Linkify
 * with a BreakingNewsLinkFilter that points every match at the story's link. linkUrlSpans then
 * swaps those spans for URLSpanNoUnderline. Publish times in seconds are turned into display text
 * by formatTimestamp.
 */
package com.yahoo.doubleplay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.content.Image;
import com.yahoo.doubleplay.model.content.RelatedStory;
import com.yahoo.doubleplay.view.util.ScreenMetrics;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.util.StringUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class BreakingNewsAdapter extends ArrayAdapter<RelatedStory> {

    public BreakingNewsAdapter(Context context, List<RelatedStory> breakingNews) {
        // Resource id 0 is passed because rows are inflated in getView, not by ArrayAdapter.
        super(context, 0, breakingNews);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        BreakingNewsViewHolder viewHolder;
        Resources res = getContext().getResources();

        // A new row gets a holder that caches its child views, and the holder is stored as the
        // row's tag for reuse.
        if (rowView == null) {
            // inflate the row layout from xml
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            rowView = layoutInflater.inflate(LayoutResourceIds.breaking_news_row, parent, false);
            viewHolder = new BreakingNewsViewHolder();
            viewHolder.timestampView = (TextView) rowView.findViewById(ViewIds.tvTimestamp);
            viewHolder.titleView = (TextView) rowView.findViewById(ViewIds.tvTitle);
            viewHolder.imageContainer = (LinearLayout) rowView.findViewById(ViewIds.llNewsImage);
            viewHolder.updateView = (TextView) rowView.findViewById(ViewIds.tvUpdate);
            viewHolder.linkView = (TextView) rowView.findViewById(ViewIds.tvLink);

            viewHolder.timestampView.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.updateView.setVisibility(View.GONE);
            viewHolder.linkView.setVisibility(View.GONE);
            viewHolder.imageContainer.setVisibility(View.GONE);

            rowView.setTag(viewHolder);
        } else {
            // The hide-all reset must run for recycled rows too, because they may still show
            // sections from the previous story.
            viewHolder = (BreakingNewsViewHolder) rowView.getTag();
            viewHolder.timestampView.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.updateView.setVisibility(View.GONE);
            viewHolder.linkView.setVisibility(View.GONE);
            viewHolder.imageContainer.setVisibility(View.GONE);
        }
        RelatedStory newsItem = getItem(position);

        // A null publish time leaves the timestamp hidden. The first row takes its own top-margin
        // dimension, and all other rows share another one.
        if (newsItem.getPublishedAt() != null) {
            String dateString = formatTimestamp(newsItem.getPublishedAt());
            viewHolder.timestampView.setText(dateString);
            viewHolder.timestampView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.timestampView.getLayoutParams();
            if (position == 0) {
                layoutParams.setMargins(0,
                        getContext().getResources().getDimensionPixelSize(DimenRes.breaking_news_timestamp_margin_top_first), 0, 0);
            } else {
                layoutParams.setMargins(0,
                        getContext().getResources().getDimensionPixelSize(DimenRes.breaking_news_timestamp_margin_top), 0, 0);
            }
        }
        if (StringUtils.isNotBlank(newsItem.getTitle())) {
            viewHolder.titleView.setText(newsItem.getTitle());
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(newsItem.getSummary())) {
            viewHolder.updateView.setText(newsItem.getSummary());
            viewHolder.updateView.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(newsItem.getLink())) {
            viewHolder.linkView.setText(newsItem.getLink());
            viewHolder.linkView.setLinkTextColor(res.getColor(ColorResources.hr_topic_text));
            // The pattern "." matches each character, and the filter maps every match to the
            // story's link, so the whole text links there whatever it reads. The empty scheme adds
            // no prefix.
            final Linkify.TransformFilter transformFilter = new BreakingNewsLinkFilter(this, newsItem);
            final Pattern p = Pattern.compile(".");
            Linkify.addLinks(viewHolder.linkView, p, "", null, transformFilter);
            // Must run after Linkify, which leaves the text Spannable with the URLSpans that
            // linkUrlSpans replaces.
            linkUrlSpans(viewHolder.linkView);
            viewHolder.linkView.setVisibility(View.VISIBLE);
        }
        if (newsItem.getImages() != null) {
            // Cleared first because a recycled row may still hold the previous story's images.
            viewHolder.imageContainer.removeAllViews();
            List<Image> images = newsItem.getImages();
            // Screen width minus the padding, which getDimension already returns in pixels. For
            // example, 1080 px at density 3 with 16 dp padding (48 px) gives 1080 - 48 = 1032.
            int imageWidth = (int) (ScreenMetrics.getScreenWidth(getContext())
                    - res.getDimension(DimenRes.breaking_news_row_padding));
            // Each image takes the full width and keeps its aspect ratio; for example, 800x600 at
            // width 1032 gives 600 × 1.29 = 774 px tall.
            for (Image image : images) {
                int imageHeight = (int) (image.getHeight() * ((float) imageWidth / image.getWidth()));
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                ImageView imageView = new ImageView(rowView.getContext());
                imageView.setLayoutParams(imageParams);
                float scale = res.getDisplayMetrics().density;
                // Converts dp to px with rounding: at density 3, 13 dp gives 39.5, truncated to
                // 39, and 16 dp gives 48.5, truncated to 48. The same padding is set again on each
                // loop pass.
                viewHolder.imageContainer.setPadding(0, (int) (13 * scale + 0.5f), 0, (int) (16 * scale + 0.5f));
                ImageFetcher.getInstance().load(image.getUrl(), imageView);
                viewHolder.imageContainer.addView(imageView);
            }
            viewHolder.imageContainer.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Replaces each URLSpan with a URLSpanNoUnderline over the same range and target, then sets
     * the text again so the change shows. The text must already be Spannable.
     */
    private void linkUrlSpans(final TextView textView) {
        final Spannable spannable = (Spannable) textView.getText();
        for (URLSpan urlSpan : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            final int start = spannable.getSpanStart(urlSpan);
            final int end = spannable.getSpanEnd(urlSpan);
            spannable.removeSpan(urlSpan);
            spannable.setSpan(new URLSpanNoUnderline(urlSpan.getURL()), start, end, 0);
        }
        textView.setText(spannable);
    }

    private String formatTimestamp(Long timestamp) {
        String timestampString;
        // The input is in seconds since the epoch, so multiplying by 1000 gives milliseconds.
        Long timestampInMillis = timestamp * 1000;
        Calendar timestampCalendar = Calendar.getInstance(TimeZone.getDefault());
        timestampCalendar.setTimeInMillis(timestampInMillis);
        Calendar today = Calendar.getInstance(TimeZone.getDefault());
        // A timestamp counts as the same calendar day in the default time zone only when era, year
        // and day of year all match. Then only a short time is shown; otherwise a short date and
        // time is shown, both in the default locale.
        if (today.get(Calendar.ERA) == timestampCalendar.get(Calendar.ERA)
                && today.get(Calendar.YEAR) == timestampCalendar.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == timestampCalendar.get(Calendar.DAY_OF_YEAR)) {
            timestampString = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(timestampCalendar.getTime());
        } else {
            timestampString = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(timestampCalendar.getTime());
        }
        return timestampString;
    }
}
