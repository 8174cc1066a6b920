/*
 * Executor task that picks a preview for one folder cell in the grid. It lists and sorts the
 * folder, then hands the first eligible file to the adapter's thumbnail loaders and stops there.
 */
package com.yahoo.mobile.client.share.activity;

import android.widget.ImageView;

import com.yahoo.mobile.client.share.util.FileType;
import com.yahoo.mobile.client.share.util.FileTypeResolver;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;
import java.util.Arrays;

/**
 * Shows the first image or video of a folder as its preview.
 */
class FolderPreviewRunnable implements Runnable {
    final FileGridAdapter adapter;
    final File folder;
    final ImageView view;

    FolderPreviewRunnable(FileGridAdapter a, File f, ImageView v) {
        adapter = a;
        folder = f;
        view = v;
    }

    @Override
    public void run() {
        // A null folder, or one that cannot be listed, gives null, and the empty-array check then
        // skips all work.
        final File[] files = (folder == null) ? null : folder.listFiles();

        if (!Utils.isEmptyArray(files)) {
            // Natural path order is used only when both flags are off; showThumbnails alone is
            // enough to sort newest first.
            if (!adapter.showThumbnails && !adapter.sortByModified) {
                Arrays.sort(files);
            } else {
                Arrays.sort(files, FileExplorerActivity.MODIFIED_TIME_COMPARATOR);
            }

            for (final File file : files) {
                // Hidden files and subfolders never become previews.
                if (file.isHidden() || file.isDirectory()) {
                    continue;
                }

                final FileType type = FileTypeResolver.getFileType(file.getName());

                // Images count only when thumbnails are on, while videos always count. For
                // example, with thumbnails off and name order, a folder holding a.jpg and b.mp4
                // uses b.mp4.
                if (adapter.showThumbnails && FileType.IMG == type) {
                    adapter.loadThumbnailAsync(view, file);
                    break;
                }

                if (FileType.MOV == type) {
                    adapter.loadVideoThumbnail(view, file);
                    break;
                }
            }
        }
    }
}
