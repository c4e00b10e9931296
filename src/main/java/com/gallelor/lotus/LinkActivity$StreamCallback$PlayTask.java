package com.gallelor.lotus;

/**
 * Posted once a non-empty play link arrives. It closes the loading dialog, then passes the link to
 * handleLink with the callback's action and cookie.
 */
class LinkActivity$StreamCallback$PlayTask implements Runnable {
    final LinkActivity$StreamCallback callback;
    final String linkPlay;

    LinkActivity$StreamCallback$PlayTask(final LinkActivity$StreamCallback callback, final String linkPlay) {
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
