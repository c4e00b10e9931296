/*
 * Tests the genre grid hosted by the genre pager screen, found through its fragment tag "genres",
 * against the stub server's pages for genres 18 and 10765. titles flattens the grid into
 * title-and-year pairs, so one string checks both order and content. chooseYears drives the year
 * filter dialog. The tests cover the unfiltered list, a single year, two years chosen back to back
 * where only the last answer may show, a failed page and an empty first page.
 */
package com.gallelor.lotus;

import static com.gallelor.lotus.EpisodeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gallelor.lotus.model.Movies;
import com.gallelor.lotus.utils.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GenreDetailsPagerActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private GenreDetailsFragment open(int genreId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenreDetailsPagerActivity.class)
                .putExtra("genre_id", genreId).putExtra("genre_name", "Drama").putExtra("type", 0);
        GenreDetailsPagerActivity screen = Robolectric.buildActivity(GenreDetailsPagerActivity.class, intent).setup().get();
        // The fragment is looked up by tag only after setup has run the activity's creation.
        return (GenreDetailsFragment) screen.getSupportFragmentManager().findFragmentByTag("genres");
    }

    private static String titles(GenreDetailsFragment grid) {
        // Each entry ends in ';', so an empty grid gives an empty string.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.gridView.getCount(); i++) {
            Movies movie = (Movies) grid.gridView.getItemAtPosition(i);
            out.append(movie.getTitle()).append(' ').append(movie.getYear()).append(';');
        }
        return out.toString();
    }

    /** Opens the year filter and taps each year in turn, with no answer let in between. */
    private static void chooseYears(GenreDetailsFragment grid, String... years) {
        grid.getActivity().findViewById(R.id.imgFilter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (String year : years) {
            // The year's index in AppUtils.getYears is used as the dialog row position.
            int position = Arrays.asList(AppUtils.getYears()).indexOf(year);
            dialog.getListView().performItemClick(null, position, position);
        }
    }

    @Test
    public void listsTheGenresTitlesAndFiltersThemByYear() throws Exception {
        GenreDetailsFragment grid = open(18);
        waitFor(() -> grid.gridView.getCount() == 4);
        assertEquals("Iron Harbor 2019;The Quiet Orbit 2021;Night Ledger 2020;Lights over the Harbor 2018;", titles(grid));

        chooseYears(grid, "2019");
        waitFor(() -> grid.gridView.getCount() == 1);
        assertEquals("Iron Harbor 2019;", titles(grid));
    }

    @Test
    public void aYearChosenWhileAnotherLoadsListsOnlyTheLastYear() throws Exception {
        GenreDetailsFragment grid = open(18);
        waitFor(() -> grid.gridView.getCount() == 4);
        chooseYears(grid, "2019", "2020");
        // This condition should stay false, so the wait runs its full window and lets the earlier
        // 2019 answer arrive before the check.
        waitFor(() -> grid.gridView.getCount() > 1);
        // Only Night Ledger 2020 may remain; Iron Harbor 2019 showing here would mean the older
        // answer replaced the newer one.
        assertEquals("Night Ledger 2020;", titles(grid));
    }

    @Test
    public void aFailedPageStopsTheIndicatorsAndSaysSo() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("tmdb_api_key", "wrong-key").commit();
        GenreDetailsFragment grid = open(18);
        waitFor(() -> grid.loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, grid.loading.getVisibility());
        // After a failure, both the spinner and the pull-to-refresh indicator must be stopped.
        assertFalse(grid.refreshLayout.isRefreshing());
        assertEquals(grid.getString(R.string.list_load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyText() throws Exception {
        // Genre 10765 has an empty first page on the stub, so the grid must hide and the empty
        // text must show.
        GenreDetailsFragment grid = open(10765);
        waitFor(() -> grid.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, grid.tvEmpty.getVisibility());
        assertEquals(View.GONE, grid.gridView.getVisibility());
        assertEquals(View.GONE, grid.loading.getVisibility());
    }
}
