/*
 * Shows saved search keywords in a RecyclerView. Each holder gets one click listener when it is
 * created, and that listener sends the keyword's position to SearchActivity's
 * HistoryClickListener, which picks the keyword from its own list.
 */
package com.gallelor.lotus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallelor.lotus.R;
import com.gallelor.lotus.SearchActivity;

import java.util.ArrayList;

/**
 * Saved search keywords; a tap hands the keyword's position to the listener.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    private final ArrayList<String> keywords;
    private final SearchActivity.HistoryClickListener listener;

    public SearchHistoryAdapter(ArrayList<String> keywords, SearchActivity.HistoryClickListener listener) {
        this.keywords = keywords;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding only sets the keyword text. The click handling was set up once, when the holder
        // was created.
        holder.tvKeyword.setText(keywords.get(position));
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    /**
     * Keeps the keyword view and the click listener on the holder, so recycled rows reuse both.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKeyword;

        ViewHolder(View itemView) {
            super(itemView);
            tvKeyword = itemView.findViewById(R.id.tvKeyword);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up when the tap happens, which keeps it correct after
                    // the holder has been recycled for another keyword.
                    listener.onKeywordClick(getAdapterPosition());
                }
            });
        }
    }
}
