/*
 * Handles broadcasts whose data URI names a package. When that name equals one fixed package name,
 * it records in AppPreferences that the player is installed; an empty or different name changes
 * nothing.
 */
package com.gallelor.lotus.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gallelor.lotus.preferences.AppPreferences;

public class ReceiverPackageInstall extends BroadcastReceiver {
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // For a data URI of the form "package:<name>", the scheme-specific part is the package
        // name itself.
        String name = data.getEncodedSchemeSpecificPart();
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("teavideo.tvplayer.videoallformat")) {
                AppPreferences.getInstance().setPlayerInstalled(true);
            }
        }
    }
}
