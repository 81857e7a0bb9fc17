/*
 * Exposes a Cursor's rows to a RecyclerView. The item count and stable ids come from the cursor
 * and its _id column, and each bind moves the cursor to the requested position before handing it
 * to the subclass's bindCursor. The constructor always has init create a content observer and a
 * data-set observer and attach them to the cursor, and swapCursor moves them to a replacement
 * cursor. cursorValid gates getItemCount, getItemId and onBindViewHolder, and the data-set
 * observer flips it when the cursor is invalidated or changes again.
 */
package app.photo.picker;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    /**
     * False with no cursor or after the cursor reports invalidation; getItemCount then returns 0.
     */
    public boolean cursorValid;
    public Cursor cursor;
    public int idColumn;
    public ChangeObserver contentObserver;
    public DataSetObserver dataSetObserver;

    /**
     * Called with the cursor already moved to the holder's position, so implementations read the
     * current row.
     */
    public abstract void bindCursor(VH viewHolder, Cursor cursor);

    public CursorRecyclerAdapter(Context context, Cursor cursor) {
        this.init(context, cursor, FLAG_REGISTER_CONTENT_OBSERVER);
    }

    /**
     * Returns the previous cursor, or null when there was none or the same cursor is passed again,
     * and does not close it, leaving that to the caller.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor != this.cursor) {
            Cursor oldCursor = null;
            if (this.cursor != null) {
                oldCursor = this.cursor;
                if (this.contentObserver != null) {
                    oldCursor.unregisterContentObserver(this.contentObserver);
                }

                if (this.dataSetObserver != null) {
                    oldCursor.unregisterDataSetObserver(this.dataSetObserver);
                }
            }

            this.cursor = newCursor;

            boolean hasCursor;
            if (newCursor != null) {
                if (this.contentObserver != null) {
                    newCursor.registerContentObserver(this.contentObserver);
                }

                if (this.dataSetObserver != null) {
                    newCursor.registerDataSetObserver(this.dataSetObserver);
                }

                // Throws IllegalArgumentException if the new cursor has no _id column.
                idColumn = newCursor.getColumnIndexOrThrow("_id");
                hasCursor = true;
            } else {
                idColumn = -1;
                hasCursor = false;
            }
            cursorValid = hasCursor;
            this.notifyDataSetChanged();

           return oldCursor;
        } else {
            return null;
        }
    }

    /**
     * Runs on each content change reported by ChangeObserver; it is empty here, so subclasses
     * override it to react.
     */
    public void onContentChanged() {
    }

    public final static int FLAG_REGISTER_CONTENT_OBSERVER = 2;

    public void init(Context context, Cursor cursor, int flags) {
        boolean cursorPresent = cursor != null;
        this.cursor = cursor;
        cursorValid = cursorPresent;
        this.context = context;
        idColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
        // A bit test, so other bits in flags are ignored and only the bit with value 2 decides
        // whether observers exist.
        if ((flags & FLAG_REGISTER_CONTENT_OBSERVER) == FLAG_REGISTER_CONTENT_OBSERVER) {
            contentObserver = new ChangeObserver();
            dataSetObserver = new DataSetChangeObserver();
        } else {
            contentObserver = null;
            dataSetObserver = null;
        }

        if (cursorPresent) {
            if (this.contentObserver != null) {
                cursor.registerContentObserver(this.contentObserver);
            }
            if (this.dataSetObserver != null) {
                cursor.registerDataSetObserver(this.dataSetObserver);
            }
        }
        // Stable ids match getItemId, which returns each row's _id, letting RecyclerView track
        // rows across data changes.
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        if (cursorValid && cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public synchronized long getItemId(int position) {
        // Returns 0 when the cursor is invalid, missing, or cannot reach the position. Being
        // synchronized on the adapter, it cannot move the cursor while a synchronized walk of it
        // is running.
        if (cursorValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(idColumn);
        }
        return 0;
    }

    @Override
    public synchronized void onBindViewHolder(VH holder, int position) {
        if (!cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        bindCursor(holder, cursor);
    }

    public class ChangeObserver extends ContentObserver {
        public ChangeObserver() {
            // Handler() binds to the looper of the thread running this constructor, so the adapter
            // must be built on a thread with a looper, and onChange runs on that thread.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }

    public class DataSetChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // A requery or data change revives the cursor, so rows become readable again and the
            // list refreshes.
            cursorValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            cursorValid = false;
            notifyDataSetChanged();
        }
    }
}
