/*
 * Robolectric tests of ChannelsListActivity against an M3U playlist served by the StubServer. The
 * playlist holds 8 channels in four groups, listed after ALL CHANNELS. The tests cover category
 * choice and playback launch, the fallback from https to http, search across categories,
 * favourites from a long press, and the clean scan that keeps live streams. They also check that
 * the activity leaves the EventBus when destroyed. open starts the activity with url, label and
 * type extras and waits until the loader is hidden, which marks the end of the load.
 */
package flix.com.vision.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.gallelor.lotus.StubServerRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.main.core.models.ChannelItem;
import flix.com.vision.App;
import flix.com.vision.R;

@RunWith(RobolectricTestRunner.class)
public class ChannelsListActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Allows up to 60 seconds, because the clean scans probe streams one after another in real
     * time; the assertion fails with "timed out" once the limit passes.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The Android clock moves at most at the real rate, as the player and the clean scan's waits expect.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private ChannelsListActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelsListActivity.class)
                .putExtra("url", url).putExtra("label", "Test").putExtra("type", "1");
        ChannelsListActivity activity = Robolectric.buildActivity(ChannelsListActivity.class, intent).setup().get();
        waitFor(() -> activity.loader.getVisibility() == View.GONE);
        return activity;
    }

    private static ArrayList<String> names(ArrayList<ChannelItem> channels) {
        ArrayList<String> names = new ArrayList<>();
        for (ChannelItem item : channels) {
            names.add(item.name);
        }
        return names;
    }

    /**
     * Robolectric gives a RecyclerView no size, so no rows are bound. Measuring and laying it out
     * at 1000 by 2000 creates view holders for the rows that fit. A position outside that area
     * still gives null and throws.
     */
    private static View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playlistListsCategoriesAndTheChosenCategorysChannels() {
        ChannelsListActivity activity = open(stub.server.baseUrl() + "tv/playlists/channels.m3u");
        ArrayList<String> categories = new ArrayList<>();
        for (TVCategory category : activity.categories) {
            categories.add(category.getCategoryName());
        }
        // ALL CHANNELS comes first and is selected at start, so all 8 channels are visible.
        assertEquals("[ALL CHANNELS, NEWS, SPORTS, MUSIC, KIDS]", categories.toString());
        assertEquals(8, activity.visibleChannels.size());

        // Index 3 in the category list is MUSIC.
        item(activity.categoryView, 3).performClick();
        assertEquals("[Jazz Radio, Rock Radio]", names(activity.visibleChannels).toString());
        // The title is built as label, category and count: "Test, MUSIC: 2 Channels".
        assertEquals("Test, MUSIC: 2 Channels", activity.getSupportActionBar().getTitle().toString());

        item(activity.channelRecycler, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivityLiveTV.class.getName(), started.getComponent().getClassName());
        // The index refers to the visible MUSIC list, and that same list is sent as "channels3g",
        // so index 1 is Rock Radio.
        assertEquals(1, started.getIntExtra("actual_index", -1));
        assertEquals("Rock Radio", started.<ChannelItem>getParcelableArrayListExtra("channels3g").get(1).name);
    }

    @Test
    public void aFailedReplyIsRetriedWithTheOtherScheme() {
        // The server speaks only plain http, so the https request fails, and the activity must
        // retry over http and keep that URL.
        String url = stub.server.baseUrl().replace("http://", "https://") + "tv/playlists/channels.m3u";
        ChannelsListActivity activity = open(url);
        assertEquals(url.replace("https://", "http://"), activity.url);
        assertEquals(8, activity.allChannels.size());
    }

    @Test
    public void searchCoversAllCategories() {
        ChannelsListActivity activity = open(stub.server.baseUrl() + "tv/playlists/channels.m3u");
        // NEWS is selected first to show that the search still looks through every category.
        activity.selectCategory(1);
        activity.onOptionsItemSelected(activity.menu.findItem(R.id.action_search));
        EditText query = (EditText) activity.searchView.getChildAt(0);
        // Setting the text filters at once, without any editor action.
        query.setText("radio");
        assertEquals("[Jazz Radio, Rock Radio]", names(activity.visibleChannels).toString());
        query.setText("nothing like it");
        // With no match, the editor action puts back the selected category, so the NEWS channels
        // reappear.
        query.onEditorAction(0);
        assertEquals("[World News, City News]", names(activity.visibleChannels).toString());
    }

    @Test
    public void aLongPressedChannelIsShownAmongTheFavourites() {
        ChannelsListActivity activity = open(stub.server.baseUrl() + "tv/playlists/channels.m3u");
        activity.onOptionsItemSelected(activity.menu.findItem(R.id.action_favorites_channels_list));
        // With no favourites saved yet, the toggle leaves the list as it is.
        assertFalse(activity.favoritesShown);

        // Position 2 of ALL CHANNELS is Football Live; a long press saves it in App's database.
        item(activity.channelRecycler, 2).performLongClick();
        assertEquals("Football Live", App.getInstance().database.getFavoriteChannels().get(0).name);
        activity.onOptionsItemSelected(activity.menu.findItem(R.id.action_favorites_channels_list));
        assertEquals("[Football Live]", names(activity.visibleChannels).toString());
        // A second toggle turns the favourites view off again and shows all 8 channels.
        activity.onOptionsItemSelected(activity.menu.findItem(R.id.action_favorites_channels_list));
        assertEquals(8, activity.visibleChannels.size());
    }

    @Test
    public void cleaningKeepsTheLiveChannelAndDropsTheDeadOne() {
        ChannelsListActivity activity = open(stub.server.baseUrl() + "tv/playlists/channels.m3u");
        activity.onOptionsItemSelected(activity.menu.findItem(R.id.action_clean_channels));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The progress dialog exists only after the scan starts, so the null check keeps the wait
        // from throwing too early.
        waitFor(() -> activity.progressDialog != null && !activity.progressDialog.isShowing());

        String live = "[World News, Football Live, Jazz Radio, Rock Radio, Cartoon Time]";
        assertEquals(live, names(activity.visibleChannels).toString());
        // The dead channels leave both lists, and the survivors keep their playlist order: 8
        // before, 5 after.
        assertEquals(live, names(activity.allChannels).toString());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        activity.selectCategory(1);
        // NEWS had World News and City News; only World News survives.
        assertEquals("[World News]", names(activity.visibleChannels).toString());
    }

    @Test
    public void cleaningAHundredChannelsProbesTheLastOne() throws IOException {
        File playlist = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hundred.m3u");
        try (FileWriter writer = new FileWriter(playlist)) {
            writer.write("#EXTM3U\n");
            for (int i = 1; i < 100; i++) {
                writer.write("#EXTINF:-1 tvg-name=\"Dead " + i + "\" group-title=\"News\",Dead " + i + "\n"
                        + stub.server.baseUrl() + "tv/streams/dead-" + i + ".wav\n");
            }
            writer.write("#EXTINF:-1 tvg-name=\"Live\" group-title=\"News\",Live\n" + stub.server.baseUrl() + "tv/streams/live.wav\n");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelsListActivity.class)
                .putExtra("url", playlist.getPath()).putExtra("is_file", true).putExtra("label", "Test").putExtra("type", "1");
        ChannelsListActivity activity = Robolectric.buildActivity(ChannelsListActivity.class, intent).setup().get();
        // Checked right after setup without waiting, so a file playlist is loaded in full before
        // setup returns.
        assertEquals(100, activity.visibleChannels.size());
        activity.onOptionsItemSelected(activity.menu.findItem(R.id.action_clean_channels));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.progressDialog != null && !activity.progressDialog.isShowing());

        assertEquals("[Live]", names(activity.availableChannels).toString());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchingBeforeAnyChannelPreparedLetsTheScanGoOn() {
        ChannelsListActivity activity = open(stub.server.baseUrl() + "tv/playlists/channels.m3u");
        activity.onOptionsItemSelected(activity.menu.findItem(R.id.action_clean_channels));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the progress dialog show and gain its buttons before the negative one is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button is pressed at once, before any channel has been prepared; the scan
        // must still finish with 5 channels and "Done".
        activity.progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !activity.progressDialog.isShowing());

        assertEquals(5, activity.visibleChannels.size());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedScreenLeavesTheEventBus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelsListActivity.class)
                .putExtra("url", stub.server.baseUrl() + "tv/playlists/channels.m3u").putExtra("label", "Test").putExtra("type", "1");
        ActivityController<ChannelsListActivity> controller = Robolectric.buildActivity(ChannelsListActivity.class, intent).setup();
        waitFor(() -> controller.get().loader.getVisibility() == View.GONE);
        controller.pause().stop().destroy();
        // The full pause, stop and destroy sequence must unregister the activity from the default
        // EventBus.
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }
}
