/*
 * Shows search suggestions in a RecyclerView, with a title and a year on each row. One click
 * listener is attached when each holder is created, and it sends the row's position to
 * SearchActivity's SuggestionClickListener, which looks up the movie itself.
 */
package com.gallelor.lotus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallelor.lotus.R;
import com.gallelor.lotus.SearchActivity;
import com.gallelor.lotus.model.Movies;

import java.util.ArrayList;

/**
 * Suggested titles with their year; a tap hands the row's position to the listener.
 */
public class MovieSuggestAdapter extends RecyclerView.Adapter<MovieSuggestAdapter.ViewHolder> {
    private final ArrayList<Movies> movies;
    private final SearchActivity.SuggestionClickListener listener;

    public MovieSuggestAdapter(ArrayList<Movies> movies, SearchActivity.SuggestionClickListener listener) {
        this.movies = movies;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding only sets the text. The click handler is already on the holder, so rebinding a
        // recycled holder attaches nothing new.
        Movies movie = movies.get(position);
        holder.tvName.setText(movie.getTitle());
        holder.tvYear.setText(movie.getYear());
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * Holds the row's two text views so they are looked up once per holder, not on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvYear;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvYear = itemView.findViewById(R.id.tvYear);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it matches whatever item the
                    // recycled holder shows at that moment, not the item it showed when the
                    // listener was attached.
                    listener.onMovieClick(getAdapterPosition());
                }
            });
        }
    }
}
