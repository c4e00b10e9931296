/*
 * Posted by LinkCallback.onFailure when the page request fails or the page has no source tag. It
 * runs on the UI thread because it shows a toast and touches the dialog.
 */
package com.gallelor.lotus;

import android.widget.Toast;

/**
 * Failure path on the UI thread. It shows the link error toast and closes the loading dialog if it
 * is still open.
 */
class LinkErrorTask implements Runnable {
    final LinkCallback callback;

    LinkErrorTask(final LinkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity.getApplicationContext(), R.string.link_error, Toast.LENGTH_SHORT).show();
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
    }
}
