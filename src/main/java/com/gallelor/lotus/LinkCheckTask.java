/*
 * Runnable posted by LinkCheckCallback that marks the callback's video alive and redraws the link
 * list.
 */
package com.gallelor.lotus;

/**
 * Applies the video captured by the callback to the activity on the UI thread.
 */
class LinkCheckTask implements Runnable {
    final LinkCheckCallback callback;

    LinkCheckTask(final LinkCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.updateVideo(callback.video);
    }
}
