/*
 * Robolectric tests for CursorRecyclerAdapter. Item count and IDs follow whichever cursor is
 * current, swapCursor returns the cursor it replaced, and a cursor without an _id column is
 * refused at construction.
 */
package app.photo.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CursorRecyclerAdapterTest {

    /**
     * A bare subclass with no-op binding and no view holders, so only the base class's cursor
     * bookkeeping is under test.
     */
    static class Adapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {
        Adapter(Cursor cursor) {
            super(RuntimeEnvironment.getApplication(), cursor);
        }

        @Override
        public void bindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return null;
        }
    }

    /**
     * Each given id becomes one row with an _id column and an _data path, so IDs can be checked by
     * position.
     */
    private static MatrixCursor rows(long... ids) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
        for (long id : ids) {
            cursor.addRow(new Object[]{id, "/img/" + id + ".jpg"});
        }
        return cursor;
    }

    @Test
    public void itemsAndIdsFollowTheSwappedCursor() {
        MatrixCursor first = rows(7, 9);
        Adapter adapter = new Adapter(first);
        assertEquals(2, adapter.getItemCount());
        assertEquals(9, adapter.getItemId(1));
        // A position past the last row gives id 0 instead of throwing.
        assertEquals(0, adapter.getItemId(5));

        MatrixCursor second = rows(3);
        assertSame(first, adapter.swapCursor(second));
        // Swapping in the cursor that is already held returns null.
        assertNull(adapter.swapCursor(second));
        assertEquals(1, adapter.getItemCount());
        assertEquals(3, adapter.getItemId(0));

        // Swapping to null hands back the old cursor and leaves the adapter with zero items.
        assertSame(second, adapter.swapCursor(null));
        assertEquals(0, adapter.getItemCount());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aCursorWithoutIdColumnIsRefused() {
        // The exception must come from construction alone, before any swap or bind.
        new Adapter(new MatrixCursor(new String[]{"_data"}));
    }
}
