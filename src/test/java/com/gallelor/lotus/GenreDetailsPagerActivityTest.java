package com.gallelor.lotus;

import static com.gallelor.lotus.EpisodeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GenreDetailsPagerActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private GenreDetailsFragment open(int genreId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenreDetailsPagerActivity.class)
                .putExtra("genre_id", genreId).putExtra("genre_name", "Drama").putExtra("type", 0);
        GenreDetailsPagerActivity screen = Robolectric.buildActivity(GenreDetailsPagerActivity.class, intent).setup().get();
        return (GenreDetailsFragment) screen.getSupportFragmentManager().findFragmentByTag("genres");
    }

    private static String titles(GenreDetailsFragment grid) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.gridView.getCount(); i++) {
            Movies movie = (Movies) grid.gridView.getItemAtPosition(i);
            out.append(movie.getTitle()).append(' ').append(movie.getYear()).append(';');
        }
        return out.toString();
    }

    @Test
    public void listsTheGenresTitlesAndFiltersThemByYear() throws Exception {
        GenreDetailsFragment grid = open(18);
        waitFor(() -> grid.gridView.getCount() == 4);
        assertEquals("Iron Harbor 2019;The Quiet Orbit 2021;Night Ledger 2020;Lights over the Harbor 2018;", titles(grid));

        grid.getActivity().findViewById(R.id.imgFilter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int year2019 = Arrays.asList(AppUtils.getYears()).indexOf("2019");
        dialog.getListView().performItemClick(null, year2019, year2019);
        waitFor(() -> grid.gridView.getCount() == 1);
        assertEquals("Iron Harbor 2019;", titles(grid));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyText() throws Exception {
        GenreDetailsFragment grid = open(10765);
        waitFor(() -> grid.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, grid.tvEmpty.getVisibility());
        assertEquals(View.GONE, grid.gridView.getVisibility());
        assertEquals(View.GONE, grid.loading.getVisibility());
    }
}
