/*
 * Supplies rows for a list of video search results. Each row shows a title, an info line and a
 * thumbnail, with its height set to a 16:9 ratio of the screen width. A ViewHolder stored as the
 * row's tag caches its child views and serves as the ImageLoader callback. That callback applies a
 * loaded image only if it still matches the row's current video. Items are appended with
 * addResults, or removed and recycled with clearVideos.
 */
package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.resources2.IdResources;
import com.yahoo.mobile.client.android.resources2.LayoutResources;
import com.yahoo.mobile.client.share.search.api.ImageLoader;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.VideoData;
import com.yahoo.mobile.client.share.search.data.callback.ViewCallback;
import com.yahoo.mobile.client.share.search.ui.view.ViewUtils;
import com.yahoo.mobile.client.share.search.util.SearchUtils;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {
    private static final String TAG = VideoAdapter.class.getSimpleName();

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * When the caller passes a list, this field holds that same list object, and getVideos returns
     * it too.
     */
    private ArrayList<VideoData> videos;
    /**
     * The query of the most recent non-null batch of results. VideoResultsTask checks its page
     * size to detect a new search.
     */
    private SearchQuery searchResult;
    /**
     * When set, getView attaches this single listener to every row it returns.
     */
    private View.OnClickListener itemClickListener;
    private ImageLoader imageLoader;
    private ViewCallback viewCallback;

    public VideoAdapter(Context context, SearchQuery sResult, ViewCallback viewCallback,
                        ArrayList<VideoData> videoItems) {
        super();
        this.context = context;
        this.searchResult = sResult;
        this.viewCallback = viewCallback;

        // A null argument becomes an empty list, so getCount and addVideo never meet a null list.
        if (videoItems == null) {
            videos = new ArrayList<>();
        } else {
            videos = videoItems;
        }

        inflater = (LayoutInflater) this.context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageManager.getInstance().getImageLoader(this.context);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    /**
     * Null items are skipped, so every stored entry can be dereferenced safely in getView and
     * clearVideos.
     */
    public void addVideo(VideoData video) {
        if (video != null) {
            videos.add(video);
        }
    }

    /**
     * A null results list leaves both the stored query and the items unchanged. Null entries
     * inside a batch are dropped by addVideo.
     */
    public void addResults(SearchQuery sResult, ArrayList<VideoData> results) {

        if (results != null) {
            searchResult = sResult;
            for (VideoData video : results) {
                addVideo(video);
            }
        }
    }

    /**
     * Calls recycle on each item before the list is emptied, so the cleared items should not be
     * used again.
     */
    public void clearVideos() {
        for (VideoData video : videos) {
            video.recycle();
        }
        videos.clear();
    }


    @Override
    public int getCount() {
        return videos.size();
    }


    @Override
    public Object getItem(int arg0) {
        return getVideo(arg0);
    }

    /**
     * Returns the video at the given position, or null if there is none.
     */
    public VideoData getVideo(int pos) {
        VideoData video = null;

        // Any position at or past the end yields null rather than an exception.
        if (videos.size() > pos) {
            video = videos.get(pos);
        }

        return video;
    }

    public SearchQuery getSearchResult() {
        return searchResult;
    }

    public ArrayList<VideoData> getVideos() {
        return videos;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The callback runs before binding and gets the raw convertView, which is null for a row
        // about to be inflated.
        if (this.viewCallback != null) {
            this.viewCallback.onItemBind(this, position, convertView, getSearchResult());
        }

        View view = convertView;
        VideoData video = getVideo(position);
        ViewHolder holder;
        // A fresh row is inflated without attaching it to the parent. Its holder and fixed height
        // are set up once here.
        if (convertView == null) {
            view = inflater.inflate(LayoutResources.yssdk_video_list_item, parent, false);
            holder = new ViewHolder(this);
            holder.video = video;
            holder.imageView = (ImageView) view.findViewById(IdResources.image_item);
            holder.backgroundView = (ImageView) view.findViewById(IdResources.image_background);
            holder.infoView = (TextView) view.findViewById(IdResources.info);
            holder.titleView = (TextView) view.findViewById(IdResources.title);
            holder.urlView = (TextView) view.findViewById(IdResources.view_url);
            view.setTag(holder);

            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
            // The height is the screen width divided by 16/9. For example, a width of 1080 gives
            // 607 after the cast.
            layoutParams.height = (int) (ViewUtils.getScreenWidth(context) /
                    (16.0f / 9.0f));
            view.setLayoutParams(layoutParams);
        } else {
            // A recycled row keeps its holder from the tag. Any cached view reference that is
            // still null is looked up again.
            holder = (ViewHolder) view.getTag();
            if (holder.titleView == null) {
                holder.titleView = (TextView) convertView.findViewById(IdResources.title);
            }
            if (holder.infoView == null) {
                holder.infoView = (TextView) convertView.findViewById(IdResources.info);
            }
            if (holder.urlView == null) {
                holder.urlView = (TextView) convertView.findViewById(IdResources.view_url);
            }
            if (holder.imageView == null) {
                holder.imageView = (ImageView) convertView.findViewById(IdResources.image_item);
            }
            if (holder.backgroundView == null) {
                holder.backgroundView = (ImageView) convertView.findViewById(IdResources.image_background);
            }
        }
        // Pointing the holder at the new item makes ViewHolder ignore late image loads still under
        // way for the row's previous video.
        holder.video = video;
        if (video != null) {
            holder.titleView.setText(Html.fromHtml(video.getTitle()));
        }

        // The author appears only when the source is non-empty. For example, author A, source S
        // and description D give "A | S | D", while an empty source with description D gives just
        // "D".
        String info = "";
        if (video != null) {
            if (video.getSource() != null && !video.getSource().equals("")) {
                info = video.getAuthor() + " | " + video.getSource();
            }

            if (video.getDescription() != null) {
                String description = video.getDescription();
                if (description != null && !description.equals("")) {
                    if (info.length() > 0) {
                        info += " | ";
                    }
                    info += description;
                }
            }
            holder.infoView.setText(info);

            // clear old bitmap before loading a new one
            holder.imageView.setImageDrawable(null);
            // Images load only when SearchUtils allows it; otherwise the image stays cleared.
            if (SearchUtils.shouldLoadImages(context)) {
                bindImage(holder.imageView, holder.backgroundView, video, position, convertView);
            }
        }
        holder.imageView.setAdjustViewBounds(true);

        // ClickableVideoAdapter replaces this listener right after super.getView returns.
        if (this.itemClickListener != null) {
            view.setOnClickListener(itemClickListener);
        }

        return view;
    }

    /**
     * Starts loading the thumbnail for one item, with the ViewHolder kept in the image view's tag
     * as the load callback.
     */
    protected void bindImage(ImageView imageView, ImageView backgroundView, VideoData item, int position, View view) {
        // Reuses the holder stored on the image view if there is one, and creates a new holder
        // otherwise.
        ViewHolder holder = (ViewHolder) imageView.getTag();

        // getView passes the original convertView, which is null for a newly inflated row. In that
        // case a separate item layout is inflated only to carry the tag.
        if (view == null) {
            view = inflater.inflate(LayoutResources.yssdk_justified_item, null);
        }

        if (holder == null) {
            holder = new ViewHolder(this);
        }
        holder.imageView = imageView;
        holder.backgroundView = backgroundView;
        holder.video = item;
        holder.position = position;

        // assign instance vars before dispatching image loading callback
        view.setTag(holder);
        holder.imageView.setTag(holder);
        // This same URL string is compared case-insensitively with the loaded URI in
        // ViewHolder.onImageLoadedWithUri.
        Uri imageUri = Uri.parse(item.getUrl());

        imageView.clearAnimation();
        // A drawable returned at once is applied here. A null result leaves the image cleared
        // until the holder's callback sets it.
        Drawable drawable = imageLoader.loadDrawable(imageUri, holder);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
