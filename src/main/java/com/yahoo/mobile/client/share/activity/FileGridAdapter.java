/*
 * Grid adapter for browsing files that pairs each display name with the path at the same index. A
 * name that ends in the file separator is a folder, and its icon gets a preview from
 * FolderPreviewRunnable on the shared executor. Image files load a sized thumbnail through the
 * image cache and ThumbnailCallback. Video files get a frame made on the executor by
 * VideoThumbnailRunnable, which is cached and set through a SetBitmapRunnable posted to the view.
 * FolderPreviewRunnable reads showThumbnails and sortByModified to choose its sort order and
 * whether images count as previews.
 */
package com.yahoo.mobile.client.share.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.LayoutResources;
import com.yahoo.mobile.client.share.imagecache.DefaultImageCacheLoaderFactory;
import com.yahoo.mobile.client.share.imagecache.ImageCache;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.util.ExecutorProvider;
import com.yahoo.mobile.client.share.util.FileType;
import com.yahoo.mobile.client.share.util.FileTypeResolver;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Adapter for the file grid in browsing mode.
 * 
 */
class FileGridAdapter extends BaseAdapter {
    /**
     * names and paths are read at the same position, so they must be the same length and in the
     * same order. getCount uses only names.
     */
    private List<String> names;
    private List<String> paths;
    private LayoutInflater inflater;
    /**
     * Also decides, in FolderPreviewRunnable, whether images may serve as folder previews and
     * whether folders sort by modified time.
     */
    boolean showThumbnails;
    private ImageCache imageLoader;
    /**
     * Boxed but always set from a primitive in the constructor, so it is non-null when
     * FolderPreviewRunnable unboxes it.
     */
    Boolean sortByModified;

    public FileGridAdapter(Context context, List<String> names, List<String> paths,
            boolean showThumbnails, boolean sortByModified) {
        this.names = names;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
        this.showThumbnails = showThumbnails;
        DefaultImageCacheLoaderFactory imageCacheFactory = new DefaultImageCacheLoaderFactory();
        // Each adapter gets its own image cache from a new factory, and video frames are stored
        // there too.
        this.imageLoader = imageCacheFactory.createImageCache(context);
        this.sortByModified = sortByModified;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called from getView on the UI thread and from FolderPreviewRunnable on the executor. The
     * result arrives later in ThumbnailCallback.onLoaded, which sets the drawable. For example, a
     * view that measures 0 by 0 is requested at 512 by 512.
     */
    final void loadThumbnailAsync(ImageView view, File file) {
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        if (height == 0 || width == 0) {
            // view not measured yet, fall back to a fixed size
            height = 512;
            width = 512;
        }
        ImageLoadOptions options = new ImageLoadOptions().setHeight(height).setWidth(width);
        imageLoader.submitAsync(Uri.fromFile(file), new ThumbnailCallback(this, view), null, options);
    }

    /**
     * Runs on the executor through VideoThumbnailRunnable or FolderPreviewRunnable. On a cache
     * miss by file URI it extracts a MINI_KIND frame and stores it under that URI, so the next
     * bind of the same file skips the extraction.
     */
    final void loadVideoThumbnail(ImageView view, File file) {
        Uri fileUri = Uri.fromFile(file);
        Bitmap bitmap = imageLoader.getBitmap(fileUri);

        if (bitmap == null) {
            bitmap = ThumbnailUtils
                    .createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);

            imageLoader.putBitmap(fileUri, bitmap);
        }

        // Views must be changed on the UI thread, so setting the bitmap is posted to the view
        // rather than done here.
        view.post(new SetBitmapRunnable(this, view, bitmap));
    }

    private void scheduleVideoThumbnail(final ImageView fileIcon, final File file) {
        Executor executor = ExecutorProvider.getExecutor();
        executor.execute(new VideoThumbnailRunnable(this, fileIcon, file));
    }

    private void scheduleFolderPreview(final ImageView fileIcon, final File dir) {
        Executor executor = ExecutorProvider.getExecutor();
        executor.execute(new FolderPreviewRunnable(this, dir, fileIcon));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.file_explorer_grid_view_item, null);
        }

        final TextView nameText = (TextView) convertView.findViewById(IdResources.fName);
        final ImageView fileFolderIcon = (ImageView) convertView.findViewById(IdResources.fFolderIcon);
        final ImageView fileIcon = (ImageView) convertView.findViewById(IdResources.fIcon);

        // Recycled rows still hold the previous item's icon, so the generic file icon is set first
        // and each branch below only overrides it.
        fileIcon.setImageResource(DrawableResources.ic_file_picker_generic_file);

        final String path = paths.get(position);
        final String name = names.get(position);

        // A trailing separator marks a folder. For example, "Download/" is shown as "Downloads"
        // with the folder overlay visible.
        if (name.endsWith(File.separator)) {
            String dirName = FileExplorerActivity.removeTrailingSeparator(name); // remove
            // '/'

            if (!Utils.isEmptyString(dirName)) {
                if (dirName.equalsIgnoreCase("Download")) {
                    dirName = "Downloads";
                }

                nameText.setText(dirName);

                fileFolderIcon.setVisibility(View.VISIBLE);
                // generate folder preview item
                scheduleFolderPreview(fileIcon, new File(path));
            }
        } else if ("photo_or_gallery.path".startsWith(paths.get(position))) {
            nameText.setText(name);

            // Recycled views may have the folder overlay showing, so every non-folder branch hides
            // it.
            fileFolderIcon.setVisibility(View.GONE);
            fileIcon.setImageResource(DrawableResources.ic_file_picker_gallery_or_photo);
        } else {
            nameText.setText(name);

            fileFolderIcon.setVisibility(View.GONE);

            // Types other than IMG, MOV and AUD keep the generic icon set above. Image thumbnails
            // here do not depend on showThumbnails.
            final FileType type = FileTypeResolver.getFileType(name);

            if (FileType.IMG == type) {
                final File file = new File(path);
                loadThumbnailAsync(fileIcon, file);
            } else if (FileType.MOV == type) {
                final File file = new File(path);
                scheduleVideoThumbnail(fileIcon, file);
            } else if (FileType.AUD == type) {
                fileIcon.setImageResource(DrawableResources.ic_file_picker_music_file);
            }
        }

        return convertView;
    }
}
