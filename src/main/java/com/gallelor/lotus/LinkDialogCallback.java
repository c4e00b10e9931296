/*
 * Handles the two buttons of the dialog that handleLink shows when the configured player is
 * missing. Both buttons close the dialog first. The negative button calls playUrl when isPlay is
 * set. The positive button checks the install again, then opens the store page, downloads the
 * player when no store can be used and the driver id is valid, or records the player as installed.
 */
package com.gallelor.lotus;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.utils.AppUtils;

/**
 * Handles the buttons of the external player dialog. The negative button plays the link with what
 * is at hand, and the positive button tries to get the configured player installed.
 */
class LinkDialogCallback extends MaterialDialog.ButtonCallback {
    final LinkActivity activity;
    /**
     * True when handleLink got LinkActivity's play action; every route in LinkActivity passes that
     * action.
     */
    final boolean isPlay;
    final String url;
    final String cookie;

    LinkDialogCallback(final LinkActivity activity, final boolean isPlay, final String url, final String cookie) {
        super();
        this.activity = activity;
        this.isPlay = isPlay;
        this.url = url;
        this.cookie = cookie;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.dismiss();
        // Playback happens only on the negative button, and only when isPlay was set. Otherwise
        // the dialog just closes.
        if (isPlay) {
            activity.playUrl(url, cookie);
        }
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        materialDialog.dismiss();
        // If the player is already installed, only the installed flag is recorded and nothing is
        // played.
        if (!AppUtils.isAppInstalled(AppPreferences.getInstance().getPlayerPackageName(), activity)) {
            // Player missing: open its store page if possible, otherwise download it directly
            if (AppUtils.isStoreAvailable(activity) && !AppUtils.isStoreRestricted(activity.getApplicationContext())) {
                AppUtils.openStorePage(activity, AppPreferences.getInstance().getPlayerPackageName());
            } else {
                String driverId = AppPreferences.getInstance().getDriverId();
                // With no usable store and an invalid driver id, the dialog closes and nothing
                // else happens.
                if (AppUtils.isValidId(driverId)) {
                    activity.downloadPlayer(driverId);
                }
            }
        } else {
            // Reached when the player was installed after the dialog opened. The flag is stored,
            // but handleLink checks the install itself the next time.
            AppPreferences.getInstance().setPlayerInstalled(true);
        }
    }
}
