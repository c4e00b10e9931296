/*
 * Exercises SearchActivity against the stub server. Typing shows server suggestions, and a tap on
 * one opens its detail screen. Quick retyping must show only the latest query's results. A
 * submitted keyword is saved to SearchHistoryDatabase, opens SearchDetailsActivity and is offered
 * again on the next visit. Back presses advance the config_count_show_ads counter and finish the
 * screen. The polling helper waitFor comes from EpisodeActivityTest.
 */
package com.gallelor.lotus;

import static com.gallelor.lotus.EpisodeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.gallelor.lotus.database.SearchHistoryDatabase;
import com.gallelor.lotus.utils.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private SearchActivity start() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Measures and lays the RecyclerView out at a fixed 480 by 800 first. Without a layout pass it
     * has no child views, and findViewHolderForAdapterPosition would find no holder to click.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void typedTextShowsSuggestionsAndATapOpensTheDetailScreen() throws Exception {
        SearchActivity screen = start();
        screen.edtSearch.setText("harbor");
        // Suggestions arrive asynchronously after the text changes, so the test polls until 3
        // appear.
        waitFor(() -> screen.lvSuggest.getAdapter().getItemCount() == 3);
        assertEquals(3, screen.lvSuggest.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.lvSuggest.getVisibility());

        // Position 2 is expected to be the TV item "Harbor Watch", so the detail intent carries id
        // 601, year "2018" and type 1.
        tap(screen.lvSuggest, 2);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivityMobile.class.getName(), detail.getComponent().getClassName());
        assertEquals(601, detail.getIntExtra("id", 0));
        assertEquals("Harbor Watch", detail.getStringExtra("title"));
        assertEquals("2018", detail.getStringExtra("year"));
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals(View.GONE, screen.lvSuggest.getVisibility());
    }

    @Test
    public void quickTypingListsOnlyTheLatestTextsSuggestions() throws Exception {
        SearchActivity screen = start();
        screen.edtSearch.setText("harbo");
        screen.edtSearch.setText("harbor");
        // The wait only ends early if the count goes above 3, which could only happen if stale
        // "harbo" results were added to those for "harbor". The assert then requires exactly 3.
        waitFor(() -> screen.lvSuggest.getAdapter().getItemCount() > 3);
        assertEquals(3, screen.lvSuggest.getAdapter().getItemCount());
    }

    @Test
    public void aSubmittedKeywordIsSavedOpensTheResultsAndIsOfferedAgain() {
        SearchActivity screen = start();
        assertEquals(View.GONE, screen.vHistory.getVisibility());
        SearchHistoryDatabase history = new SearchHistoryDatabase(RuntimeEnvironment.getApplication());
        // Ten older keywords are added after the first screen started, then "Harbor" is submitted
        // as the eleventh. The next screen is expected to show only 10 of them, with "Harbor"
        // first.
        for (int i = 0; i < 10; i++) history.addKeyword("old " + i);
        history.close();
        screen.edtSearch.setText("Harbor");
        screen.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchDetailsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Harbor", results.getStringExtra("key"));
        // After a search is submitted, the search box must be cleared.
        assertEquals("", screen.edtSearch.getText().toString());

        SearchActivity again = start();
        assertEquals(View.VISIBLE, again.vHistory.getVisibility());
        assertEquals(10, again.rcHistory.getAdapter().getItemCount());
        tap(again.rcHistory, 0);
        assertEquals("Harbor", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void backCountsExitsAndLeavesWhenNoExitAdIsReady() {
        SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
        // Starting from 2, one back press is expected to leave 3. Starting from 4, it is expected
        // to leave 1, so the counter starts over at that point. In both cases no exit ad is ready,
        // so the screen finishes.
        store.putInt("config_count_show_ads", 2);
        SearchActivity screen = start();
        screen.onBackPressed();
        assertEquals(3, store.getInt("config_count_show_ads"));
        assertTrue(screen.isFinishing());

        store.putInt("config_count_show_ads", 4);
        SearchActivity last = start();
        last.onBackPressed();
        assertEquals(1, store.getInt("config_count_show_ads"));
        assertTrue(last.isFinishing());
    }
}
