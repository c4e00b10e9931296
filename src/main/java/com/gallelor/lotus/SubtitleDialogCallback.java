package com.gallelor.lotus;

import android.os.AsyncTask;

import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.task.PlayerSubtitleTask;
import com.gallelor.lotus.utils.AppUtils;

/**
 * Handles the two buttons of a MaterialDialog for SubtitleActivity. Negative just closes the
 * dialog. Positive closes it and then opens the player's store page when the Play Store is
 * installed and the device is not a TV. Otherwise it downloads the player directly with a
 * PlayerSubtitleTask that reports to the activity's downloadListener.
 */
class SubtitleDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final SubtitleActivity activity;

    SubtitleDialogCallback(final SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        if (AppUtils.isPlayStoreInstalled(activity) && !AppUtils.isTvDevice(activity.getApplicationContext())) {
            AppUtils.openStoreLink(activity, AppPreferences.getInstance().getPlayerStoreLink());
        } else {
            // The task is stored on the activity so it stays reachable after this callback
            // returns. THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of
            // waiting in the serial queue.
            activity.playerSubtitleTask = new PlayerSubtitleTask(activity.downloadListener);
            activity.playerSubtitleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    AppPreferences.getInstance().getPlayerDownloadUrl(), "tplayer");
        }
    }
}
