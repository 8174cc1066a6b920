package com.yahoo.doubleplay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.fragment.ContentActionListener;
import com.yahoo.doubleplay.fragment.SlideshowPagerFragment;
import com.yahoo.doubleplay.model.content.Content;

/**
 * Full-screen slideshow of a stream card's images; "read more" opens the article.
 */
public class SlideshowActivity extends FragmentActivity implements ContentActionListener {

    public static void launch(Context context, SlideshowPagerFragment.SlideshowLaunchInfo info) {
        Intent intent = new Intent(context, SlideshowActivity.class);
        intent.putExtra("slideshow_launch_info", info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.activity_slideshow);
        if (savedInstanceState == null) {
            SlideshowPagerFragment.SlideshowLaunchInfo info = getIntent().getParcelableExtra("slideshow_launch_info");
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.slideshowPagerFragmentContainer, SlideshowPagerFragment.newInstance(info)).commit();
        }
    }

    @Override
    public void onContentAction(Content content, int position, boolean bookmark) {
        Intent intent = new Intent(this, SingleNewsActivity.class);
        intent.putExtra("ARTICLE_CONTENT_UUID", content.getUuid());
        startActivity(intent);
    }
}
