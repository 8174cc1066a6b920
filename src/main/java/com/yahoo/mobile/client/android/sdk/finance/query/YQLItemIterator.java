/*
 * Walks a response shaped as query, then results, then item, and stops each time the item reader
 * has an element ready, so the caller can parse it from the same reader. The depth counter records
 * how many objects are open: 1 for the root, 2 for query, 3 for results and 4 while inside item.
 * Along the way the created and lang fields inside query are stored in the public fields, and any
 * other names are skipped.
 */
package com.yahoo.mobile.client.android.sdk.finance.query;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import com.yahoo.mobile.client.android.sdk.finance.model.Identifier;
import com.yahoo.mobile.client.android.sdk.finance.model.OptionalArray;
import com.yahoo.mobile.client.android.sdk.finance.model.base.BaseModel;
import com.yahoo.mobile.client.android.sdk.finance.util.DebugLog;

import java.util.Date;

/**
 * Helper class to walk a YQL response item by item, recording the created time and language
 * along the way.
 */
public class YQLItemIterator {

    private final JsonReader reader;
    private final OptionalArray item;
    /**
     * Nesting level kept between calls to each; 0 means the root object has not been opened yet.
     */
    private int depth;

    public long createdTimeMS = 0;
    public String lang = "";

    public YQLItemIterator(JsonReader reader) {
        this.reader = reader;
        item = new OptionalArray(reader);
    }

    public final boolean each() throws IOException {
        DebugLog.d("invoked with depth=" + depth);
        if (depth == 0) {
            depth++;
            reader.beginObject();
        } else if (depth == 4) {
            if (item.each()) {
                return true;
            }
            depth--;
        }
        while (depth > 0) {
            if (reader.hasNext()) {
                String name = reader.nextName();
                Identifier id = Identifier.identify(name);
                DebugLog.d("depth=" + depth + " name=" + name + " id=" + id.identifierName);
                if (depth == 1 && id == Identifier.query) {
                    depth++;
                    reader.beginObject();
                } else if (depth == 2 && id == Identifier.results) {
                    depth++;
                    reader.beginObject();
                } else if (depth == 2 && id == Identifier.created) {
                    Date createdDate = BaseModel.stringToDate(reader.nextString());
                    // An unparsable date leaves createdTimeMS at 0, which callers treat as
                    // unknown.
                    if (createdDate != null) createdTimeMS = createdDate.getTime();
                } else if (depth == 2 && id == Identifier.lang) {
                    lang = reader.nextString();
                } else if (depth == 3 && id == Identifier.item) {
                    depth++;
                    if (item.each()) {
                        return true;
                    } else {
                        depth--;
                    }
                } else {
                    reader.skipValue();
                }
            } else {
                DebugLog.d("no more nexts; depth " + depth + "->" + (depth - 1));
                // When this level has no more names, its object is closed and the walk moves up a
                // level. At depth 0 the root is closed and each returns false.
                depth--;
                reader.endObject();
            }

        }
        DebugLog.d("no more anything");
        return false;
    }
}
