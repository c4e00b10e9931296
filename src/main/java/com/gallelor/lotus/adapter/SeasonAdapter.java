/*
 * Lists season names in a ListView and paints the row at selectedPosition with the season_selected
 * color. Every other row gets a transparent background.
 */
package com.gallelor.lotus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallelor.lotus.R;
import com.gallelor.lotus.model.tv_details.Season;

import java.util.ArrayList;

/**
 * Season names for a ListView; the selected season's row is highlighted.
 */
public class SeasonAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Season> seasons;
    /**
     * Starts at 0, so the first season is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public SeasonAdapter(Context context, ArrayList<Season> seasons) {
        this.context = context;
        this.seasons = seasons;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Does not redraw anything. The new highlight shows only when getView runs again, for
        // example after notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return seasons.size();
    }

    @Override
    public Season getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_season, parent, false);
        }
        TextView tvSeason = convertView.findViewById(R.id.tvSeason);
        tvSeason.setText(seasons.get(position).getName());
        // Every row's background is set on every bind, which clears a highlight that a recycled
        // view brought from its old position.
        convertView.setBackgroundResource(position == selectedPosition ? R.color.season_selected : android.R.color.transparent);
        return convertView;
    }
}
