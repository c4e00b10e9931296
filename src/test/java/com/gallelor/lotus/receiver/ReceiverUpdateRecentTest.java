/*
 * Robolectric tests for the broadcasts handled by ReceiverUpdateRecent and its related code. A
 * tplayer refresh copies rows from RecentProvider into PushDatabase, marks the movie watched and
 * sends it to the server's history; an empty provider must still get its cursor closed.
 * favorite_notif goes to the local watchlist when signed out and to the server when signed in. A
 * plain refresh imports recent.txt and checks it in. send runs receivers on the idled main looper,
 * so local effects can be checked at once, while server effects are awaited.
 */
package com.gallelor.lotus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.gallelor.lotus.StubServerRule;
import com.gallelor.lotus.database.PushDatabase;
import com.tplayer.RecentProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ReceiverUpdateRecentTest {
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * JUnit builds a new instance for every test, so each test gets its own handle on that test's
     * fresh database.
     */
    private final PushDatabase db = new PushDatabase(RuntimeEnvironment.getApplication());

    private void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before send
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same polling as in the messaging test, but with a 5-second limit; it fails the test when
     * time runs out.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void playerRecentIsSavedMarkedWatchedAndSentToHistory() throws Exception {
        server.signIn();
        ContentValues play = new ContentValues();
        play.put("movieID", 501L);
        play.put("name", "Iron Harbor");
        play.put("type", 0);
        // The position 60 is expected back as the recent's play position.
        play.put("currentDuration", 60);
        play.put("countDuration", 7080);
        // Creating the provider under this authority registers it, so the receiver's query to the
        // same authority reaches the row inserted here.
        Robolectric.buildContentProvider(RecentProvider.class).create("com.tplayer.RecentProvider").get()
                .insert(Uri.parse("content://com.tplayer.RecentProvider/content_recent"), play);
        send(new Intent("ttv.refresh.recent.tplayer_recent"));
        assertEquals("Iron Harbor", db.getRecents().get(0).getName());
        assertEquals(60, db.getRecents().get(0).getPlayPos());
        assertTrue(db.isMovieWatched("501"));
        // The history entry is recorded as the type and the id, as in "movie:501".
        await(() -> server.history().contains("movie:501"));
    }

    /**
     * Records every cursor that query returns in a static field, so the test can look at it after
     * the receiver has finished.
     */
    public static class KeptCursorProvider extends RecentProvider {
        static Cursor cursor;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Test
    public void refreshWithNoPlayerRecentClosesTheCursor() {
        // Registering under the same authority puts this subclass in place of RecentProvider;
        // nothing is inserted, so the receiver's query finds no rows.
        Robolectric.buildContentProvider(KeptCursorProvider.class).create("com.tplayer.RecentProvider");
        send(new Intent("ttv.refresh.recent.tplayer_recent"));
        // If the receiver never queried, cursor would be null or left over from an earlier test,
        // and this line would not check the intended path.
        assertTrue(KeptCursorProvider.cursor.isClosed());
    }

    private Intent favorite() {
        // id is a string while type is an int; type 1 shows up on the server as "show:".
        return new Intent("favorite_notif").putExtra("id", "1601").putExtra("type", 1).putExtra("title", "Harbor Nights");
    }

    @Test
    public void favoriteGoesToLocalWatchlistWithoutTokenAndToServerWithOne() throws Exception {
        send(favorite());
        assertTrue(db.isInWatchlist("1601", 1));
        // This is checked right away without waiting, so it only shows that nothing had reached
        // the server by that point.
        assertTrue(server.watchlist().isEmpty());
        server.signIn();
        // A different id keeps this case apart from 1601, which was saved locally above.
        send(favorite().putExtra("id", "1602"));
        await(() -> server.watchlist().contains("show:1602"));
        // When signed in, the favourite goes only to the server and is not also saved locally.
        assertTrue(!db.isInWatchlist("1602", 1));
    }

    @Test
    public void recentFileIsImportedAndCheckedIn() throws Exception {
        server.signIn();
        // The receiver reads this exact path under external storage, which starts empty in every
        // test.
        File file = new File(Environment.getExternalStorageDirectory() + "/Teatv/recent.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "{\"id\":\"502\",\"name\":\"The Quiet Orbit\",\"type\":0,\"imdbId\":\"tt9000502\"}".getBytes());
        // setClass makes the broadcast explicit, so it reaches ReceiverUpdateRecent directly.
        send(new Intent("ttv.refresh.recent").setClass(RuntimeEnvironment.getApplication(), ReceiverUpdateRecent.class));
        assertEquals("502", db.getRecents().get(0).getId());
        await(() -> server.checkins().size() == 1);
        // The check-in carries the imdbId from the file, not the numeric id.
        assertTrue(server.checkins().get(0).contains("tt9000502"));
    }
}
