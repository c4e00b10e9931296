/*
 * Listener for the FetchVideoTask that openLink starts on an upstream link; it carries that link's
 * action and cookie. onLinkPlay sets the activity's referer from the upstream config and posts
 * LinkStreamPlayTask to reach handleLink. timeout shows the error and closes the loading dialog.
 */
package com.gallelor.lotus;

import android.text.TextUtils;
import android.widget.Toast;

import com.gallelor.lotus.callback.StreamListener;
import com.gallelor.lotus.model.ConfigProvider;
import com.gallelor.lotus.utils.AppUtils;

/**
 * Only onLinkPlay and timeout act. onLink is ignored.
 */
class LinkStreamCallback implements StreamListener {
    final LinkActivity activity;
    final String action;
    final String cookie;

    LinkStreamCallback(final LinkActivity activity, final String action, final String cookie) {
        this.activity = activity;
        this.action = action;
        this.cookie = cookie;
    }

    @Override
    public void onLink(String link, int index, String tag, String provider) {
    }

    @Override
    public void onLinkPlay(String linkPlay, String jsonSub) {
        // A null or empty play link is dropped silently, and the loading dialog stays open.
        if (!TextUtils.isEmpty(linkPlay)) {
            // Use the referer configured for the upstream provider
            ConfigProvider config = AppUtils.getConfigProvider(activity.configProviders, "upstream");
            // The referer is set before the play task is posted, so handleLink sees the upstream
            // referer. Without an upstream config, the previous referer stays.
            if (config != null) {
                // Overwrites the referer that openLink took from the tapped link's provider.
                activity.referer = config.getReferer();
            }
            activity.runOnUiThread(new LinkStreamPlayTask(this, linkPlay));
        }
    }

    @Override
    public void timeout(int index) {
        // A timeout ends the wait: an error toast, then the loading dialog is closed if it is
        // open.
        Toast.makeText(activity.getApplicationContext(), R.string.link_error, Toast.LENGTH_SHORT).show();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
