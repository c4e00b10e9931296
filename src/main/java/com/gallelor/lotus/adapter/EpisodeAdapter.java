/*
 * RecyclerView adapter over an Episode list that it keeps by reference. onCreateViewHolder
 * inflates row_episode, EpisodeHolder finds the three text views once per row, and
 * onBindViewHolder fills them from the episode at the row's position. The list is not copied, so
 * changes to it made elsewhere show only after the adapter is notified.
 */
package com.gallelor.lotus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallelor.lotus.R;
import com.gallelor.lotus.model.season.Episode;

import java.util.ArrayList;

/**
 * Episode rows for a RecyclerView: number, name and air date.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeHolder> {

    private final ArrayList<Episode> episodes;

    public EpisodeAdapter(ArrayList<Episode> episodes) {
        this.episodes = episodes;
    }

    @NonNull
    @Override
    public EpisodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpisodeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeHolder holder, int position) {
        Episode episode = episodes.get(position);
        // String.valueOf makes this a text value; setText with a bare int would treat the number
        // as a resource id.
        holder.tvNumber.setText(String.valueOf(episode.getEpisode_number()));
        holder.tvName.setText(episode.getName());
        holder.tvAirDate.setText(episode.getAir_date());
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * Caches the row's views so that binding does not repeat findViewById.
     */
    static class EpisodeHolder extends RecyclerView.ViewHolder {
        final TextView tvNumber;
        final TextView tvName;
        final TextView tvAirDate;

        EpisodeHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvName = itemView.findViewById(R.id.tvName);
            tvAirDate = itemView.findViewById(R.id.tvAirDate);
        }
    }
}
