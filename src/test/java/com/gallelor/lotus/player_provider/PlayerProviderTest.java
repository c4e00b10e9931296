/*
 * A single Robolectric test that drives PlayerProvider through the ContentResolver in turn:
 * insert, update by currentEpisode, query, then delete. Every test gets a fresh database, so the
 * exact counts of 1 and 0 hold only if each step touched the one inserted row.
 */
package com.gallelor.lotus.player_provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerProviderTest {

    @Test
    public void insertQueryUpdateDelete() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("urlPlay", "http://host/a.mp4");
        values.put("currentEpisode", 2);
        Uri row = resolver.insert(PlayerProvider.CONTENT_URI, values);
        // The insert must return CONTENT_URI followed by a slash and the new row's id.
        assertTrue(row.toString().startsWith(PlayerProvider.CONTENT_URI + "/"));

        // values keeps currentEpisode 2, so the update rewrites that column with the same value
        // while changing urlPlay.
        values.put("urlPlay", "http://host/b.mp4");
        assertEquals(1, resolver.update(PlayerProvider.CONTENT_URI, values, "currentEpisode = ?", new String[]{"2"}));
        // try-with-resources closes the cursor even when an assertion inside fails.
        try (Cursor cursor = resolver.query(PlayerProvider.CONTENT_URI, new String[]{"urlPlay"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("http://host/b.mp4", cursor.getString(0));
        }

        assertEquals(1, resolver.delete(PlayerProvider.CONTENT_URI, "currentEpisode = ?", new String[]{"2"}));
        // A null projection asks for every column; only the row count matters here.
        try (Cursor cursor = resolver.query(PlayerProvider.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
