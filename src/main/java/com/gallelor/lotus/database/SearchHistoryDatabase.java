/*
 * Keeps search keywords in a SQLite table named keyword, with one row per distinct text.
 * addKeyword writes into the UNIQUE column with replace-on-conflict, so saving a keyword that
 * already exists drops its old row and inserts a fresh one with a higher _id. getKeywords orders
 * rows by _id descending, which puts that keyword on top. The schema is version 1 and is created
 * the first time the database is opened.
 */
package com.gallelor.lotus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** Saved search keywords; saving one again moves it to the front. */
public class SearchHistoryDatabase extends SQLiteOpenHelper {

    public SearchHistoryDatabase(Context context) {
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on keyword turns a repeated save into a replace instead of a second row.
        // AUTOINCREMENT never reuses an _id from a deleted row, so the replacing row sorts after
        // every earlier one.
        db.execSQL("CREATE TABLE keyword (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addKeyword(String keyword) {
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        // CONFLICT_REPLACE deletes the clashing row before inserting. For example, saving "cats",
        // then "dogs", then "cats" leaves cats with _id 3 and dogs with _id 2, so getKeywords
        // returns cats, dogs.
        getWritableDatabase().insertWithOnConflict("keyword", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The last saved keywords, newest first. */
    public ArrayList<String> getKeywords(int limit) {
        ArrayList<String> keywords = new ArrayList<>();
        // limit is passed as the SQL LIMIT text. Try-with-resources closes the cursor even when
        // reading throws.
        try (Cursor c = getReadableDatabase().query("keyword", new String[]{"keyword"}, null, null, null, null,
                "_id DESC", String.valueOf(limit))) {
            while (c.moveToNext()) {
                keywords.add(c.getString(0));
            }
        }
        return keywords;
    }
}
