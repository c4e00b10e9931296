/*
 * A single SQLite helper holds six tables: pushes, watched episodes, watched movies, recent plays,
 * watchlist and collection. Writes use insert-or-replace on each table's primary key, so saving a
 * key again overwrites its row. Lists come back by descending rowid, which puts the latest insert
 * first. Every cursor is closed through try-with-resources.
 */
package com.gallelor.lotus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gallelor.lotus.model.PushModel;
import com.gallelor.lotus.model.Recent;

import java.util.ArrayList;

/**
 * The app's store: received pushes, watched episodes and movies, recently played titles (one row
 * per title, the latest play), the local watchlist and the collection.
 */
public class PushDatabase extends SQLiteOpenHelper {

    public PushDatabase(Context context) {
        // Database file "lotus.db", schema version 1.
        super(context, "lotus.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // push has no primary key, so adding the same push twice stores two rows.
        db.execSQL("CREATE TABLE push (id TEXT, title TEXT, content TEXT, type INTEGER, year TEXT)");
        // type is not part of the key, so saving the same show, season and episode again with
        // another type replaces the row.
        db.execSQL("CREATE TABLE watched_episode (id TEXT, type INTEGER, season INTEGER, episode INTEGER, PRIMARY KEY (id, season, episode))");
        db.execSQL("CREATE TABLE watched_movie (id TEXT PRIMARY KEY, type INTEGER)");
        // The key (id, type) holds one play per title. A show keeps only its latest episode, and
        // episode_id records which one it is.
        db.execSQL("CREATE TABLE recent (id TEXT, type INTEGER, name TEXT, year TEXT, episode_id TEXT, episode_pos INTEGER,"
                + " season INTEGER, play_pos INTEGER, duration INTEGER, PRIMARY KEY (id, type))");
        db.execSQL("CREATE TABLE watchlist (id TEXT, type INTEGER, title TEXT, thumb TEXT, year TEXT, des TEXT, backdrop TEXT, PRIMARY KEY (id, type))");
        // Only membership is stored, one row per id and type.
        db.execSQL("CREATE TABLE collection (id TEXT, type INTEGER, PRIMARY KEY (id, type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addPush(PushModel push) {
        ContentValues values = new ContentValues();
        values.put("id", push.getId());
        values.put("title", push.getTitle());
        values.put("content", push.getContent());
        values.put("type", push.getType());
        values.put("year", push.getYear());
        // A plain insert, with no conflict rule needed because the table has no key.
        getWritableDatabase().insert("push", null, values);
    }

    /** Stored pushes, newest first. */
    public ArrayList<PushModel> getPushes() {
        ArrayList<PushModel> pushes = new ArrayList<>();
        // rowid grows with each insert, so sorting it DESC lists the newest push first.
        try (Cursor c = getReadableDatabase().query("push", null, null, null, null, null, "rowid DESC")) {
            while (c.moveToNext()) {
                PushModel push = new PushModel();
                push.setId(c.getString(c.getColumnIndexOrThrow("id")));
                push.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                push.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                push.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                push.setYear(c.getString(c.getColumnIndexOrThrow("year")));
                pushes.add(push);
            }
        }
        return pushes;
    }

    public boolean isEpisodeWatched(String showId, int season, int episode) {
        // The numbers are bound as text. SQLite applies the columns' INTEGER affinity, so "3"
        // matches a stored 3.
        return exists("watched_episode", "id = ? AND season = ? AND episode = ?", showId, String.valueOf(season), String.valueOf(episode));
    }

    public void addWatchedEpisode(String showId, int type, int season, int episode) {
        ContentValues values = new ContentValues();
        values.put("id", showId);
        values.put("type", type);
        values.put("season", season);
        values.put("episode", episode);
        getWritableDatabase().insertWithOnConflict("watched_episode", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeWatchedEpisode(String showId, int season, int episode) {
        getWritableDatabase().delete("watched_episode", "id = ? AND season = ? AND episode = ?",
                new String[]{showId, String.valueOf(season), String.valueOf(episode)});
    }

    public void markMovieWatched(String movieId, int type) {
        ContentValues values = new ContentValues();
        values.put("id", movieId);
        values.put("type", type);
        // A second mark for the same id replaces the row, which leaves at most one row per movie.
        getWritableDatabase().insertWithOnConflict("watched_movie", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isMovieWatched(String movieId) {
        // Matches by id alone, whatever type was stored.
        return exists("watched_movie", "id = ?", movieId);
    }

    public void removeMovieWatched(String movieId) {
        getWritableDatabase().delete("watched_movie", "id = ?", new String[]{movieId});
    }

    /** Stores the latest play of a title, replacing the title's earlier one. */
    public void saveRecent(Recent recent) {
        ContentValues values = new ContentValues();
        values.put("id", recent.getId());
        values.put("type", recent.getType());
        values.put("name", recent.getName());
        values.put("year", recent.getYear());
        values.put("episode_id", recent.getEpisode_id());
        values.put("episode_pos", recent.getEpisodePos());
        values.put("season", recent.getCurrentSeason());
        values.put("play_pos", recent.getPlayPos());
        values.put("duration", recent.getDuration());
        // REPLACE deletes the old row of this id and type and inserts a new one with a fresh
        // rowid. That is what moves a replayed title to the top of getRecents.
        getWritableDatabase().insertWithOnConflict("recent", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored play of an episode, or null. */
    public Recent getRecent(String episodeId) {
        // Several titles could share an episode_id. In that case the one with the highest rowid,
        // the latest saved, is returned.
        ArrayList<Recent> recents = queryRecent("episode_id = ?", new String[]{episodeId});
        return recents.isEmpty() ? null : recents.get(0);
    }

    /** Recently played titles, latest first. */
    public ArrayList<Recent> getRecents() {
        return queryRecent(null, null);
    }

    public void deleteRecent(String id, int type) {
        getWritableDatabase().delete("recent", "id = ? AND type = ?", new String[]{id, String.valueOf(type)});
    }

    /**
     * A null selection with null args reads every row. The rows are always sorted by rowid DESC,
     * so the latest saved comes first.
     */
    private ArrayList<Recent> queryRecent(String selection, String[] args) {
        ArrayList<Recent> recents = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("recent", null, selection, args, null, null, "rowid DESC")) {
            while (c.moveToNext()) {
                Recent recent = new Recent();
                recent.setId(c.getString(c.getColumnIndexOrThrow("id")));
                recent.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                recent.setName(c.getString(c.getColumnIndexOrThrow("name")));
                recent.setYear(c.getString(c.getColumnIndexOrThrow("year")));
                recent.setEpisode_id(c.getString(c.getColumnIndexOrThrow("episode_id")));
                recent.setEpisodePos(c.getInt(c.getColumnIndexOrThrow("episode_pos")));
                recent.setCurrentSeason(c.getInt(c.getColumnIndexOrThrow("season")));
                recent.setPlayPos(c.getInt(c.getColumnIndexOrThrow("play_pos")));
                recent.setDuration(c.getInt(c.getColumnIndexOrThrow("duration")));
                recents.add(recent);
            }
        }
        return recents;
    }

    public void addToWatchlist(String id, String title, String thumb, String year, String description, String backdrop, int type) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("type", type);
        values.put("title", title);
        values.put("thumb", thumb);
        values.put("year", year);
        values.put("des", description);
        values.put("backdrop", backdrop);
        // The key is id with type, so the same id can be listed once as a movie and once as a
        // show.
        getWritableDatabase().insertWithOnConflict("watchlist", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isInWatchlist(String id, int type) {
        return exists("watchlist", "id = ? AND type = ?", id, String.valueOf(type));
    }

    public void removeFromWatchlist(String id, int type) {
        getWritableDatabase().delete("watchlist", "id = ? AND type = ?", new String[]{id, String.valueOf(type)});
    }

    public void addToCollection(String id, int type) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("type", type);
        getWritableDatabase().insertWithOnConflict("collection", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isInCollection(String id, int type) {
        return exists("collection", "id = ? AND type = ?", id, String.valueOf(type));
    }

    /**
     * moveToFirst returns true exactly when the query matched at least one row, and
     * try-with-resources closes the cursor either way.
     */
    private boolean exists(String table, String selection, String... args) {
        try (Cursor c = getReadableDatabase().query(table, null, selection, args, null, null, null)) {
            return c.moveToFirst();
        }
    }
}
