/*
 * Opens the FAQ screen and checks that its content view shows the help text with no literal <br/>
 * tag left in it.
 */
package com.gallelor.lotus;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void showsTheHelpText() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(text.contains("Live TV not working."));
        assertTrue(!text.contains("<br/>"));
    }
}
