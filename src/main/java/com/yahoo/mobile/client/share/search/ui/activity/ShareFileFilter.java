/*
 * Narrows a directory listing to files whose names contain yssdk_share anywhere, ignoring both the
 * directory and the held activity.
 */
package com.yahoo.mobile.client.share.search.ui.activity;

import java.io.File;
import java.io.FilenameFilter;

class ShareFileFilter implements FilenameFilter {
    final ImageGalleryActivity activity;

    ShareFileFilter(ImageGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.contains("yssdk_share");
    }
}
