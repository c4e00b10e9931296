/*
 * ListView adapter over an Episode list, using the same row_episode layout with a watched mark and
 * a playback progress bar. getView inflates a row only when no recycled view is given, then sets
 * every view for the current episode. Reused rows would otherwise keep the previous episode's
 * state. type is stored at construction and can be changed through setType.
 */
package com.gallelor.lotus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.gallelor.lotus.R;
import com.gallelor.lotus.model.season.Episode;

import java.util.ArrayList;

/**
 * Episode rows for a ListView: number, name, air date, watched mark and recent playback progress.
 */
public class EpisodeListAdapter extends BaseAdapter {

    protected final ArrayList<Episode> episodes;
    protected final Context context;
    protected final RequestManager glide;
    protected int type;

    public EpisodeListAdapter(ArrayList<Episode> episodes, Context context, RequestManager glide, int type) {
        this.episodes = episodes;
        this.context = context;
        this.glide = glide;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return episodes.size();
    }

    @Override
    public Episode getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view holder is kept, so every call looks up the row's views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_episode, parent, false);
        }
        Episode episode = episodes.get(position);
        ((TextView) convertView.findViewById(R.id.tvNumber)).setText(String.valueOf(episode.getEpisode_number()));
        ((TextView) convertView.findViewById(R.id.tvName)).setText(episode.getName());
        ((TextView) convertView.findViewById(R.id.tvAirDate)).setText(episode.getAir_date());
        ImageView imgWatched = convertView.findViewById(R.id.imgWatched);
        // Visibility is set on every bind, so a recycled row's state never carries over.
        imgWatched.setVisibility(View.VISIBLE);
        imgWatched.setImageResource(episode.isWatched() ? R.drawable.ic_check_box_white_24dp : R.drawable.ic_check_box_grey_700_24dp);
        ProgressBar prRecent = convertView.findViewById(R.id.prRecent);
        // The progress bar shows only for a recent episode.
        prRecent.setVisibility(episode.isRecent() ? View.VISIBLE : View.GONE);
        // Max and progress share a unit, e.g. a duration of 1200 and a playPos of 300 fill a
        // quarter of the bar.
        prRecent.setMax(episode.getDuration());
        prRecent.setProgress(episode.getPlayPos());
        return convertView;
    }
}
