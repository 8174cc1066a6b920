package android.support.v4.app;

import android.content.Context;
import android.database.Cursor;

/**
 * A fragment pager adapter over the rows of a cursor: one page per row. changeCursor swaps in a
 * new cursor, closes the old one and refreshes the pages. (The project's own class, not part of
 * the support library.)
 */
public abstract class CursorFragmentPagerAdapter extends FragmentStatePagerAdapter {

    protected final Context context;
    private Cursor cursor;

    public CursorFragmentPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        this.context = context;
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void changeCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return;
        }
        Cursor old = cursor;
        cursor = newCursor;
        notifyDataSetChanged();
        if (old != null) {
            old.close();
        }
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }
}
