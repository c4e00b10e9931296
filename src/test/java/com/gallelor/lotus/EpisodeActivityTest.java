/*
 * Tests the TV-style episode screen for show 601 against the stub server, and provides seasonTwo
 * and waitFor to EpisodeMobileActivityTest. seasonTwo builds the launch intent with two parsed
 * seasons and pos 1, so the screen opens on season 2. start then waits until its three episodes
 * are listed. The tests cover opening links for a tapped episode, switching seasons and ignoring a
 * stale season response. They also cover check mode, where a tap toggles watched state locally and
 * on the stub server instead of opening links.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.season.Episode;
import com.gallelor.lotus.model.tv_details.Season;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EpisodeActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Show 601 of the stub catalog, opened on its season 2 (3 episodes, the last airing in 2099). */
    static Intent seasonTwo(Class<?> screen) {
        ArrayList<Season> seasons = new ArrayList<>();
        for (int n = 1; n <= 2; n++) {
            // Gson fills only season_number and name; every other Season field keeps its default.
            seasons.add(new Gson().fromJson("{\"season_number\":" + n + ",\"name\":\"Season " + n + "\"}", Season.class));
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putParcelableArrayListExtra("seasons", seasons).putExtra("movieId", 601).putExtra("pos", 1);
    }

    /**
     * Unlike DetailActivityMobileTest.await, it returns silently on timeout. Callers assert
     * afterwards, and some rely on the condition never becoming true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private EpisodeActivity start() throws InterruptedException {
        EpisodeActivity screen = Robolectric.buildActivity(EpisodeActivity.class, seasonTwo(EpisodeActivity.class)).setup().get();
        waitFor(() -> screen.lvEpisode.getCount() == 3);
        // Repeating the condition as an assert makes a timeout fail here with the actual count.
        assertEquals(3, screen.lvEpisode.getCount());
        return screen;
    }

    @Test
    public void listsTheSeasonsEpisodesAndATapOpensItsLinks() throws Exception {
        EpisodeActivity screen = start();
        assertEquals(2, screen.lvSeason.getCount());
        screen.lvEpisode.performItemClick(null, 1, 1);
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        // Position 1 is the second episode, and both extras are one-based: season 2, episode 2.
        assertEquals(2, link.getIntExtra("seasonPos", 0));
        assertEquals(2, link.getIntExtra("episodePos", 0));

        // Tapping the first season must replace the list with season 1's episodes, the first of
        // which is Low Tide.
        screen.lvSeason.performItemClick(null, 0, 0);
        waitFor(() -> screen.lvEpisode.getCount() == 3 && "Low Tide".equals(((Episode) screen.lvEpisode.getItemAtPosition(0)).getName()));
        assertEquals("Low Tide", ((Episode) screen.lvEpisode.getItemAtPosition(0)).getName());
    }

    @Test
    public void twoQuickSeasonTapsListOnlyTheLastSeason() throws Exception {
        EpisodeActivity screen = start();
        // Season 1 and then season 2 are tapped with no idling between, so both requests are in
        // flight together.
        screen.lvSeason.performItemClick(null, 0, 0);
        screen.lvSeason.performItemClick(null, 1, 1);
        // This condition should stay false, so the wait runs the full five seconds and gives the
        // earlier season 1 answer time to arrive before the list is checked.
        waitFor(() -> screen.lvEpisode.getCount() > 3);
        assertEquals(3, screen.lvEpisode.getCount());
        // Return is the first episode of season 2, which shows the list holds the later tap's
        // result.
        assertEquals("Return", ((Episode) screen.lvEpisode.getItemAtPosition(0)).getName());
    }

    @Test
    public void inCheckModeATapTogglesWatchedLocallyAndInTraktHistory() throws Exception {
        server.signIn();
        EpisodeActivity screen = start();
        // imgCheck switches the list into check mode, where taps mark episodes instead of opening
        // links.
        DetailActivityMobileTest.click(screen.findViewById(R.id.imgCheck));
        PushDatabase db = new PushDatabase(screen);

        screen.lvEpisode.performItemClick(null, 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Position 0 is season 2, episode 1. The local write is visible at once, while the server
        // update is awaited.
        assertTrue(db.isEpisodeWatched("601", 2, 1));
        waitFor(() -> server.history().contains("episode:601:2:1"));
        assertTrue(server.history().contains("episode:601:2:1"));

        screen.lvEpisode.performItemClick(null, 0, 0);
        assertFalse(db.isEpisodeWatched("601", 2, 1));
        waitFor(() -> !server.history().contains("episode:601:2:1"));
        assertFalse(server.history().contains("episode:601:2:1"));
    }
}
