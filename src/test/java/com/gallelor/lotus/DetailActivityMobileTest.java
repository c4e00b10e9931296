/*
 * Tests the phone detail screen against the stub server and holds helpers that
 * DetailActivityLandTest reuses. open builds a fully set-up activity from id, type and title
 * extras. await pumps the main looper until an asynchronous load shows, and click delivers a click
 * and drains what it posts. assertMovieLink and assertSeasons fix the exact extras that the link
 * and episode screens must receive for movie 501 and show 601. The last test signs in, toggles
 * watched and watchlist, and checks both the stub server's lists and the state a fresh screen
 * restores.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityMobileTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Polls every 20 ms for up to 5000 ms, idling the paused main looper each round so that posted
     * callbacks run. It then asserts once more, so a timeout fails with the condition still false.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void click(View view) {
        view.performClick();
        // Idling after the click runs whatever the handler posted, so a started activity is
        // already recorded when the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * These tests use type 0 for movies and 1 for shows. setup drives the activity through create,
     * start and resume before it is returned.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, int id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("title", "t");
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static void assertMovieLink(Intent link) {
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(501, link.getIntExtra("id", 0));
        // The defaults differ from the expected values, so a missing extra cannot pass; type
        // defaults to -1 because 0 is expected.
        assertEquals(0, link.getIntExtra("type", -1));
        assertEquals("Iron Harbor", link.getStringExtra("title"));
        // The launching intent carries no year or imdbid, so these values must come from the
        // stub's details for movie 501.
        assertEquals("2019", link.getStringExtra("year"));
        assertEquals("tt9000501", link.getStringExtra("imdbid"));
    }

    static void assertSeasons(Intent episodes, Class<?> screen) {
        assertEquals(screen.getName(), episodes.getComponent().getClassName());
        assertEquals(601, episodes.getIntExtra("movieId", 0));
        // pos 0 selects the first season.
        assertEquals(0, episodes.getIntExtra("pos", -1));
        assertFalse(episodes.getParcelableArrayListExtra("seasons").isEmpty());
    }

    @Test
    public void movieDetailsFillTheScreenAndWatchNowOpensLinks() throws Exception {
        DetailActivityMobile screen = open(DetailActivityMobile.class, 501, 0).get();
        await(() -> screen.tvNameTitle.getText().toString().equals("Iron Harbor"));
        // For a movie, the spinner must be gone once loaded and the season row must stay hidden.
        assertEquals(View.GONE, screen.loading.getVisibility());
        assertEquals("2019", screen.tvYear.getText().toString());
        assertEquals("118 min", screen.tvDuration.getText().toString());
        assertEquals("Action, Drama", screen.tvCategory.getText().toString());
        assertTrue(screen.tvCast.getText().toString().contains("Mara Quinn"));
        assertTrue(screen.rcSimilar.getAdapter().getCount() > 0);
        assertEquals(View.GONE, screen.vSeason.getVisibility());
        click(screen.findViewById(R.id.vWatchNow));
        assertMovieLink(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void showSeasonOpensTheEpisodeScreen() throws Exception {
        DetailActivityMobile screen = open(DetailActivityMobile.class, 601, 1).get();
        await(() -> screen.vSeason.getVisibility() == View.VISIBLE);
        click(screen.tvNameSeason);
        assertSeasons(shadowOf(screen).getNextStartedActivity(), EpisodeMobileActivity.class);
    }

    @Test
    public void watchedAndWatchlistPersistAndReachTrakt() throws Exception {
        server.signIn();
        DetailActivityMobile screen = open(DetailActivityMobile.class, 501, 0).get();
        click(screen.imgWatched);
        click(screen.findViewById(R.id.vFavorite));
        // Both changes reach the server asynchronously, so the stub's history and watchlist are
        // polled for the same key, movie:501.
        await(() -> server.history().contains("movie:501") && server.watchlist().contains("movie:501"));
        // A fresh activity must restore both selected states from what was stored, not from the
        // earlier screen's views.
        DetailActivityMobile reopened = open(DetailActivityMobile.class, 501, 0).get();
        assertTrue(reopened.imgWatched.isSelected());
        assertTrue(reopened.imgWatchlist.isSelected());
        // Unwatching on the reopened screen must remove the entry from the server history and from
        // what a third screen restores.
        click(reopened.imgWatched);
        await(() -> !server.history().contains("movie:501"));
        assertFalse(open(DetailActivityMobile.class, 501, 0).get().imgWatched.isSelected());
    }
}
