package com.yahoo.doubleplay.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreamProviderTest {

    private static ContentValues values(Object... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return v;
    }

    @Test
    public void streamRowsShowOnceTheirArticleIsStoredWithAuthorAndSavedState() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.bulkInsert(StreamProvider.streamUri, new ContentValues[] {
                values("cid", "a1", "username", "u", "category", "NEWS", "type", "item", "rank", 1),
                values("cid", "a2", "username", "u", "category", "NEWS", "type", "item", "rank", 2)});
        resolver.insert(StreamProvider.authorDataUri, values("author_id", "w1", "author_name", "Ann Lee"));
        resolver.insert(StreamProvider.articleUri, values("cid", "a1", "uuid", "a1", "title", "First", "author_id", "w1"));
        resolver.insert(StreamProvider.streamUri, values("cid", "a1", "username", "u", "category", "SAVED", "type", "item"));

        String[] columns = {"stream.cid", "articles.title", "author_data.author_name", "mysaves.category", "stream.status"};
        Cursor c = resolver.query(StreamProvider.streamContentUri, columns,
                "stream.category = ? and stream.username = ?", new String[] {"NEWS", "u"}, "stream.rank");
        try {
            // a2 has no article yet, so the join leaves it out; the trigger marked a1 ready
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("First", c.getString(1));
            assertEquals("Ann Lee", c.getString(2));
            assertEquals("SAVED", c.getString(3));
            assertEquals(1, c.getInt(4));
        } finally {
            c.close();
        }
        Cursor pending = resolver.query(StreamProvider.streamUri, new String[] {"status"}, "cid = ?", new String[] {"a2"}, null);
        try {
            assertTrue(pending.moveToFirst());
            assertEquals(0, pending.getInt(0));
        } finally {
            pending.close();
        }
    }
}
