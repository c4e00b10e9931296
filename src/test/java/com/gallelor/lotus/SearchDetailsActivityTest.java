/*
 * Opens SearchDetailsActivity with a "key" extra and reads the result grids of the fragments
 * tagged s_movies and s_tvshow through the titles helper. The tests check several flows against
 * the stub server. Each tab lists its own matches, and tapping a TV match opens the detail screen.
 * A new search replaces the results, and of two quick searches only the last one's results remain.
 * A first page that fails, forced here by a wrong API key, must stop the loading indicators, and
 * an empty first page must show a toast.
 */
package com.gallelor.lotus;

import static com.gallelor.lotus.EpisodeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.gallelor.lotus.model.Movies;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailsActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private SearchDetailsActivity start(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailsActivity.class).putExtra("key", key);
        return Robolectric.buildActivity(SearchDetailsActivity.class, intent).setup().get();
    }

    /**
     * Returns the grid's titles, each followed by ';', for example "Iron Harbor;Lights over the
     * Harbor;". It returns an empty string while the tab fragment has not been added, so waitFor
     * can poll before the tab exists.
     */
    private static String titles(SearchDetailsActivity screen, String tag) {
        SearchDetailsFragment tab = (SearchDetailsFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        StringBuilder out = new StringBuilder();
        for (int i = 0; tab != null && i < tab.grFilm.getCount(); i++) {
            out.append(((Movies) tab.grFilm.getItemAtPosition(i)).getTitle()).append(';');
        }
        return out.toString();
    }

    @Test
    public void theTabsListTheMovieAndTvMatchesAndANewSearchReloadsThem() throws Exception {
        SearchDetailsActivity screen = start("Harbor");
        waitFor(() -> !titles(screen, "s_movies").isEmpty());
        assertEquals("Iron Harbor;Lights over the Harbor;", titles(screen, "s_movies"));

        // The TV tab is only expected to load once it is selected, so its titles are polled after
        // the click.
        screen.tvTvshow.performClick();
        waitFor(() -> !titles(screen, "s_tvshow").isEmpty());
        assertEquals("Harbor Watch;", titles(screen, "s_tvshow"));
        SearchDetailsFragment tv = (SearchDetailsFragment) screen.getSupportFragmentManager().findFragmentByTag("s_tvshow");
        tv.grFilm.performItemClick(null, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivityMobile.class.getName(), detail.getComponent().getClassName());
        assertEquals(601, detail.getIntExtra("id", 0));
        assertEquals(1, detail.getIntExtra("type", 0));

        screen.edtKeySearch.setText("Orbit");
        screen.edtKeySearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The new keyword must replace the movie results, not be added to them.
        waitFor(() -> titles(screen, "s_movies").equals("The Quiet Orbit;"));
        assertEquals("The Quiet Orbit;", titles(screen, "s_movies"));
    }

    @Test
    public void aSearchMadeWhileAnotherLoadsListsOnlyTheLastOne() throws Exception {
        SearchDetailsActivity screen = start("Harbor");
        waitFor(() -> !titles(screen, "s_movies").isEmpty());
        screen.edtKeySearch.setText("Orbit");
        screen.edtKeySearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.edtKeySearch.setText("Iron");
        screen.edtKeySearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait ends early only if the text grows longer than "Iron Harbor;", which would mean
        // results from the earlier "Orbit" search were mixed in or appended. The assert then
        // requires exactly the "Iron" results.
        waitFor(() -> titles(screen, "s_movies").length() > "Iron Harbor;".length());
        assertEquals("Iron Harbor;", titles(screen, "s_movies"));
    }

    @Test
    public void aFailedFirstPageStopsTheIndicators() throws Exception {
        // A wrong API key makes the stub server reject the first page. Both the loading view and
        // the pull-to-refresh spinner must still stop.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("tmdb_api_key", "wrong-key").commit();
        SearchDetailsActivity screen = start("Harbor");
        SearchDetailsFragment tab = (SearchDetailsFragment) screen.getSupportFragmentManager().findFragmentByTag("s_movies");
        waitFor(() -> tab.loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, tab.loading.getVisibility());
        assertFalse(tab.refreshLayout.isRefreshing());
    }

    @Test
    public void anEmptyFirstPageShowsTheToast() throws Exception {
        // The query matches nothing, so the first page is empty and the toast "No movies found" is
        // expected.
        start("nothing like this");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No movies found", ShadowToast.getTextOfLatestToast());
    }
}
