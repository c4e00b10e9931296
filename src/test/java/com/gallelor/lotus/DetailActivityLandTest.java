/*
 * Runs the landscape detail screen against the stub server, reusing the open, await, click and
 * intent checks of DetailActivityMobileTest. Movie 501 (type 0) must fill its name, rating, status
 * and a two-entry cast, and Play must start the link screen. Show 601 (type 1) must show its
 * season chooser, which opens EpisodeActivity with the season list.
 */
package com.gallelor.lotus;

import static com.gallelor.lotus.DetailActivityMobileTest.await;
import static com.gallelor.lotus.DetailActivityMobileTest.click;
import static com.gallelor.lotus.DetailActivityMobileTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityLandTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void movieDetailsFillTheScreenAndPlayOpensLinks() throws Exception {
        DetailActivityLand screen = open(DetailActivityLand.class, 501, 0).get();
        // Details load asynchronously, so the name is awaited before the other fields are read.
        await(() -> screen.tvName.getText().toString().equals("Iron Harbor"));
        assertEquals("7.4", screen.tvRate.getText().toString());
        assertEquals("Released", screen.tvStatus.getText().toString());
        assertEquals(2, screen.lvCast.getAdapter().getCount());
        click(screen.tvPlay);
        DetailActivityMobileTest.assertMovieLink(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void chooseSeasonOpensTheEpisodeScreen() throws Exception {
        DetailActivityLand screen = open(DetailActivityLand.class, 601, 1).get();
        // Waiting for the chooser to be shown keeps the click from racing the asynchronous load.
        await(() -> screen.tvChooseSeason.isShown());
        click(screen.tvChooseSeason);
        DetailActivityMobileTest.assertSeasons(shadowOf(screen).getNextStartedActivity(), EpisodeActivity.class);
    }
}
