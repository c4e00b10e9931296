/*
 * Checks that ReceiverPackageInstall sets the player_installed preference only when the added
 * package is AppPreferences' player package name. packageAdded finds the receiver registered for
 * ACTION_PACKAGE_ADDED, asserts that it is ReceiverPackageInstall and calls its onReceive directly
 * with a package: URI.
 */
package com.gallelor.lotus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.gallelor.lotus.preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverPackageInstallTest {

    /** Robolectric registers a manifest receiver for its actions only, so the data is handed over directly. */
    private void packageAdded(String name) {
        Application app = RuntimeEnvironment.getApplication();
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED));
        // Only the first receiver is used, so a second receiver for this action listed ahead of it
        // would fail this check.
        assertEquals(ReceiverPackageInstall.class, receivers.get(0).getClass());
        // The package name travels only in the data URI as "package:<name>", so the receiver must
        // read it from there.
        receivers.get(0).onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
    }

    private static boolean installed() {
        // The false default means a missing key counts as not installed.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("player_installed", false);
    }

    @Test
    public void marksOnlyThePlayerInstalled() {
        // The unrelated package comes first, to show that the flag stays false for any package
        // other than the player.
        packageAdded("com.other.app");
        assertFalse(installed());
        packageAdded(AppPreferences.getInstance().getPlayerPackageName());
        assertTrue(installed());
    }
}
