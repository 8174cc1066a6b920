/*
 * Full-screen translucent dialog fragment for voice input. onCreateView inflates the listening
 * layout, wires the microphone and cancel buttons, and may set a cropped screenshot as the
 * background. It then shows the initial status and adds a hidden AnimatedCircleView behind the
 * microphone. The caller drives the dialog through setStatusText, setVoiceLevel and the enable and
 * disable methods. Clicks go to the VoiceCallback: the mic starts listening, and cancel or pause
 * dismisses, which tells the callback to stop.
 */
package com.yahoo.mobile.client.share.search.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.resources2.ColorResources;
import com.yahoo.mobile.client.android.resources2.IdResources;
import com.yahoo.mobile.client.android.resources2.LayoutResources;
import com.yahoo.mobile.client.android.resources2.StringResources;
import com.yahoo.mobile.client.android.resources2.StyleIds;
import com.yahoo.mobile.client.share.search.api.BitmapTransformer;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.util.StateColors;
import com.yahoo.mobile.client.share.search.util.TypefaceProvider;
import com.yahoo.mobile.client.share.search.util.ViewStyler;

public class VoiceDialog extends DialogFragment implements View.OnClickListener {
	public static final String TAG = VoiceDialog.class.getSimpleName();
	private View rootView;
	private RelativeLayout dialogContainer;
	private ImageView backgroundImage;
	private TextView micButton;
	private View cancelButton;
    private String statusText;
	/** Keep the view to communicate with listening screen*/
	private AnimatedCircleView circleView;
	/**
	 * Set only by the constructors that take it; ActivityBitmapProvider and onPause cast it to
	 * Activity.
	 */
	Context context;
	
	private VoiceCallback listener;
	private BitmapProvider bitmapProvider;
	
	/**
	 * Used when the fragment is recreated, in which case context and listener stay null.
	 */
	public VoiceDialog() {
		super();
	}
	
	public VoiceDialog(Context context, VoiceCallback listener   
			) {
		this(context, listener, null);
	}
	
	@SuppressLint("ValidFragment")
	public VoiceDialog(Context context, VoiceCallback listener,
			BitmapProvider provider) {
		super();
		this.context = context;
		this.bitmapProvider = provider != null ? provider: new ActivityBitmapProvider(this);
		this.listener = listener;
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A restored instance builds no view and dismisses itself if it is already resumed;
		// onResume handles the case where it is not yet resumed.
		if (savedInstanceState != null) {
			if (isResumed()) dismiss();
			return null;
		}

		rootView = inflater.inflate(LayoutResources.yssdk_listening, container, false);
		micButton = (TextView)rootView.findViewById(IdResources.microphone);
		micButton.setText(getString(StringResources.yssdk_mic_icon));
		micButton.setTypeface(TypefaceProvider.getTypeface(context));
		micButton.setOnClickListener(this);
		
		cancelButton = rootView.findViewById(IdResources.cancel_button);
		cancelButton.setClickable(true);
		cancelButton.setOnClickListener(this);
		
		ViewStyler.applyStateColors(new StateColors(getResources().getColor(ColorResources.translucent_white), getResources().getColor(ColorResources.white)), cancelButton);
		
		dialogContainer = (RelativeLayout)rootView.findViewById(IdResources.listening_dialog);
		backgroundImage = (ImageView)rootView.findViewById(IdResources.voice_background);
		backgroundImage.setBackgroundColor(0xFBFFFFFF);
		// The screenshot background needs an enabled ImageManager, API 11 or later, a transformer
		// and a bitmap. If any one is missing, the plain background stays.
		if (ImageManager.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)  {
			BitmapTransformer t = ImageManager.getInstance().getBitmapTransformer();
			if (t != null) {
				Bitmap b = bitmapProvider.getBitmap();
				if (b != null) {
					// Passes a sixth of the screenshot's width and height: a 1080x1920 capture
					// gives 180 and 320.
					Bitmap bb =  t.cropBitmap(b, 14, b.getWidth()/6, b.getHeight()/6, true);
					if (bb != null)
					backgroundImage.setImageDrawable(new BitmapDrawable(getResources(), bb));
				}
			}
		}
		
		// dialogContainer and micButton must be set before showCircle adds the circle.
		setStatusText(getResources().getString(StringResources.yssdk_initializing));
		showCircle();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A restored instance has no listener and no view; it dismisses itself once resumed.
		if (listener == null) dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (this.getDialog() != null) {
			this.getDialog().getWindow().setWindowAnimations(StyleIds.DialogAnimationFade);
		}
	}
	
	public void showCircle() {
		// create circle view
		circleView = new AnimatedCircleView(context);
		// Stays hidden until the first voice level arrives.
		circleView.setVisibility(View.INVISIBLE);
		if (dialogContainer != null) {
			dialogContainer.addView(circleView);
			// The circle is added last and would cover the microphone, so bringing the button to
			// the front keeps it drawn and clickable above the circle.
			micButton.bringToFront();
		}
	}
	
	public void setStatusText(String text) {
        statusText = text;
        // Looks up the view in rootView, so this works only after onCreateView has run.
        TextView statusView = (TextView)rootView.findViewById(IdResources.text_listeningStatus);
        if (statusView != null) {
            statusView.setText(text);
        }
    }
	
	/**
	 * After this, setVoiceLevel does nothing until showCircle runs again.
	 */
	public void removeCircle() {
		((RelativeLayout)rootView.findViewById(IdResources.listening_dialog)).removeView(circleView);
		circleView = null;
	}
	
	
	/**
	 * Called when voice level changes
	 * @param level
	 */
	public void setVoiceLevel(float level) {  
		if (circleView != null) {
			circleView.setVisibility(View.VISIBLE);
			// The level is truncated to whole pixels of inflate.
			circleView.setInflate((int) level);
		}
	}
	
	public void disableMic() {
		micButton.setEnabled(false);
	}
	
	public void enableMic() {
		micButton.setEnabled(true);
	}
	
	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			dismiss();
		} else if (v == micButton) {
			listener.onVoiceStart();
		}
	}
	
	
	@Override
	public void onPause() {
		// Before dismissing, points the volume keys back at the ring stream.
		if (context != null) ((Activity) context).setVolumeControlStream(AudioManager.STREAM_RING);
		dismiss();
		super.onPause();
	}
	
	
	@Override
	public void dismiss() {
		// The listener, if any, is told to stop on every call, including the one from onPause. The fragment
		// is dismissed only while it is resumed.
		if (listener != null) listener.onVoiceStop();
		if (isResumed()) super.dismiss();
	}
}
