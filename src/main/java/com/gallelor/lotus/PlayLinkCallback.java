/*
 * openLink calls onLinkPlay directly for links that start with "//". onLinkPlay closes any loading
 * dialog and adds the https scheme. It then starts a FetchVideoTask for get_video addresses, whose
 * answer comes back through PlayLinkVideoCallback, or it hands the address to handleLink. Empty
 * links and links without the leading "//" end here with nothing further done.
 */
package com.gallelor.lotus;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.gallelor.lotus.callback.StreamListener;
import com.gallelor.lotus.task.FetchVideoTask;

/**
 * Handles play links that arrive without a scheme. These are either resolved once more through
 * FetchVideoTask or handed straight to handleLink.
 */
class PlayLinkCallback implements StreamListener {
    final LinkActivity activity;
    final String action;
    final String cookie;

    PlayLinkCallback(final LinkActivity activity, final String action, final String cookie) {
        this.activity = activity;
        this.action = action;
        this.cookie = cookie;
    }

    @Override
    public void onLink(String link, int index, String tag, String provider) {
    }

    @Override
    public void onLinkPlay(String linkPlay, String jsonSub) {
        // The dialog is closed before the link is checked, so an empty link ends the wait with no
        // message.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(linkPlay)) {
            // Protocol-relative link: add the scheme before using it
            if (linkPlay.startsWith("//")) {
                String url = "https:" + linkPlay;
                if (url.contains("get_video")) {
                    // The new task replaces any earlier one stored on the activity. Its result
                    // comes back through PlayLinkVideoCallback.
                    activity.fetchVideoTask = new FetchVideoTask();
                    activity.fetchVideoTask.setCallback(new PlayLinkVideoCallback(this));
                    activity.fetchVideoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                } else {
                    activity.handleLink(url, action, cookie);
                }
            }
        }
    }

    @Override
    public void timeout(int index) {
        // The toast appears, and the loading dialog is closed only if one is still showing.
        Toast.makeText(activity.getApplicationContext(), R.string.link_error, Toast.LENGTH_SHORT).show();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
