/*
 * Makes the watched mark in each episode row tappable: the row comes from EpisodeListAdapter, and
 * a tap on imgWatched is passed to the EpisodeListener, which may be set at any time.
 */
package com.gallelor.lotus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.gallelor.lotus.R;
import com.gallelor.lotus.callback.EpisodeListener;
import com.gallelor.lotus.model.season.Episode;

import java.util.ArrayList;

/**
 * EpisodeListAdapter's rows, whose watched mark reports taps to an EpisodeListener.
 */
public class EpisodeWatchToggleAdapter extends EpisodeListAdapter {

    /**
     * Read when the tap happens, not when the row is built, so a listener set after the rows
     * appear still receives taps. While it is null, taps are ignored.
     */
    private EpisodeListener episodeListener;

    public EpisodeWatchToggleAdapter(ArrayList<Episode> episodes, Context context, RequestManager glide, int type) {
        super(episodes, context, glide, type);
    }

    public void setEpisodeListener(EpisodeListener episodeListener) {
        this.episodeListener = episodeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // A new click listener is set on every getView call because recycled rows keep their old
        // listener. Without this, a tap could report the position the row showed before it was
        // reused.
        row.findViewById(R.id.imgWatched).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (episodeListener != null) {
                    episodeListener.onWatchedToggle(position, episodes.get(position));
                }
            }
        });
        return row;
    }
}
