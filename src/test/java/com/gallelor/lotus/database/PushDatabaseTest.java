package com.gallelor.lotus.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gallelor.lotus.model.Recent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PushDatabaseTest {
    private final PushDatabase db = new PushDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void watchedEpisodeIsKeyedByShowSeasonAndEpisode() {
        db.addWatchedEpisode("10", 1, 2, 3);
        assertTrue(db.isEpisodeWatched("10", 2, 3));
        assertFalse(db.isEpisodeWatched("10", 3, 2));
        assertFalse(db.isEpisodeWatched("11", 2, 3));
        db.removeWatchedEpisode("10", 2, 3);
        assertFalse(db.isEpisodeWatched("10", 2, 3));
    }

    @Test
    public void recentKeepsOneRowPerTitleLatestFirst() {
        db.saveRecent(recent("10", 1, "e1", 100));
        db.saveRecent(recent("20", 0, null, 50));
        db.saveRecent(recent("10", 1, "e2", 200));
        ArrayList<Recent> recents = db.getRecents();
        assertEquals(2, recents.size());
        assertEquals("e2", recents.get(0).getEpisode_id());
        assertEquals(200, db.getRecent("e2").getPlayPos());
        assertNull(db.getRecent("e1"));
        db.deleteRecent("20", 0);
        assertEquals(1, db.getRecents().size());
    }

    private static Recent recent(String id, int type, String episodeId, int playPos) {
        Recent recent = new Recent();
        recent.setId(id);
        recent.setType(type);
        recent.setEpisode_id(episodeId);
        recent.setPlayPos(playPos);
        return recent;
    }
}
