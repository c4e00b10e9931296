/*
 * Stores one push in PushDatabase before NotificationActivity starts, then checks that the list
 * shows it and that tapping it opens DetailActivityMobile with the push's id and type. The id is
 * stored as the string "601" but must arrive as the int extra 601.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.PushModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void listsStoredPushesAndOpensTheTappedTitle() {
        PushModel push = new PushModel();
        push.setId("601");
        push.setTitle("Harbor Nights");
        push.setType(1);
        // The push is written before buildActivity because the list is expected to be filled
        // during setup.
        new PushDatabase(RuntimeEnvironment.getApplication()).addPush(push);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvNotification);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivityMobile.class.getName(), detail.getComponent().getClassName());
        // The stored string id "601" has to be converted to an int extra; if it were not,
        // getIntExtra would return the default 0.
        assertEquals(601, detail.getIntExtra("id", 0));
        assertEquals(1, detail.getIntExtra("type", 0));
    }
}
