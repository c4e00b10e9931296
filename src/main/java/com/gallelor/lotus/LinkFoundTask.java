/*
 * Posted by LinkCallback.onSuccess with the src value that resolvePage took from the page. The
 * value goes to handleLink unchanged, so a relative src reaches the player as written.
 */
package com.gallelor.lotus;

/**
 * Runs on the UI thread after a link resolves. It closes the loading dialog before handing the
 * link on.
 */
class LinkFoundTask implements Runnable {
    final LinkCallback callback;
    final String href;

    LinkFoundTask(final LinkCallback callback, final String href) {
        this.callback = callback;
        this.href = href;
    }

    @Override
    public void run() {
        // The dialog may never have been created or may already be closed.
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
        callback.activity.handleLink(href, callback.action, callback.cookie);
    }
}
