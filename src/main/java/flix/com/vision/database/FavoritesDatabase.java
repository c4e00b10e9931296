/*
 * Keeps favourite channels in one table of tv_channels.db, keyed by name and url together. Adding
 * writes a row, and reading returns every row as a new ChannelItem in storage order.
 */
package flix.com.vision.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.main.core.models.ChannelItem;

/**
 * SQLite store of the favourite live TV channels.
 */
public class FavoritesDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "favorite_channels";

    public FavoritesDatabase(Context context) {
        super(context, "tv_channels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets two channels share a name or a url, but not both.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT, url TEXT, channel_group TEXT, logo TEXT, PRIMARY KEY (name, url))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFavoriteChannel(ChannelItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.name);
        values.put("url", item.url);
        values.put("channel_group", item.group);
        values.put("logo", item.logo);
        // With CONFLICT_REPLACE, adding an existing name and url overwrites its group and logo
        // instead of failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<ChannelItem> getFavoriteChannels() {
        ArrayList<ChannelItem> channels = new ArrayList<>();
        // No columns, filter or order are given, so all rows come back in storage order.
        // try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ChannelItem item = new ChannelItem();
                // Indexes 0 to 3 follow the column order of the CREATE TABLE above.
                item.name = cursor.getString(0);
                item.url = cursor.getString(1);
                item.group = cursor.getString(2);
                item.logo = cursor.getString(3);
                channels.add(item);
            }
        }
        return channels;
    }
}
