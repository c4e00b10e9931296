/*
 * Counts down for the given time and does nothing per tick. When it finishes, it shows the owning
 * activity's full-screen ad view and calls showFullAds, but only if the "custom_fullads_enable126"
 * preference is true and AppUtils reports the app is not ad-free.
 */
package com.gallelor.lotus.playerv2;

import android.os.CountDownTimer;
import android.view.View;

import com.gallelor.lotus.utils.AppUtils;

class FullAdsCountDownTimer extends CountDownTimer {

     final PlayerActivityVer2 activity;

     FullAdsCountDownTimer(final PlayerActivityVer2 activity,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override public void onTick(long millisUntilFinished) {
    }

    @Override public void onFinish() {
        if (activity.preferences.getBoolean("custom_fullads_enable126", false)
                && !AppUtils.isAdFree(activity.getApplicationContext())) {
            activity.fullAdsView.setVisibility(View.VISIBLE);
            activity.showFullAds();
        }
    }
}
