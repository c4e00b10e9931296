/*
 * Robolectric tests of the BaseGridFragment that MainActivity adds under the tag "grid". One test
 * pages through the popular list served by the StubServer and checks the extras a tap sends to
 * DetailActivityMobile. The other sends a wrong API key and checks that retries stop at the limit
 * with no items and no spinner left running. waitFor only polls, so each test follows it with its
 * own assertions.
 */
package com.gallelor.lotus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.gallelor.lotus.DetailActivityMobile;
import com.gallelor.lotus.MainActivity;
import com.gallelor.lotus.StubServerRule;
import com.gallelor.lotus.model.Movies;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BaseGridFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Unlike the other tests' helpers, this one never fails on its own: after 5 seconds it simply
     * returns, and the assertions that follow report the problem.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Casts the adapter item to Movies, so an adapter holding any other type would throw here.
     */
    private static int id(BaseGridFragment grid, int position) {
        return ((Movies) grid.gridView.getItemAtPosition(position)).getId();
    }

    @Test
    public void showsThePopularPagesAndATapOpensTheTitle() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseGridFragment grid = (BaseGridFragment) screen.getSupportFragmentManager().findFragmentByTag("grid");
        // the stub catalog's popular movies, four a page: 501-504, then 505-506
        waitFor(() -> grid.gridView.getCount() >= 4);
        assertEquals(501, id(grid, 0));
        assertEquals(504, id(grid, 3));
        // Selecting the last loaded row (position 3 of 4) is what makes the grid fetch the second
        // page.
        grid.gridView.setSelection(3);
        // 4 from the first page plus 2 from the second gives 6.
        waitFor(() -> grid.gridView.getCount() == 6);
        assertEquals(6, grid.gridView.getCount());
        assertEquals(506, id(grid, 5));

        // Position 4 is the first row of page two, the movie 505. The view argument is null
        // because this test does not need it.
        grid.gridView.performItemClick(null, 4, 4);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivityMobile.class.getName(), detail.getComponent().getClassName());
        assertEquals(505, detail.getIntExtra("id", 0));
        assertEquals("Paper Comets", detail.getStringExtra("title"));
        assertEquals("2022", detail.getStringExtra("year"));
        assertEquals(0, detail.getIntExtra("type", -1));
        // thumb and cover are passed as the raw paths from the answer, without the image base URL.
        assertEquals("/poster505.jpg", detail.getStringExtra("thumb"));
        assertEquals("/backdrop505.jpg", detail.getStringExtra("cover"));
    }

    @Test
    public void unauthorizedAnswersAreRetriedOnlyUpToTheLimitThenTheIndicatorsStop() throws Exception {
        // Committed before the activity is built, so the very first request already uses the wrong
        // key.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("tmdb_api_key", "wrong-key").commit();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseGridFragment grid = (BaseGridFragment) screen.getSupportFragmentManager().findFragmentByTag("grid");
        // With a working limit, retryCount never exceeds 4, so this wait always runs its full 5
        // seconds before the check below.
        waitFor(() -> grid.retryCount > 4);
        assertEquals(4, grid.retryCount);
        assertEquals(0, grid.gridView.getCount());
        assertFalse(grid.refreshLayout.isRefreshing());
        // After the last retry, the list stays empty and both the refresh layout and the loading
        // view are stopped.
        assertEquals(View.GONE, grid.loading.getVisibility());
    }
}
