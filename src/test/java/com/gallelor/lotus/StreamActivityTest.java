/*
 * Writes a three-channel M3U file into the cache folder and opens StreamActivity with its name and
 * path. The test checks that the entries are parsed into ChannelItem rows, including the logo. It
 * also checks that the search filter narrows the list without regard to case, that tapping a
 * filtered row starts a video view intent for that channel's URL, and that back restores the full
 * list.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import app.main.core.models.ChannelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {
    @Test
    public void listsTheFileChannelsFiltersThemAndPlaysOne() throws Exception {
        // The first entry carries a tvg-logo attribute, and the second has a blank line between
        // its EXTINF line and its URL. The test expects exactly 3 channels, so the blank line must
        // not create an extra entry.
        File file = ListChannelActivityTest.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "news.m3u"),
                "#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://127.0.0.1:1/w.png\",World News\nhttp://127.0.0.1:1/world\n"
                        + "#EXTINF:-1,Cooking Club\n\nhttp://127.0.0.1:1/cook\n#EXTINF:-1,City News\nhttp://127.0.0.1:1/city\n");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamActivity.class)
                .putExtra("name", "news").putExtra("path", file.getPath());
        StreamActivity activity = Robolectric.buildActivity(StreamActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lvStream);
        assertEquals(3, list.getAdapter().getCount());
        ChannelItem first = (ChannelItem) list.getAdapter().getItem(0);
        assertEquals("World News", first.name);
        assertEquals("http://127.0.0.1:1/w.png", first.logo);

        // Filtering for "NEWS" must match "World News" and "City News" regardless of case, leaving
        // 2 rows with City News at index 1.
        activity.findViewById(R.id.imgSearch).performClick();
        ((EditText) activity.findViewById(R.id.edtFilter)).setText("NEWS");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("City News", ((ChannelItem) list.getAdapter().getItem(1)).name);

        // Index 1 refers to the filtered list, so the intent must play the City News URL rather
        // than Cooking Club's.
        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:1/city"), play.getData());
        assertEquals("video/*", play.getType());

        // The first back press is expected to clear the filter and show all 3 channels again.
        activity.onBackPressed();
        assertEquals(3, list.getAdapter().getCount());
    }
}
