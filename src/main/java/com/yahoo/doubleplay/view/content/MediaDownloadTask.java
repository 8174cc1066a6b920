/*
 * Background task that downloads a media file into the app's cache directory under a given name.
 * It writes to a name with a _temp suffix and renames the file to the final name only after the
 * whole stream has been copied. If the files in the cache already exceed a size limit, it clears
 * the whole cache directory first. Failures are logged, not thrown, and the task returns null.
 */
package com.yahoo.doubleplay.view.content;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

class MediaDownloadTask extends AsyncTask<String, Void, Void> {
    final MagazineArticleView view;

    MediaDownloadTask(MagazineArticleView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(String... sURl) {
        URL url;
        URLConnection connection;
        FileOutputStream output = null;
        InputStream input = null;
        File cinemagraphFile = null;
        boolean completed = false;

        String contentType = "_temp";
        try {
            File cacheDirectory = this.view.getContext().getCacheDir();
            long cacheSize = computeCacheSize(cacheDirectory);
            // File lengths are summed in bytes, and above 20970000 every entry in the cache
            // directory is deleted, not only earlier media.
            if (cacheSize > 20970000L) {
                deleteFiles(cacheDirectory);
            }
            cinemagraphFile = new File(this.view.getContext().getCacheDir().
                    toString() + "/" + sURl[1] + contentType);
            // When a leftover temporary file already exists nothing is fetched, and the finally
            // block deletes it because completed stays false.
            if (!cinemagraphFile.exists()) {
                url = new URL((sURl[0]));
                connection = url.openConnection();
                connection.connect();
                input = connection.getInputStream();
                output = new FileOutputStream(cinemagraphFile);
                // Copies in 16384-byte chunks until read reports the end of the stream.
                byte data[] = new byte[16384];
                int count;
                while ((count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                }
                // The final name is given only after a full copy, and a failed rename leaves
                // completed false so the temporary file is removed.
                if (!cinemagraphFile.renameTo(new File(cacheDirectory, sURl[1]))) {
                    Log.d("MagazineArticleView", "Unable to rename downloaded media file");
                } else {
                    completed = true;
                }
            }
        } catch (MalformedURLException e) {
            Log.e("MagazineArticleView", "Invalid url while trying to fetch the cinemagraph");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("MagazineArticleView", "IOException while trying to fetch the cinemagraph");
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("MagazineArticleView", "Exception while trying to fetch the cinemagraph");
            e.printStackTrace();
        } finally {
            // the temporary file is only removed when the download did not finish
            if (!completed && cinemagraphFile != null && !cinemagraphFile.delete()) {
                Log.d("MagazineArticleView", "Failed to delete file");
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                Log.e("MagazineArticleView", "Failed to close file");
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Log.e("MagazineArticleView", "Failed to close input stream");
            }
        }
        return null;
    }

    private void deleteFiles(File cacheDirectory) {
        File[] files = cacheDirectory.listFiles();
        for (File file: files) {
            if (!file.delete()) {
                Log.e("MagazineArticleView", "Failed to delete file");
            }
        }
    }

    private long computeCacheSize(File cacheDirectory) {
        long sizeInDirectory = 0;
        File[] files = cacheDirectory.listFiles();
        for (File file : files) {
            // Only plain files count, so the contents of subdirectories are not added.
            if (file.isFile()) {
                sizeInDirectory += file.length();
            }
        }
        return sizeInDirectory;
    }
}
