/*
 * Runs on the UI thread after LinkStreamCallback has set the upstream referer. handleLink
 * therefore writes that referer into the player row.
 */
package com.gallelor.lotus;

/**
 * Posted once a non-empty play link arrives. It closes the loading dialog, then passes the link to
 * handleLink with the callback's action and cookie.
 */
class LinkStreamPlayTask implements Runnable {
    final LinkStreamCallback callback;
    final String linkPlay;

    LinkStreamPlayTask(final LinkStreamCallback callback, final String linkPlay) {
        this.callback = callback;
        this.linkPlay = linkPlay;
    }

    @Override
    public void run() {
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
        callback.activity.handleLink(linkPlay, callback.action, callback.cookie);
    }
}
