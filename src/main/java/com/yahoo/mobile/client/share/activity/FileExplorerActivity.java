package com.yahoo.mobile.client.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.LayoutResources;
import com.yahoo.mobile.client.share.storage.StorageUtils;
import com.yahoo.mobile.client.share.util.FileType;
import com.yahoo.mobile.client.share.util.FileTypeResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Browses the external storage folder by folder and returns the picked file's absolute path in
 * the extra selected_file_absolute_path. The extra custom_file_explorer=custom_audio_filter shows
 * audio files only.
 */
public class FileExplorerActivity extends Activity implements AdapterView.OnItemClickListener {
    static final Comparator MODIFIED_TIME_COMPARATOR = new ModifiedTimeComparator();

    private File root;
    private File currentDir;
    private boolean audioOnly;
    private ListView list;
    private final List<String> names = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.file_explorer_view);
        audioOnly = "custom_audio_filter".equals(getIntent().getStringExtra("custom_file_explorer"));
        root = StorageUtils.externalDir;
        currentDir = root;
        list = (ListView) findViewById(IdResources.fList);
        list.setOnItemClickListener(this);
        findViewById(IdResources.fBackButton).setOnClickListener(new BackButtonListener(this));
        findViewById(IdResources.bCancel).setOnClickListener(new CancelClickListener(this));
        reload();
    }

    /** Lists the current folder: folders first (ending in the separator), then files, by name. */
    void reload() {
        names.clear();
        List<String> files = new ArrayList<String>();
        File[] entries = currentDir == null ? null : currentDir.listFiles();
        if (entries != null) {
            Arrays.sort(entries);
            for (File entry : entries) {
                if (entry.isHidden()) {
                    continue;
                }
                if (entry.isDirectory()) {
                    names.add(entry.getName() + File.separator);
                } else if (!audioOnly || FileTypeResolver.getFileType(entry.getName()) == FileType.AUD) {
                    files.add(entry.getName());
                }
            }
        }
        names.addAll(files);
        list.setAdapter(new FileListAdapter(this, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = names.get(position);
        if (name.endsWith(File.separator)) {
            currentDir = new File(currentDir, removeTrailingSeparator(name));
            reload();
        } else {
            Intent data = new Intent();
            data.putExtra("selected_file_absolute_path", new File(currentDir, name).getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** Goes up one folder; at the storage root it leaves as cancelled. */
    @Override
    public void onBackPressed() {
        if (currentDir != null && root != null && !currentDir.equals(root)) {
            currentDir = currentDir.getParentFile();
            reload();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    static String removeTrailingSeparator(String name) {
        return name.endsWith(File.separator) ? name.substring(0, name.length() - File.separator.length()) : name;
    }
}
