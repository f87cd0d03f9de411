package com.quasania.talkativeface.activities;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' own stand-in for Android's media store (authority "media"): video rows with a path
 * and a modification time, the path-to-id lookup on the files table, deletes by id, and the
 * system's consent request for deleting rows that the app did not make.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Shared by every provider instance and by the tests; install() empties it, so rows never
     * carry over between tests.
     */
    static final List<String[]> rows = new ArrayList<>(); // id, path, date_modified
    /** Ids of rows that the app did not make: deleting one needs the user's consent. */
    static final Set<String> foreign = new HashSet<>();

    /** Registers the provider with the given videos, oldest first. */
    public static void install(String... paths) {
        rows.clear();
        foreign.clear();
        for (int i = 0; i < paths.length; i++) {
            // Ids count from 1 and times from 1000 in the order given, so a later path is newer.
            // For three paths the ids are 1 to 3 and the times 1000 to 1002.
            rows.add(new String[]{String.valueOf(i + 1), paths[i], String.valueOf(1000 + i)});
        }
        // The rows are filled before the provider is registered under "media", so they exist from
        // its first query.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /**
     * The paths in insertion order, leaving out any rows that were deleted.
     */
    public static List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (String[] row : rows) {
            paths.add(row[1]);
        }
        return paths;
    }

    /** Runs the main looper until the condition holds, giving background work time to finish. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds. It returns without failing if the
        // condition never holds, so the caller must assert.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle, so main-thread work posted by the final background step runs even when
        // the condition already held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out at a phone's size and gives the row at the position. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView binds view holders only once it is measured and laid out. Without this,
        // the lookup gives null. A position outside the 1080 by 1920 area still gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<String[]> matches = new ArrayList<>();
        for (String[] row : rows) {
            // A "_data like" selection matches any path containing the argument with its % signs
            // removed. Any other selection needs an exact path. selection and args[0] must not be
            // null.
            boolean byPath = selection.startsWith("_data like")
                    ? row[1].contains(args[0].replace("%", "")) : row[1].equals(args[0]);
            if (byPath) {
                matches.add(row);
            }
        }
        // Only a DESC order sorts newest first. Any other order keeps insertion order, oldest
        // first.
        if (sortOrder != null && sortOrder.endsWith("DESC")) {
            matches.sort((a, b) -> Long.compare(Long.parseLong(b[2]), Long.parseLong(a[2])));
        }
        for (String[] row : matches) {
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // Every column other than _id and _data gets "Pic Talk".
                values[c] = projection[c].equals("_id") ? row[0] : projection[c].equals("_data") ? row[1] : "Pic Talk";
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The row id is the last path segment, e.g. "3" for a uri ending in /3.
        String id = uri.getLastPathSegment();
        // A foreign row cannot be deleted directly. The caller has to go through the consent
        // request in call().
        if (foreign.contains(id)) {
            throw new SecurityException("not the owner of " + uri);
        }
        int before = rows.size();
        rows.removeIf(row -> row[0].equals(id));
        // The number of rows removed: 1, or 0 for an unknown id.
        return before - rows.size();
    }

    /** MediaStore.createDeleteRequest: the intent that asks the user. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // Whatever the method, the bundle holds one PendingIntent under "result", and its intent's
        // action is the method name.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
