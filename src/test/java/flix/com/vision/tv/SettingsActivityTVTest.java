/*
 * Checks that SettingsActivityTV saves its toggles and its IPTV player choice. A first activity
 * starts with adult categories and toasts on, turns both off through their layouts and picks item
 * 2 in the player dialog. A second activity built in the same test shares the application's
 * preferences, so it must read back every change.
 */
package flix.com.vision.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTVTest {

    @Test
    public void switchesAndPlayerChoicePersist() {
        SettingsActivityTV settings = Robolectric.buildActivity(SettingsActivityTV.class).setup().get();
        assertTrue(settings.adultCatCheckBox.isChecked());
        assertTrue(settings.toastCheckBox.isChecked());

        // A click on the surrounding layout, not on the check box itself, toggles the setting.
        settings.adultCatLayout.performClick();
        settings.toastLayout.performClick();
        settings.externalPlayerIptvLayout.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
        // Dialog item index 2 is shown as "VLC".
        assertEquals("VLC", settings.playerText2.getText().toString());

        SettingsActivityTV reopened = Robolectric.buildActivity(SettingsActivityTV.class).setup().get();
        assertFalse(reopened.adultCatCheckBox.isChecked());
        assertFalse(reopened.toastCheckBox.isChecked());
        // The channel logo setting was never touched, so it keeps its checked default.
        assertTrue(reopened.channelLogoCheckBox.isChecked());
        // The reopened screen shows the choice in playerText, while the first screen updated
        // playerText2 right after the pick.
        assertEquals("VLC", reopened.playerText.getText().toString());
    }
}
