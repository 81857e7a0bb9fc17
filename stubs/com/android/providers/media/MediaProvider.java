// Stand-in for the device's media store (the MediaStore content provider, authority "media"),
// which Robolectric leaves out: it answers queries on the external images table with the picture
// files it finds under the external storage, as the media scanner would have listed them. Rows
// are filtered by the query's selection (col = ? / > ? / is null, and, or, brackets) and sorted by
// its order ("col [ASC|DESC]", comma-separated).
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaProvider extends ContentProvider {

    private static final String[] COLUMNS = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE
    };

    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("bmp", "image/bmp");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        // The volume segment is not checked, so internal and external URIs both list external
        // storage, unlike the real store, whose internal volume is a separate table.
        if (path.size() < 3 || !"images".equals(path.get(1)) || !"media".equals(path.get(2))) {
            // Other tables give null here, while the real media store also answers audio, video
            // and files URIs.
            return null;
        }
        List<Object[]> rows = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), rows);
        List<Object[]> kept = new ArrayList<>();
        for (Object[] row : rows) {
            if (selection == null || selection.trim().isEmpty() || new Where(selection, selectionArgs, row).matches()) {
                kept.add(row);
            }
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            sort(kept, sortOrder);
        }
        // Without a projection only these eight columns come back, while the real store returns
        // every column of the table.
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : kept) {
            Object[] out = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                out[i] = row[column(columns[i])];
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    /**
     * Picture files under dir, depth first, in name order; _id counts from 1 in that order.
     */
    private static void scan(File dir, List<Object[]> rows) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, rows);
                continue;
            }
            String name = file.getName();
            String mime = MIME_TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
            if (mime == null) {
                continue;
            }
            File folder = file.getParentFile();
            // Ids follow the scan order, so adding a file can renumber the rest, while the real
            // store keeps each row's _id fixed.
            rows.add(new Object[]{(long) rows.size() + 1, name, file.getAbsolutePath(), file.lastModified(), file.length(),
                    String.valueOf(folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()), folder.getName(), mime});
        }
    }

    private static int column(String name) {
        for (int i = 0; i < COLUMNS.length; i++) {
            if (COLUMNS[i].equalsIgnoreCase(name.trim())) {
                return i;
            }
        }
        throw new IllegalArgumentException("no such column: " + name);
    }

    private static void sort(List<Object[]> rows, String sortOrder) {
        String[] keys = sortOrder.split(",");
        Collections.sort(rows, (a, b) -> {
            for (String key : keys) {
                String[] parts = key.trim().split("\\s+");
                int c = compare(a[column(parts[0])], b[column(parts[0])]);
                if (parts.length > 1 && parts[1].equalsIgnoreCase("DESC")) {
                    c = -c;
                }
                if (c != 0) {
                    return c;
                }
            }
            return 0;
        });
    }

    /**
     * SQL's order: null first, numbers by value, else text.
     */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
        } catch (NumberFormatException e) {
            return a.toString().compareTo(b.toString());
        }
    }

    /**
     * Evaluates a selection against one row: or / and / brackets over "col op value" and
     * "col is [not] null", values being ? (the next argument), a number or a 'text'.
     */
    private static final class Where {
        private final List<String> tokens = new ArrayList<>();
        private final String[] args;
        private final Object[] row;
        private int pos;
        private int arg;

        Where(String selection, String[] args, Object[] row) {
            this.args = args;
            this.row = row;
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("'(?:[^']|'')*'|[A-Za-z_][A-Za-z_0-9.]*|-?\\d+(?:\\.\\d+)?|<=|>=|!=|<>|[=<>()?]")
                    .matcher(selection);
            while (m.find()) {
                tokens.add(m.group());
            }
        }

        boolean matches() {
            boolean result = or();
            if (pos != tokens.size()) {
                throw new IllegalArgumentException("cannot read selection at " + tokens.get(pos));
            }
            return result;
        }

        private boolean or() {
            boolean result = and();
            while (accept("or")) {
                result |= and();
            }
            return result;
        }

        private boolean and() {
            boolean result = term();
            while (accept("and")) {
                result &= term();
            }
            return result;
        }

        private boolean term() {
            if (accept("(")) {
                boolean result = or();
                expect(")");
                return result;
            }
            Object value = row[column(next())];
            if (accept("is")) {
                boolean not = accept("not");
                expect("null");
                return (value == null) != not;
            }
            String op = next();
            Object other = operand();
            if (value == null || other == null) {
                return false;
            }
            int c = compare(value, other);
            switch (op) {
                case "=":
                    return c == 0;
                case "!=":
                case "<>":
                    return c != 0;
                case ">":
                    return c > 0;
                case "<":
                    return c < 0;
                case ">=":
                    return c >= 0;
                case "<=":
                    return c <= 0;
                default:
                    throw new IllegalArgumentException("unknown operator " + op);
            }
        }

        private Object operand() {
            String token = next();
            if (token.equals("?")) {
                return args[arg++];
            }
            if (token.startsWith("'")) {
                return token.substring(1, token.length() - 1).replace("''", "'");
            }
            return token;
        }

        private String next() {
            if (pos >= tokens.size()) {
                throw new IllegalArgumentException("selection ends too early");
            }
            return tokens.get(pos++);
        }

        private boolean accept(String token) {
            if (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(token)) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(String token) {
            if (!accept(token)) {
                throw new IllegalArgumentException("expected " + token);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI here, unlike the real store, which gives vnd.android.cursor.dir/image
        // for the images table.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes do nothing here: insert gives null and delete and update give 0, while the real
        // store adds, removes and changes rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
