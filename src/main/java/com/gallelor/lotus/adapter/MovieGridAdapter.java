/*
 * Feeds a GridView: each cell shows a title and a poster that Glide loads from the configured
 * image base URL at the "w342" size. setItemWidth lets the caller size every poster to the column
 * width, with the height following the width. The adapter reads the list it is given directly and
 * never changes it.
 */
package com.gallelor.lotus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.gallelor.lotus.R;
import com.gallelor.lotus.model.Movies;

import com.gallelor.lotus.preferences.AppPreferences;

import java.util.ArrayList;

/**
 * GridView adapter of posters with their titles, each poster sized to the item width.
 */
public class MovieGridAdapter extends BaseAdapter {
    private final ArrayList<Movies> movies;
    private final LayoutInflater inflater;
    private final RequestManager glide;
    /**
     * Stays 0 until setItemWidth is called, and 0 keeps the layout's own poster size. A new width
     * reaches only views bound after the change.
     */
    private int itemWidth;

    public MovieGridAdapter(ArrayList<Movies> movies, Context context, RequestManager glide, int columnType) {
        this.movies = movies;
        this.inflater = LayoutInflater.from(context);
        this.glide = glide;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Movies getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_movie_grid, parent, false);
        }
        ImageView imgPoster = convertView.findViewById(R.id.imgPoster);
        TextView tvTitle = convertView.findViewById(R.id.tvTitle);
        if (itemWidth > 0) {
            imgPoster.getLayoutParams().width = itemWidth;
            // Makes the height one and a half times the width in integer pixels: 300 gives 450,
            // and 301 gives 903 / 2 = 451.
            imgPoster.getLayoutParams().height = itemWidth * 3 / 2;
        }
        Movies movie = movies.get(position);
        tvTitle.setText(movie.getTitle());
        if (movie.getPoster_path() != null) {
            // The request URL is the image base URL, then the size segment, then the movie's
            // poster path. Titles without a poster path start no load.
            glide.load(AppPreferences.getInstance().getImageBaseUrl() + "w342" + movie.getPoster_path()).into(imgPoster);
        }
        return convertView;
    }
}
