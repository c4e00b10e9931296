/*
 * Serves the "content_data_play" table of PlayerDatabase to other components through a content
 * provider. onCreate opens a writable database once and keeps it in mDB for insert, while query,
 * update and delete ask myDBHelper for a database on every call. Query always goes through a
 * strict SQLiteQueryBuilder limited to the columns in the projection map. Update and delete do the
 * same on Android Q and later, and call the database directly on older versions. Rows are chosen
 * only by the selection and selectionArgs arguments, and only insert sends a change notification.
 */
package com.gallelor.lotus.player_provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Objects;

public class PlayerProvider extends ContentProvider {

    // fields for my content provider
    private static final String AUTHORITY = "com.gallelor.lotus.DataPlayProvider";
    private static final String BASE_PATH = "content_play";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH);

    // integer values used in content URI
    public static final int CONTENT_PLAY = 100;
    public static final int CONTENT_PLAY_ID = 110;

    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, BASE_PATH, CONTENT_PLAY);
        // The "#" wildcard matches only a numeric segment, so ".../content_play/42" maps to
        // CONTENT_PLAY_ID and a non-numeric segment gets NO_MATCH.
        sURIMatcher.addURI(AUTHORITY, BASE_PATH + "/#", CONTENT_PLAY_ID);
    }
    /**
     * Opened in onCreate and used only by insert; the other operations fetch their own handle from
     * myDBHelper.
     */
    private SQLiteDatabase mDB;
    private PlayerDatabase myDBHelper;

    /**
     * Each column maps to itself, so names pass through unchanged. The map lists the only columns
     * the strict builder will accept in a projection, and a null projection expands to all 22 of
     * them. A new map is built on every call.
     */
    private HashMap<String, String> buildProjectionMap() {
        HashMap<String, String> projection = new HashMap<>();
        projection.put("_id", "_id");
        projection.put("movieID", "movieID");
        projection.put("urlPlay", "urlPlay");
        projection.put("name", "name");
        projection.put("year", "year");
        projection.put("cover", "cover");
        projection.put("episode_id", "episode_id");
        projection.put("currentEpisode", "currentEpisode");
        projection.put("count_episode", "count_episode");
        projection.put("currentDuration", "currentDuration");
        projection.put("thumbnail", "thumbnail");
        projection.put("type", "type");
        projection.put("currentSeason", "currentSeason");
        projection.put("count_season", "count_season");
        projection.put("countDuration", "countDuration");
        projection.put("cookie", "cookie");
        projection.put("imdbId", "imdbId");
        projection.put("subUrl", "subUrl");
        projection.put("subEncoding", "subEncoding");
        projection.put("referer", "referer");
        projection.put("indexLanguage", "indexLanguage");
        projection.put("default_data", "default_data");
        return projection;
    }

    /*
     * the delete() method deletes the row based on the selection
     * and the selection args.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        int count;
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        // SQLiteQueryBuilder.delete and update exist only from API 29, which is why older versions
        // take the direct path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("content_data_play");
            builder.setProjectionMap(buildProjectionMap());
            builder.setStrict(true);
            count = builder.delete(database, selection, selectionArgs);
        } else {
            // The selection is passed straight through, so a null selection deletes every row and
            // returns that count.
            count = database.delete("content_data_play", selection, selectionArgs);
        }
        return count;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Every URI returns null, so no MIME type is reported for any row.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id builds a URI and
        // triggers a notification.
        long row = mDB.insert("content_data_play", null, values);
        if (row > 0) {
            Uri _uri = ContentUris.withAppendedId(CONTENT_URI, row);
            Context context = getContext();
            // Throws NullPointerException if the provider has no context.
            Objects.requireNonNull(context);
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.notifyChange(_uri, null);
                return _uri;
            }
            // The row is already stored at this point, so a null return here does not mean the
            // insert failed.
            return null;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Creating the helper and opening a writable database here sets up the schema before the
        // first call. A false return marks the provider as failed to start.
        myDBHelper = new PlayerDatabase(getContext());
        mDB = myDBHelper.getWritableDatabase();
        return mDB != null;
    }
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteDatabase sqliteDatabase = myDBHelper.getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("content_data_play");
        builder.setProjectionMap(buildProjectionMap());
        builder.setStrict(true);
        // There is no grouping or having clause. The builder rejects projection columns missing
        // from the map.
        return builder.query(sqliteDatabase, projection, selection, selectionArgs, null, null, sortOrder);
    }
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        int count;
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("content_data_play");
            builder.setProjectionMap(buildProjectionMap());
            builder.setStrict(true);
            // Returns the number of rows changed; as with delete, a null selection applies to
            // every row.
            count =  builder.update(database, contentValues,selection, selectionArgs);
        } else {
            count = database.update("content_data_play", contentValues,selection, selectionArgs);
        }
        return count;
    }
}
