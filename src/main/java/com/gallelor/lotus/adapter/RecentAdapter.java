/*
 * Shows recently played titles in a ListView and keeps a multi-selection next to them.
 * toggleSelection and clearSelection change the selection and redraw the list, and getView marks
 * each row whose item is in the selection as activated. Callers read the chosen items through
 * getSelected.
 */
package com.gallelor.lotus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallelor.lotus.R;
import com.gallelor.lotus.model.Recent;

import java.util.ArrayList;

/**
 * ListView adapter of recently played titles: name, episode of a show and playback progress. Selected rows
 * are shown activated.
 */
public class RecentAdapter extends BaseAdapter {
    private final ArrayList<Recent> recents;
    /**
     * Holds the chosen Recent objects, not positions, so a row stays chosen while it is still in
     * recents. Membership uses Recent.equals through ArrayList's remove and contains.
     */
    private final ArrayList<Recent> selected = new ArrayList<>();
    private final Context context;

    public RecentAdapter(ArrayList<Recent> recents, Context context) {
        this.recents = recents;
        this.context = context;
    }

    public void toggleSelection(int position) {
        Recent recent = recents.get(position);
        // remove returns false when the item was not selected, and only then is it added. Toggling
        // the same position twice leaves it unselected.
        if (!selected.remove(recent)) {
            selected.add(recent);
        }
        notifyDataSetChanged();
    }

    public ArrayList<Recent> getSelected() {
        // Returns the live list, not a copy, so the caller sees later toggles and clearSelection
        // empties what it holds.
        return selected;
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recents.size();
    }

    @Override
    public Recent getItem(int position) {
        return recents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recent, parent, false);
        }
        Recent recent = recents.get(position);
        TextView tvEpisode = convertView.findViewById(R.id.tvEpisode);
        ProgressBar prRecent = convertView.findViewById(R.id.prRecent);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(recent.getName());
        // The season and episode line is shown only for type 1, and it is hidden for every other
        // type.
        tvEpisode.setVisibility(recent.getType() == 1 ? View.VISIBLE : View.GONE);
        tvEpisode.setText(context.getString(R.string.season_episode, recent.getCurrentSeason(), recent.getEpisodePos()));
        // The bar's maximum is the stored duration and its progress is the play position, so a
        // play position of 600 with a duration of 1200 fills half the bar.
        prRecent.setMax(recent.getDuration());
        prRecent.setProgress(recent.getPlayPos());
        convertView.setActivated(selected.contains(recent));
        return convertView;
    }
}
