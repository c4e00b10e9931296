package com.gallelor.lotus.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.gallelor.lotus.preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverPackageInstallTest {

    private void packageAdded(String name) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void marksOnlyThePlayerInstalled() {
        packageAdded("com.other.app");
        assertFalse(AppPreferences.getInstance().isPlayerInstalled());
        packageAdded(AppPreferences.getInstance().getPlayerPackageName());
        assertTrue(AppPreferences.getInstance().isPlayerInstalled());
    }
}
