/*
 * Checks that the channel network screen lists the two playlists offered by the stub server. It
 * also checks that tapping one finishes the activity and saves the playlist as an .m3u file in the
 * stream folder. Polling uses the waitFor helper of ListChannelActivityTest.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.gallelor.lotus.model.stream.DownloadTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ChannelNetworkActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheOfferedPlaylistsAndDownloadsTheTappedOne() throws Exception {
        ChannelNetworkActivity activity = Robolectric.buildActivity(ChannelNetworkActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvNetwork);
        ListChannelActivityTest.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("movies", list.getAdapter().getItem(0));

        // Position 1 is the second playlist. Its saved file, news.m3u, must contain the stub's
        // live stream URL.
        list.performItemClick(null, 1, 1);
        ListChannelActivityTest.waitFor(activity::isFinishing);
        String text = new String(java.nio.file.Files.readAllBytes(new File(DownloadTask.getStreamFolder(activity), "news.m3u").toPath()));
        assertTrue(text.contains(server.server.baseUrl() + "tv/streams/live.wav"));
    }
}
