/*
 * Opens SeasonDetailsActivity for season 1 of show 602 against the stub server. It waits for the
 * four episodes to load into rcSeason and checks that the header reads "Season 1".
 */
package com.gallelor.lotus;

import static com.gallelor.lotus.EpisodeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeasonDetailsActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsItsSeason() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeasonDetailsActivity.class)
                .putExtra("movieid", 602).putExtra("number_season", 1);
        SeasonDetailsActivity screen = Robolectric.buildActivity(SeasonDetailsActivity.class, intent).setup().get();
        // Episodes load asynchronously, so the test polls until the adapter holds 4.
        waitFor(() -> screen.rcSeason.getAdapter().getItemCount() == 4);
        assertEquals("Season 1", screen.tvName.getText().toString());
        assertEquals(4, screen.rcSeason.getAdapter().getItemCount());
    }
}
