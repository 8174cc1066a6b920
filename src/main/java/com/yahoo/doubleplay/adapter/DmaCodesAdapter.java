/*
 * Lists market areas from a bundled JSON resource for selection, showing each display name and
 * marking the one whose id is stored in preferences. The constructor reads the whole raw resource
 * into a string, then parses it into an ordered id list and an id-to-name map. getCount, getItem
 * and getView all read those two collections by position. getDmaIdForName turns a shown name back
 * into its id.
 */
package com.yahoo.doubleplay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.platform.mobile.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DmaCodesAdapter extends BaseAdapter {

    /**
     * Ids in file order; position n in this list is row n.
     */
    private ArrayList<String> dmaIds;
    private HashMap<String, String> dmaNames;
    private LayoutInflater inflater;

    public DmaCodesAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both collections are filled only here, so the rows stay fixed for the adapter's
        // lifetime.
        parseDmaList(readDmaJson(context));
    }

    @Override
    public int getCount() {
        return dmaIds.size();
    }

    @Override
    public Object getItem(int position) {
        String key = dmaIds.get(position);
        return dmaNames.get(key);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResourceIds.dma_item, parent, false);
        }
        String name = String.valueOf(getItem(position));
        TextView tvDmaName = (TextView) convertView.findViewById(ViewIds.tvDmaName);
        ImageView ivSelected = (ImageView) convertView.findViewById(ViewIds.ivSelectedDma);

        tvDmaName.setText(name);

        // The stored id is mapped to its name and compared by name. With no stored id the lookup
        // yields null and no row shows the check mark.
        String localDmaName = dmaNames.get(PrefsStore.getInstance().getString(
                "key_local_news_dma_id",
                null));
        if (TextUtils.equals(name, localDmaName)) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }

        // The tag holds the display name, which getDmaIdForName can turn back into an id.
        convertView.setTag(name);
        return convertView;
    }

    private String readDmaJson(Context context) {
        InputStream inputStream = context.getResources().openRawResource(
                SvgResources.debugdmalist);
        Writer writer = new StringWriter();

        // Copies the stream in 1024-char chunks until read returns -1.
        char[] buffer = new char[1024];
        try {
            Reader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int n;
            try {
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // The underlying stream is closed here even when reading fails; this also covers the
            // reader built on it.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String result = writer.toString();
        return result;
    }

    private void parseDmaList(String dmaJson) {
        try {
            // Expects an object with a "dmas" array whose entries carry dmaId and displayName
            // strings.
            JSONObject obj = new JSONObject(dmaJson);
            JSONArray dmaArray = obj.getJSONArray("dmas");
            int dmaListLength = dmaArray.length();
            dmaIds = new ArrayList<String>(dmaListLength);
            dmaNames = new HashMap<String, String>(dmaListLength);
            for (int i = 0; i < dmaListLength; i++) {
                JSONObject dma = dmaArray.getJSONObject(i);
                Logger.d("DmaCodesAdapter", "Name:" + dma.getString("displayName") + " ID:"
                        + dma.getString("dmaId"));
                // A repeated dmaId overwrites its name but adds a second list entry, so both rows
                // show the later name. For example, ids [5, 5] with names A then B give two rows
                // reading B.
                dmaNames.put(dma.getString("dmaId"), dma.getString("displayName"));
                dmaIds.add(dma.getString("dmaId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getDmaIdForName(String dmaName) {
        // Linear scan of the map that returns the first id whose name matches, in HashMap
        // iteration order, or null when none does.
        for (Map.Entry<String, String> entry : dmaNames.entrySet()) {
            if (TextUtils.equals(dmaName, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
