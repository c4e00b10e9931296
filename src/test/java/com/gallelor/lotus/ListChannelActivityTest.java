/*
 * Drives ListChannelActivity under Robolectric against the stub server from StubServerRule, adding
 * playlists through each option of the add dialog and deleting selected ones. Every check looks at
 * two places: the playlist file in the activity's stream folder and the count or items of the
 * on-screen list adapter. Clicks and screen starts are always followed by idling the main looper,
 * so work posted to the main thread runs before the asserts. Downloads finish in the background,
 * so those tests poll with waitFor instead. StreamActivityTest reuses the static write helper.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.gallelor.lotus.model.stream.DownloadTask;
import com.gallelor.lotus.utils.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ListChannelActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private ListChannelActivity activity;
    private ListView list;

    /**
     * Polls every 20 ms for up to 5 s and idles the main looper on each turn, so that results
     * posted from background threads reach the UI. The condition is checked before the first
     * sleep, so a condition that is already true returns at once. The final assert turns a timeout
     * into a test failure rather than a silent return.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static File write(File file, String text) throws Exception {
        // Creates missing parent folders first, such as Download under external storage, because
        // FileWriter cannot create them itself.
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
        return file;
    }

    private File folder() {
        // Resolved through DownloadTask, so the tests look in the same folder the activity saves
        // playlists to.
        return DownloadTask.getStreamFolder(activity);
    }

    private void start() {
        // setup() runs the activity through create, start and resume, and the idle flushes work it
        // posted. Only after that is the list view looked up.
        activity = Robolectric.buildActivity(ListChannelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.lvChannel);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The order matters: the option views live inside the dialog that imgAdd opens, so that dialog
     * must be the latest one before the option is clicked.
     */
    private void chooseOption(int id) {
        click(activity.findViewById(R.id.imgAdd));
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Depth-first search that returns the first EditText found, or null if there is none. It lets
     * the test fill the link dialog without knowing the id of its field.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void linkIsDownloadedListedAndOpensTheChannels() throws Exception {
        start();
        chooseOption(R.id.vLink);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The last path segment news.m3u becomes the saved file name, and the name without its
        // extension becomes the "news" extra checked below.
        findEdit(dialog.getWindow().getDecorView()).setText(server.server.baseUrl() + "playlist/news.m3u");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(new File(folder(), "news.m3u").isFile());

        // A null view is enough here because the item is chosen by position 0.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StreamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("news", next.getStringExtra("name"));
        assertEquals(new File(folder(), "news.m3u").getAbsolutePath(), next.getStringExtra("path"));
    }

    @Test
    public void badLinkListsNothing() throws Exception {
        start();
        chooseOption(R.id.vLink);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(server.server.baseUrl() + "playlist/none.m3u");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The test waits for the toast rather than a list count, because the count is already 0
        // before the failed download ends.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, list.getAdapter().getCount());
        // A failed download must leave no partial file behind.
        assertFalse(new File(folder(), "none.m3u").exists());
    }

    @Test
    public void pickedFileIsCopiedAndListed() throws Exception {
        // The file is written before start() so that the storage picker can list it. The test
        // expects it at picker position 1, not 0.
        write(new File(Environment.getExternalStorageDirectory(), "Download/mine.m3u"), "#EXTM3U\n");
        start();
        chooseOption(R.id.vStorate);
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("mine.m3u", files.getAdapter().getItem(1));
        files.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The copy in the stream folder must have exactly the same content as the picked file.
        assertEquals("#EXTM3U\n", AppUtils.readFile(new File(folder(), "mine.m3u").getPath()));
        assertEquals(new File(folder(), "mine.m3u"), list.getAdapter().getItem(0));
    }

    @Test
    public void selectedPlaylistsAreDeleted() throws Exception {
        start();
        // These files are written after the screen has loaded, so the list only sees them once the
        // fragment's onResume is called by hand to reload the folder.
        File a = write(new File(folder(), "a.m3u"), "");
        File b = write(new File(folder(), "b.m3u"), "");
        File c = write(new File(folder(), "c.m3u"), "");
        activity.getSupportFragmentManager().getFragments().get(0).onResume();
        assertEquals(3, list.getAdapter().getCount());
        // The first imgDelete click enters selection mode. Positions 0 and 2 are expected to be a
        // and c. The second imgDelete click deletes the selection, leaving only b.
        click(activity.findViewById(R.id.imgDelete));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        click(activity.findViewById(R.id.imgDelete));
        assertFalse(a.exists() || c.exists());
        assertTrue(b.exists());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void builtInListsAreEachDownloaded() throws Exception {
        start();
        chooseOption(R.id.vTeatv);
        // The built-in option is expected to download two playlists, Movies.m3u and News.m3u, so
        // the list should end up with 2 rows.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(new File(folder(), "Movies.m3u").isFile());
        assertTrue(new File(folder(), "News.m3u").isFile());
    }

    @Test
    public void cloudOptionOpensTheNetworkLists() {
        start();
        chooseOption(R.id.vCloud);
        // The cloud option opens ChannelNetworkActivity directly, without downloading anything.
        assertEquals(ChannelNetworkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
