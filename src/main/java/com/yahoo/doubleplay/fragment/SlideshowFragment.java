/*
 * Shows one slideshow Image at full screen width. newInstance stores the image in the arguments
 * and onCreate reads it back. onCreateView then sizes the ImageView to the screen width at the
 * image's aspect ratio before ImageLoader loads the URL into it. fadeImage sets the view's opacity
 * at once, but only after the view exists.
 */
package com.yahoo.doubleplay.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.content.Image;
import com.yahoo.doubleplay.view.util.ScreenMetrics;

public class SlideshowFragment extends Fragment {

    private ImageView imageView;
    private Image image;

    public static SlideshowFragment newInstance(Image image) {
        SlideshowFragment fragment = new SlideshowFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("photos", image);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        image = getArguments().getParcelable("photos");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The layout params changed below belong to the ImageView inside this inflated layout;
        // they are edited before the view is laid out, so no extra layout request is made.
        View detailView = inflater.inflate(LayoutResourceIds.fragment_slideshow, null);
        imageView = (ImageView) detailView.findViewById(ViewIds.ivSlide);

        int width = ScreenMetrics.getScreenWidth(getActivity());
        // Height is scaled by screen width over image width: a 1080 px screen and a 540x300 image
        // give a ratio of 2.0 and a height of 600. A zero image width makes the ratio infinite.
        float ratio = ((float) width) / image.getWidth();
        int height = (int) (image.getHeight() * ratio);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;

        ImageLoader.getInstance().displayImage(image.getUrl(), imageView);
        return detailView;
    }

    public void fadeImage(float alpha) {
        if (imageView != null) {
            // Start and end alpha are equal and the duration is zero, so opacity jumps straight to
            // alpha, and fillAfter keeps it there. Before onCreateView, imageView is null and the
            // call is ignored.
            AlphaAnimation alpha1 = new AlphaAnimation(alpha, alpha);
            alpha1.setDuration(0);
            alpha1.setFillAfter(true);
            imageView.startAnimation(alpha1);
        }
    }
}
