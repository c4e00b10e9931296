/*
 * Receives resolvePage's outcome on OkHttp's callback thread and posts a Runnable to the UI
 * thread: LinkFoundTask with the found address, or LinkErrorTask. Both tasks read activity, action
 * and cookie straight from these fields.
 */
package com.gallelor.lotus;

import com.gallelor.lotus.listener.LinkListener;

/**
 * Keeps the action and cookie so that the resolved link is handled with the same request context.
 */
class LinkCallback implements LinkListener {
    final LinkActivity activity;
    final String action;
    final String cookie;

    LinkCallback(final LinkActivity activity, final String action, final String cookie) {
        this.activity = activity;
        this.action = action;
        this.cookie = cookie;
    }

    /**
     * Both outcomes touch dialogs or toasts, so they are posted with runOnUiThread.
     */
    @Override
    public void onSuccess(String href) {
        activity.runOnUiThread(new LinkFoundTask(this, href));
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new LinkErrorTask(this));
    }
}
