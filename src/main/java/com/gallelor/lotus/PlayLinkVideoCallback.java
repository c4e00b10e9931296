/*
 * Passes the address that FetchVideoTask resolves from a get_video link on to handleLink, using
 * the action and cookie of the PlayLinkCallback that started the task; onLink is ignored.
 */
package com.gallelor.lotus;

import android.widget.Toast;

import com.gallelor.lotus.callback.StreamListener;

/**
 * Listener for the FetchVideoTask started on a get_video link. A result goes straight to
 * handleLink. A timeout only shows the toast, because the loading dialog was already closed.
 */
class PlayLinkVideoCallback implements StreamListener {
    final PlayLinkCallback callback;

    PlayLinkVideoCallback(final PlayLinkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLink(String link, int index, String tag, String provider) {
    }

    @Override
    public void onLinkPlay(String linkReturn, String jsonSub) {
        callback.activity.handleLink(linkReturn, callback.action, callback.cookie);
    }

    @Override
    public void timeout(int index) {
        Toast.makeText(callback.activity.getApplicationContext(), R.string.link_error, Toast.LENGTH_SHORT).show();
    }
}
