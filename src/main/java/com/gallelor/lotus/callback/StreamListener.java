/*
 * Callbacks that report found links, the link chosen for playing, and timeouts by index.
 */
package com.gallelor.lotus.callback;

/**
 * Receives what a link resolver finds: a listed link, the link to play, or the end of the wait.
 */
public interface StreamListener {
    void onLink(String link, int index, String tag, String provider);

    void onLinkPlay(String linkPlay, String jsonSub);

    void timeout(int index);
}
