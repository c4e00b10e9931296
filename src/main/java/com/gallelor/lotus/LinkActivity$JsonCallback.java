package com.gallelor.lotus;

import com.gallelor.lotus.model.Video;

/**
 * The received string is not used. Each call to b posts updateVideo with the video given at
 * construction.
 */
class LinkActivity$JsonCallback implements d.a.x0.g_2<String> {
    final LinkActivity activity;
    final Video video;

    LinkActivity$JsonCallback(final LinkActivity activity, final Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void b(@d.a.t0.f_2 String jsonElement) {
        activity.runOnUiThread(new LinkActivity$JsonCallback$Task(this));
    }
}
