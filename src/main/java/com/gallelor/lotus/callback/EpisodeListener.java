/*
 * Callback for the episode rows of EpisodeWatchToggleAdapter, covering general actions and
 * per-episode actions.
 */
package com.gallelor.lotus.callback;

import com.gallelor.lotus.model.season.Episode;

/**
 * Actions on an episode row of EpisodeWatchToggleAdapter.
 */
public interface EpisodeListener {

    void onAction();

    /** The row's watched mark was tapped. */
    void onWatchedToggle(int pos, Episode episode);

    void onEpisodeAction(int pos, Episode episode);
}
