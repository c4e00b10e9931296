/*
 * Opens the SQLite file player_data.db at version 1 and creates its single play-data table on
 * first use. Any version bump drops that table and rebuilds it empty, so no rows survive an
 * upgrade.
 */
package com.gallelor.lotus.player_provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The store behind PlayerProvider: one content_data_play table with the columns its projection
 * names, holding the play data handed to the external player.
 */
public class PlayerDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "player_data.db";
    private static final int DATABASE_VERSION = 1;

    public PlayerDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the only key and nothing makes movieID or episode_id unique, so several rows for
        // the same title can coexist.
        db.execSQL("CREATE TABLE content_data_play (_id INTEGER PRIMARY KEY AUTOINCREMENT, movieID INTEGER,"
                + " urlPlay TEXT, name TEXT, year TEXT, cover TEXT, episode_id INTEGER, currentEpisode INTEGER,"
                + " count_episode INTEGER, currentDuration INTEGER, thumbnail TEXT, type INTEGER,"
                + " currentSeason INTEGER, count_season INTEGER, countDuration INTEGER, cookie TEXT, imdbId TEXT,"
                + " subUrl TEXT, subEncoding TEXT, referer TEXT, indexLanguage INTEGER, default_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first keeps onCreate's plain CREATE TABLE from failing on a table that already
        // exists.
        db.execSQL("DROP TABLE IF EXISTS content_data_play");
        onCreate(db);
    }
}
