/*
 * Success consumer of the reachability request in checkLink. That chain has no observeOn, so
 * accept runs on an io thread and posts a LinkCheckTask to reach updateVideo.
 */
package com.gallelor.lotus;

import com.gallelor.lotus.model.Video;

/**
 * The received string is not used. Each call to accept posts updateVideo with the video given at
 * construction.
 */
class LinkCheckCallback implements io.reactivex.functions.Consumer<String> {
    final LinkActivity activity;
    final Video video;

    LinkCheckCallback(final LinkActivity activity, final Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull String message) {
        activity.runOnUiThread(new LinkCheckTask(this));
    }
}
