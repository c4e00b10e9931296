/*
 * Tests the phone episode screen for season 2 of show 601, using the intent and wait helpers of
 * EpisodeActivityTest. start waits only for the loading spinner to go, which covers both
 * successful and failed season requests. Before launch, tests set shared preferences to force a
 * failed request with a wrong API key, to store an ad-free flag, or to hide episodes not yet
 * aired. They then check the list, toast and banner that result. The last test toggles a row's
 * watched mark and checks the local database, the stub server history and what a new screen shows.
 */
package com.gallelor.lotus;

import static com.gallelor.lotus.EpisodeActivityTest.seasonTwo;
import static com.gallelor.lotus.EpisodeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.season.Episode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EpisodeMobileActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private EpisodeMobileActivity start() throws InterruptedException {
        EpisodeMobileActivity screen = Robolectric.buildActivity(EpisodeMobileActivity.class,
                seasonTwo(EpisodeMobileActivity.class)).setup().get();
        // No episode count is awaited, so tests that expect failure or an empty list continue as
        // soon as the spinner hides.
        waitFor(() -> screen.prLoading.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void listsTheSeasonsEpisodesAndATapOpensItsLinks() throws Exception {
        EpisodeMobileActivity screen = start();
        assertEquals("Season 2", screen.tvNameSeason.getText().toString());
        assertEquals(3, screen.lvEpisode.getCount());
        screen.lvEpisode.performItemClick(null, 1, 1);
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(2, link.getIntExtra("seasonPos", 0));
        assertEquals(2, link.getIntExtra("episodePos", 0));
    }

    @Test
    public void aFailedSeasonRequestStopsTheSpinnerAndSaysSo() throws Exception {
        // This key makes the stub answer the season request with a failure.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("tmdb_api_key", "wrong-key").commit();
        EpisodeMobileActivity screen = start();
        assertEquals(View.GONE, screen.prLoading.getVisibility());
        assertEquals(0, screen.lvEpisode.getCount());
        // After the failure, the latest toast must be the list_load_error string.
        assertEquals(screen.getString(R.string.list_load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredAdFreeFlagDoesNotPassThePurchaseCheck() throws Exception {
        // Only the stored flag is set, with no purchase behind it, so the screen must still add
        // its one banner view.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("ad_free", true).commit();
        assertEquals(1, start().bannerContainer.getChildCount());
    }

    @Test
    public void hideEpisodeLeavesOutTheEpisodeNotAiredYet() throws Exception {
        // With hide_episode on, the third episode, which airs in 2099, is left out; two remain,
        // and Undertow becomes the second.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("hide_episode", true).commit();
        EpisodeMobileActivity screen = start();
        assertEquals(2, screen.lvEpisode.getCount());
        assertEquals("Undertow", ((Episode) screen.lvEpisode.getItemAtPosition(1)).getName());
    }

    @Test
    public void anEpisodeNotAiredYetIsNotReady() throws Exception {
        EpisodeMobileActivity screen = start();
        // Position 2 is the episode airing in 2099, so the tap must start nothing and show the
        // not-ready toast.
        screen.lvEpisode.performItemClick(null, 2, 2);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.episode_not_ready), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRowMarkTogglesWatchedWhichPersistsAndReachesTraktHistory() throws Exception {
        server.signIn();
        EpisodeMobileActivity screen = start();
        // Position 1 is episode 2, stored under show id "601" as a string, season 2, episode 2.
        tapMark(screen, 1);
        assertTrue(new PushDatabase(screen).isEpisodeWatched("601", 2, 2));
        waitFor(() -> server.history().contains("episode:601:2:2"));
        assertTrue(server.history().contains("episode:601:2:2"));

        // A second screen reads the stored state, so only episode 2 comes back watched.
        EpisodeMobileActivity again = start();
        assertTrue(((Episode) again.lvEpisode.getItemAtPosition(1)).isWatched());
        assertFalse(((Episode) again.lvEpisode.getItemAtPosition(0)).isWatched());
        tapMark(again, 1);
        // The database is opened with the first screen's context, yet it must see the unmark made
        // on the second screen.
        assertFalse(new PushDatabase(screen).isEpisodeWatched("601", 2, 2));
        waitFor(() -> !server.history().contains("episode:601:2:2"));
        assertFalse(server.history().contains("episode:601:2:2"));
    }

    private static void tapMark(EpisodeMobileActivity screen, int position) {
        // The row view is built through the adapter, and its imgWatched mark is clicked directly.
        screen.lvEpisode.getAdapter().getView(position, null, screen.lvEpisode).findViewById(R.id.imgWatched).performClick();
    }
}
