/*
 * Lists stored push messages in a ListView, with a title and content on each row. It reads the
 * list it is given as is, in the order the caller built it, and reuses the recycled row view when
 * there is one.
 */
package com.gallelor.lotus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallelor.lotus.R;
import com.gallelor.lotus.model.PushModel;

import java.util.ArrayList;

/**
 * ListView adapter of stored pushes: each row shows the push's title and content.
 */
public class PushAdapter extends BaseAdapter {
    private final ArrayList<PushModel> pushes;
    private final LayoutInflater inflater;

    public PushAdapter(ArrayList<PushModel> pushes, Context context) {
        this.pushes = pushes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pushes.size();
    }

    @Override
    public PushModel getItem(int position) {
        return pushes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no recycled row to offer. Otherwise the old view is
        // reused and both of its text fields are overwritten.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_push, parent, false);
        }
        // Both text fields are set on every bind, so a reused row never keeps text from another
        // push.
        PushModel push = pushes.get(position);
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(push.getTitle());
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(push.getContent());
        return convertView;
    }
}
