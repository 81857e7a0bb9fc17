// Stand-in for the device's calendar provider (com.android.providers.calendar, authority
// "com.android.calendar"), which a desktop JVM lacks: the calendars, events and reminders tables
// kept in memory. Insert gives each row a new _id; query lists a table or one row (no selection);
// delete removes one row by id, an event together with its reminders.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarProvider2 extends ContentProvider {

    private static final String[] TABLES = {"calendars", "events", "reminders"};

    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();

    @Override
    public boolean onCreate() {
        for (String table : TABLES) {
            tables.put(table, new ArrayList<>());
            lastIds.put(table, 0L);
        }
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        List<String> path = uri.getPathSegments();
        List<ContentValues> rows = path.isEmpty() ? null : tables.get(path.get(0));
        if (rows == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return rows;
    }

    /** The row id in the URI (table/#), or -1 when it names the whole table. */
    private static long rowId(Uri uri) {
        return uri.getPathSegments().size() > 1 ? ContentUris.parseId(uri) : -1;
    }

    private static void requireNoSelection(String selection) {
        if (selection != null) {
            throw new UnsupportedOperationException("selection is not supported: " + selection);
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String name = uri.getPathSegments().get(0);
        List<ContentValues> rows = table(uri);
        long id = lastIds.get(name) + 1;
        lastIds.put(name, id);
        // Values are stored as given, while the device provider rejects an event that lacks
        // calendar_id, dtstart or eventTimezone.
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, id);
        rows.add(row);
        return ContentUris.withAppendedId(Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + name), id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        requireNoSelection(selection);
        List<ContentValues> rows = table(uri);
        long id = rowId(uri);
        List<ContentValues> hits = new ArrayList<>();
        Set<String> columns = new LinkedHashSet<>();
        columns.add(BaseColumns._ID);
        for (ContentValues row : rows) {
            if (id < 0 || row.getAsLong(BaseColumns._ID) == id) {
                hits.add(row);
                columns.addAll(row.keySet());
            }
        }
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (ContentValues row : hits) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = row.get(names[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        requireNoSelection(selection);
        List<ContentValues> rows = table(uri);
        long id = rowId(uri);
        int count = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (id < 0 || rows.get(i).getAsLong(BaseColumns._ID) == id) {
                long removed = rows.remove(i).getAsLong(BaseColumns._ID);
                count++;
                if (rows == tables.get("events")) {
                    deleteReminders(removed);
                }
            }
        }
        return count;
    }

    private void deleteReminders(long eventId) {
        List<ContentValues> reminders = tables.get("reminders");
        for (int i = reminders.size() - 1; i >= 0; i--) {
            Long owner = reminders.get(i).getAsLong(CalendarContract.Reminders.EVENT_ID);
            if (owner != null && owner == eventId) {
                reminders.remove(i);
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update fails here, whereas the device provider changes calendar, event and
        // reminder rows.
        throw new UnsupportedOperationException("update is not supported");
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, unlike the device provider, which names a MIME type such as
        // vnd.android.cursor.dir/event.
        return null;
    }
}
