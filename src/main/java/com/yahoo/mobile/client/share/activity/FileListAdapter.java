/*
 * List adapter that picks each row's label and icon from the name string alone. Names ending in
 * the file separator are folders, with special icons for the standard music-like and download
 * directories. Other names are first compared, ignoring case, against localized strings for the
 * take-photo, take-video, images, videos, audio and dropbox entries. Any remaining name gets an
 * icon chosen by FileTypeResolver.
 */
package com.yahoo.mobile.client.share.activity;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.LayoutResources;
import com.yahoo.mobile.client.android.attrs.StringResources;
import com.yahoo.mobile.client.share.util.FileType;
import com.yahoo.mobile.client.share.util.FileTypeResolver;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;
import java.util.List;

/**
 * Adapter for the file list in fs browsing mode.
 * 
 */
class FileListAdapter extends BaseAdapter {
    /**
     * Used to look up the localized entry labels each time a row is bound.
     */
    private Context context;
    private List<String> names;
    private LayoutInflater inflater;

    public FileListAdapter(Context context, List<String> names) {
        this.names = names;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When a view is recycled, every branch except a folder whose name trims to empty sets
        // both the text and the icon, overwriting the old row.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.file_explorer_view_item, null);
        }

        final String name = names.get(position);

        if (name.endsWith(File.separator)) {
            // For example, "Music/" becomes "Music" before it is compared with the standard
            // directory names.
            String dirName = FileExplorerActivity.removeTrailingSeparator(name); // remove '/'

            if (!Utils.isEmptyString(dirName)) {
                // Only the label is rewritten; the icon checks below use the raw dirName. For
                // example, "download/" shows "Downloads" and matches DIRECTORY_DOWNLOADS ignoring
                // case, so it gets the downloads icon.
                String displayName = dirName.equalsIgnoreCase("Download") ? "Downloads" : dirName;

                ((TextView) convertView.findViewById(IdResources.fName)).setText(displayName);
                // The Music, Alarms, Ringtones and Notifications directories all share the music
                // folder icon.
                if (Environment.DIRECTORY_MUSIC.equalsIgnoreCase(dirName)
                        || Environment.DIRECTORY_ALARMS.equalsIgnoreCase(dirName)
                        || Environment.DIRECTORY_RINGTONES.equalsIgnoreCase(dirName)
                        || Environment.DIRECTORY_NOTIFICATIONS.equalsIgnoreCase(dirName)) {
                    ((ImageView) convertView.findViewById(IdResources.fIcon))
                            .setImageResource(DrawableResources.ic_file_picker_music_folder);
                } else if (Environment.DIRECTORY_DOWNLOADS.equalsIgnoreCase(dirName)) {
                    ((ImageView) convertView.findViewById(IdResources.fIcon))
                            .setImageResource(DrawableResources.ic_file_picker_downloads_folder);
                } else {
                    ((ImageView) convertView.findViewById(IdResources.fIcon))
                            .setImageResource(DrawableResources.ic_file_picker_generic_folder);
                }
            }
        } else {
            ((TextView) convertView.findViewById(IdResources.fName)).setText(name);

            // The special entries are checked before the file type, so a name equal to one of
            // these labels gets the special icon even if it has a media extension.
            if (context.getString(StringResources.take_photo).equalsIgnoreCase(name)) {
                ((ImageView) convertView.findViewById(IdResources.fIcon))
                        .setImageResource(DrawableResources.ic_file_picker_take_picture);
            } else if (context.getString(StringResources.take_video).equalsIgnoreCase(name)) {
                ((ImageView) convertView.findViewById(IdResources.fIcon))
                        .setImageResource(DrawableResources.ic_file_picker_take_video);
            } else if (context.getString(StringResources.images_folder).equalsIgnoreCase(name)) {
                ((ImageView) convertView.findViewById(IdResources.fIcon))
                        .setImageResource(DrawableResources.ic_file_picker_picture_folder);
            } else if (context.getString(StringResources.videos_folder).equalsIgnoreCase(name)) {
                ((ImageView) convertView.findViewById(IdResources.fIcon))
                        .setImageResource(DrawableResources.ic_file_picker_movies_folder);
            } else if (context.getString(StringResources.audio_folder).equalsIgnoreCase(name)) {
                ((ImageView) convertView.findViewById(IdResources.fIcon))
                        .setImageResource(DrawableResources.ic_file_picker_music_folder);
            } else if (context.getString(StringResources.dropbox_title).equalsIgnoreCase(name)) {
                ((ImageView) convertView.findViewById(IdResources.fIcon))
                        .setImageResource(DrawableResources.ic_file_picker_dropbox);
            } else {
                // Falls back to an icon by type, and any type other than image, audio or video
                // gets the generic file icon.
                final FileType type = FileTypeResolver.getFileType(name);

                if (FileType.IMG == type) {
                    ((ImageView) convertView.findViewById(IdResources.fIcon))
                            .setImageResource(DrawableResources.ic_file_picker_image_file);
                } else if (FileType.AUD == type) {
                    ((ImageView) convertView.findViewById(IdResources.fIcon))
                            .setImageResource(DrawableResources.ic_file_picker_music_file);
                } else if (FileType.MOV == type) {
                    ((ImageView) convertView.findViewById(IdResources.fIcon))
                            .setImageResource(DrawableResources.ic_file_picker_movie_file);
                } else {
                    ((ImageView) convertView.findViewById(IdResources.fIcon))
                            .setImageResource(DrawableResources.ic_file_picker_generic_file);
                }
            }
        }

        return convertView;
    }
}
