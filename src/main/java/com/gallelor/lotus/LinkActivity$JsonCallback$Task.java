package com.gallelor.lotus;

/**
 * Applies the video captured by the callback to the activity on the UI thread.
 */
class LinkActivity$JsonCallback$Task implements Runnable {
    final LinkActivity$JsonCallback callback;

    LinkActivity$JsonCallback$Task(final LinkActivity$JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.updateVideo(callback.video);
    }
}
