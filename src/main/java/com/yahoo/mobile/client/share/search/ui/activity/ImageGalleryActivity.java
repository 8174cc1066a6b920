package com.yahoo.mobile.client.share.search.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.data.PhotoData;
import com.yahoo.mobile.client.share.search.ui.view.ImageViewListener;
import com.yahoo.mobile.client.share.search.util.Analytics;
import com.yahoo.mobile.client.share.search.util.BuildConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the image results one at a time, full screen: swipe for the next or previous photo, tap
 * to show or hide the header (source, author) and footer (size, source). The photos and the one
 * to start at come in the intent (EXTRA_PHOTOS, EXTRA_POSITION).
 */
public class ImageGalleryActivity extends Activity implements ImageViewListener {
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_POSITION = "position";

    ViewPager viewPager;
    GalleryPagerAdapter galleryAdapter;
    int lastPagePosition;
    boolean pageChanged;
    View headerView;
    View footerView;
    TextView sourceTextView;
    TextView authorTextView;
    TextView sizeTextView;
    TextView footerSourceTextView;
    int systemUiFlags;
    int windowFlags;
    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yssdk_image_gallery);
        headerView = findViewById(R.id.gallery_header);
        footerView = findViewById(R.id.gallery_footer);
        sourceTextView = (TextView) findViewById(R.id.gallery_source);
        authorTextView = (TextView) findViewById(R.id.gallery_author);
        sizeTextView = (TextView) findViewById(R.id.gallery_size);
        footerSourceTextView = (TextView) findViewById(R.id.gallery_footer_source);
        progressView = findViewById(R.id.gallery_progress);

        ArrayList<PhotoData> photos = getIntent().getParcelableArrayListExtra(EXTRA_PHOTOS);
        galleryAdapter = new GalleryPagerAdapter(this, photos == null ? new ArrayList<PhotoData>() : photos);
        viewPager = (ViewPager) findViewById(R.id.gallery_pager);
        viewPager.setAdapter(galleryAdapter);
        PageChangeListener pageListener = new PageChangeListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        lastPagePosition = position;
        viewPager.setCurrentItem(position, false);
        GestureDetector detector = new GestureDetector(this, new GestureTapListener(this));
        viewPager.setOnTouchListener(new GestureTouchListener(this, detector));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        new Handler().post(new HideKeyboardRunnable(this));
        // setCurrentItem does not report the first page: show its labels now.
        pageListener.onPageSelected(position);
    }

    /** "Size: 480 X 640, caption" */
    String formatSizeLabel(String sizeLabel) {
        return getString(R.string.yssdk_image_size, sizeLabel);
    }

    void onPageForward(PhotoData photo) {
        logPage("forward", photo);
    }

    void onPageBackward(PhotoData photo) {
        logPage("backward", photo);
    }

    private void logPage(String direction, PhotoData photo) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("direction", direction);
        params.put("position", String.valueOf(photo == null ? -1 : photo.getPosition()));
        Analytics.logEvent(this, "image_gallery_swipe", params);
    }

    void onImageLoading() {
        progressView.setVisibility(View.VISIBLE);
    }

    void onImageLoaded() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onImageChanged(ImageView imageView) {
        if (imageView.getDrawable() != null) {
            onImageLoaded();
        }
    }

    /** A tap hides the header, footer and system bars, or brings them back. */
    void onSingleTap() {
        if (headerView.getVisibility() == View.VISIBLE) {
            if (BuildConfig.supportsImmersiveMode) {
                systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            } else {
                systemUiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }
            headerView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        } else {
            systemUiFlags = 0;
            headerView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        }
        getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
    }
}
