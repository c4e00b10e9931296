/*
 * Seeds the recent list in PushDatabase and checks three things on RecentActivity. First, the list
 * shows the stored items. Second, selection mode deletes an item from both the adapter and the
 * database. Third, a REFRESH_RECENT signal sent through WidgetUpdater reloads the list from the
 * database. The second test repeats the delete after recreate(), to prove that the handlers act on
 * the new instance.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.Recent;
import com.gallelor.lotus.utils.AdConstants;
import com.gallelor.lotus.widget.WidgetUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecentActivityTest {
    /**
     * The same application database the activity reads, so rows saved here appear on screen and
     * deletions made by the screen can be checked here.
     */
    private final PushDatabase db = new PushDatabase(RuntimeEnvironment.getApplication());

    private void save(String id, String name) {
        Recent recent = new Recent();
        recent.setId(id);
        recent.setName(name);
        db.saveRecent(recent);
    }

    @Test
    public void listsStoredItemsDeletesTheSelectedAndReloadsOnRefresh() {
        save("501", "Iron Harbor");
        save("502", "The Quiet Orbit");
        RecentActivity activity = Robolectric.buildActivity(RecentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lvRecent);
        assertEquals(2, list.getAdapter().getCount());

        activity.findViewById(R.id.imgSelect).performClick();
        // The items are saved as 501 then 502. Because deleting position 0 leaves 501, the test
        // expects 502 to be at position 0.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.imgDelete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("501", db.getRecents().get(0).getId());
        assertEquals(1, db.getRecents().size());

        save("503", "Laughing Matters");
        // 503 is saved after the screen has loaded. The list shows it only after this refresh
        // makes the activity reload, giving 501 and 503, which is 2 rows.
        WidgetUpdater.getInstance().send(AdConstants.WidgetAction.REFRESH_RECENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aRecreatedScreenStillDeletesTheSelected() {
        save("501", "Iron Harbor");
        save("502", "The Quiet Orbit");
        ActivityController<RecentActivity> controller = Robolectric.buildActivity(RecentActivity.class).setup();
        // recreate() destroys the activity and builds a new one, and controller.get() then returns
        // the new instance. The views and the delete flow below therefore belong to the recreated
        // screen.
        controller.recreate();
        RecentActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lvRecent);

        activity.findViewById(R.id.imgSelect).performClick();
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.imgDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, db.getRecents().size());
    }
}
