/*
 * Tests the link screen for episodes of the stub's show 601. The screen lists source links, and
 * tapping one resolves it by host and hands the playable URL to an external player app. Direct
 * links play as listed, while Upstream, Page and Embed links are fetched or resolved first. The
 * player receives a content URI whose row holds the URL, the referer and the episode data. Without
 * the player installed, a dialog either opens the stream in any video app or downloads and
 * installs the player from the stub server.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.gallelor.lotus.model.Video;
import com.gallelor.lotus.preferences.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sleeps before each idle and fails with "timed out" once past 5000 ms, unlike the silent
     * waitFor in EpisodeActivityTest.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Links for episode E of season S of the stub's show 601. */
    private LinkActivity start(int season, int episode) throws InterruptedException {
        Intent intent = new Intent(app, LinkActivity.class).putExtra("id", 601).putExtra("title", "Harbor Watch")
                .putExtra("type", 1).putExtra("seasonPos", season).putExtra("episodePos", episode);
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
        // Links are read only after the loading view hides.
        waitFor(() -> activity.loading.getVisibility() == View.GONE);
        return activity;
    }

    private void installPlayer() {
        PackageInfo info = new PackageInfo();
        // The package name comes from AppPreferences, the same source the tests compare with the
        // started intent's package.
        info.packageName = AppPreferences.getInstance().getPlayerPackageName();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void tap(LinkActivity activity, String host) {
        ListView list = activity.rcLink;
        for (int i = 0; i < list.getCount(); i++) {
            if (((Video) list.getItemAtPosition(i)).getHost().equals(host)) {
                // A row view built by the adapter is passed as the clicked view instead of null.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        fail("no link " + host);
    }

    /** The play row handed to the player: urlPlay, referer, and the started player Intent's data. */
    private String[] played(LinkActivity activity) throws InterruptedException {
        // Resolving a link is asynchronous. Peeking leaves the intent queued until
        // getNextStartedActivity takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppPreferences.getInstance().getPlayerPackageName(), started.getPackage());
        // The intent data is a content URI, and its last path segment is used as the _id that
        // selects the row.
        try (Cursor c = app.getContentResolver().query(started.getData(), new String[]{"urlPlay", "referer", "name",
                "currentSeason", "currentEpisode", "movieID"}, "_id = ?", new String[]{started.getData().getLastPathSegment()}, null)) {
            assertTrue(c.moveToFirst());
            // The name, season 1, episode 2 and movieID 601 must be stored alongside the URL; the
            // expected string joins them with spaces.
            assertEquals("Harbor Watch 1 2 601", c.getString(2) + " " + c.getInt(3) + " " + c.getInt(4) + " " + c.getInt(5));
            return new String[]{c.getString(0), c.getString(1)};
        }
    }

    private String media() {
        // Every resolved link for season 1, episode 2 must end at this same media file on the stub
        // server.
        return server.server.baseUrl() + "media/601-1-2.wav";
    }

    @Test
    public void listsLinksAndHandsDirectOneToPlayer() throws Exception {
        installPlayer();
        LinkActivity activity = start(1, 2);
        assertEquals("Harbor Watch", activity.tvName.getText().toString());
        // Four links are listed, and the count label is the link_count string formatted with 4.
        assertEquals(4, activity.rcLink.getCount());
        assertEquals(app.getString(R.string.link_count, 4), activity.tvCount.getText().toString());
        // The first row must be marked alive before the Direct link is played.
        waitFor(() -> ((Video) activity.rcLink.getItemAtPosition(0)).isAlive());
        tap(activity, "Direct");
        assertEquals(media(), played(activity)[0]);
    }

    @Test
    public void upstreamLinkIsFetchedAndPlayedWithUpstreamReferer() throws Exception {
        installPlayer();
        LinkActivity activity = start(1, 2);
        tap(activity, "Upstream");
        // An Upstream link must be played with the upstream host's root as referer, not the stub's
        // address.
        assertArrayEquals(new String[]{media(), "https://upstream.example.com/"}, played(activity));
        // The loading dialog must be dismissed once playback is handed over.
        assertTrue(!activity.loadingDialog.isShowing());
    }

    @Test
    public void pageLinkIsResolvedOrFailsWithToast() throws Exception {
        installPlayer();
        LinkActivity activity = start(1, 2);
        tap(activity, "Page");
        assertEquals(media(), played(activity)[0]);

        // Season 2, episode 3 lists only a Page link, and resolving it fails. The result must be
        // an error toast, a dismissed dialog and no started activity.
        LinkActivity unaired = start(2, 3);
        assertEquals(1, unaired.rcLink.getCount());
        tap(unaired, "Page");
        waitFor(() -> app.getString(R.string.link_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!unaired.loadingDialog.isShowing());
        assertNull(shadowOf(unaired).getNextStartedActivity());
    }

    @Test
    public void schemelessGetVideoLinkIsFetchedOverHttpsAndPlayed() throws Exception {
        installPlayer();
        LinkActivity activity = start(1, 2);
        tap(activity, "Embed");
        // A non-null fetchVideoTask shows that the Embed row went through the fetch path rather
        // than playing as listed.
        assertNotNull(activity.fetchVideoTask);
        assertEquals(media(), played(activity)[0]);
    }

    @Test
    public void withoutPlayerTheDialogPlaysOrDownloadsThePlayer() throws Exception {
        // No player is installed here, so a tap opens the choice dialog instead of starting the
        // player.
        LinkActivity activity = start(1, 2);
        tap(activity, "Direct");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the button click posted, so the view intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(media(), view.getDataString());
        // The negative button sends the media URL as a generic video view intent.
        assertEquals("video/*", view.getType());

        // A second tap reopens the dialog, and this time the positive button downloads the player.
        tap(activity, "Direct");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install intent must use the app's file provider authority, and the saved player.apk
        // in the cache must match the stub's download byte for byte.
        assertEquals("com.gallelor.lotus.fileprovider", install.getData().getAuthority());
        assertArrayEquals(server.server.data("download/player-apk.apk"),
                Files.readAllBytes(new File(app.getCacheDir(), "player.apk").toPath()));
    }
}
