package com.yahoo.android.sharing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.yahoo.android.sharing.layout.ProviderSelectionListener;
import com.yahoo.android.sharing.layout.ShareLayout;
import com.yahoo.android.sharing.provider.ShareProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The share dialog: the apps that take the content (ACTION_SEND, installed first, then apps to
 * install), and a row of the app's own providers (copy, like, save). A tap shares through the
 * chosen provider and closes the dialog. DEFAULT_MODE lists the apps; IMAGE_SHARE_MODE shows
 * them as a grid.
 */
public class ShareDialogFragment extends DialogFragment implements ProviderSelectionListener {
    public static final int DEFAULT_MODE = 0;
    public static final int IMAGE_SHARE_MODE = 1;

    private ShareContent content;
    private int mode = DEFAULT_MODE;
    private final List<ShareProvider> serviceProviders = new ArrayList<ShareProvider>();
    private ShareManager manager;

    public static ShareDialogFragment newInstance(ShareContent content) {
        return newInstance(content, DEFAULT_MODE);
    }

    public static ShareDialogFragment newInstance(ShareContent content, int mode) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a provider of the app itself to the dialog's row of shortcuts.
     */
    public void addShareProvider(ShareProvider provider) {
        serviceProviders.add(provider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        content = (ShareContent) getArguments().getSerializable("content");
        mode = getArguments().getInt("mode");
        View view = inflater.inflate(mode == IMAGE_SHARE_MODE ? LayoutIds.share_grid_layout : LayoutIds.share_dialog_layout,
                container, false);
        ShareLayout layout = (ShareLayout) view;
        manager = new ShareManager(getActivity(), content, null);
        manager.queryShareActivities();
        layout.setTitle(getString(StringIds.sharing_share_dialog_title));
        layout.setShareItems(manager.getShareProviders(), this);
        layout.setServiceProviders(serviceProviders, this);
        manager.loadMissingIcons(getDialog(), layout, this);
        return view;
    }

    @Override
    public void onProviderSelected(ShareProvider selectedProvider) {
        manager.prepareShareProvider(selectedProvider);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        if (manager != null) {
            manager.cancelIconLoading();
        }
        super.onDestroyView();
    }

    /**
     * Writes the bitmap to a file of that name in the pictures folder, where the app that takes
     * the share can read it. Returns the file's path, or null when it could not be written.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String fileName, Bitmap.CompressFormat format, int quality) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e("Share", "Cannot create " + dir);
            return null;
        }
        File file = new File(dir, fileName);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("Share", "Cannot write " + file, e);
            return null;
        }
        return file.getPath();
    }
}
