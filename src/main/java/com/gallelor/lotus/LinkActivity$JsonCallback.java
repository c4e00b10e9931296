package com.gallelor.lotus;

import com.gallelor.lotus.model.Video;

/**
 * The received string is not used. Each call to b posts updateVideo with the video given at
 * construction.
 */
class LinkActivity$JsonCallback implements io.reactivex.functions.Consumer<String> {
    final LinkActivity activity;
    final Video video;

    LinkActivity$JsonCallback(final LinkActivity activity, final Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull String jsonElement) {
        activity.runOnUiThread(new LinkActivity$JsonCallback$Task(this));
    }
}
