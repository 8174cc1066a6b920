/*
 * Callback that receives the tapped video and its row position.
 */
package com.yahoo.mobile.client.share.search.ui.contentfragment;

import com.yahoo.mobile.client.share.search.data.VideoData;

public interface VideoClickListener {
    void onVideoClick(VideoData video, int position);
}
