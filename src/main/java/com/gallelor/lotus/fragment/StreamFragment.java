/*
 * Reads an extended M3U playlist from the file at the "path" argument and shows its channels.
 * loadData turns each #EXTINF line into a ChannelItem with a name and a logo, gives it the next
 * non-comment line as its address, and appends it to channels. filter then copies the matching
 * entries into shown, the list the adapter displays. A tap hands the tapped entry's address to an
 * outside video player. initView must run before loadData, because filter notifies the adapter.
 */
package com.gallelor.lotus.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.gallelor.lotus.R;
import com.gallelor.lotus.base.BaseFragment;
import com.gallelor.lotus.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.main.core.models.ChannelItem;

/**
 * Lists the channels of the playlist file at the "path" argument; filter narrows them by name and
 * a tap plays one in a video player.
 */
public class StreamFragment extends BaseFragment {
    /**
     * Captures the quoted value of tvg-logo. For #EXTINF:-1 tvg-logo="a.png",News, group 1 is
     * a.png.
     */
    private static final Pattern LOGO = Pattern.compile("tvg-logo=\"([^\"]*)\"");
    /**
     * channels holds every parsed entry and is only ever added to. shown is the filtered subset
     * the adapter reads, so click positions index shown, not channels.
     */
    private final List<ChannelItem> channels = new ArrayList<>();
    private final List<ChannelItem> shown = new ArrayList<>();
    private ArrayAdapter<ChannelItem> adapter;

    public static StreamFragment newInstance() {
        return new StreamFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stream;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        ListView lvStream = rootView.findViewById(R.id.lvStream);
        adapter = new ArrayAdapter<ChannelItem>(context, R.layout.row_stream, R.id.tvName, shown) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView inflates row_stream or reuses convertView, and sets tvName from
                // the item's toString. The next line replaces that text with the name.
                View view = super.getView(position, convertView, parent);
                ChannelItem item = getItem(position);
                ((TextView) view.findViewById(R.id.tvName)).setText(item.name);
                Glide.with(context).load(item.logo).into((ImageView) view.findViewById(R.id.imgLogo));
                return view;
            }
        };
        lvStream.setAdapter(adapter);
        lvStream.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(shown.get(position).url), "video/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.channel_no_player, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        try {
            ChannelItem item = null;
            // Splitting on an optional \r before \n parses files with LF and CRLF line endings the
            // same way. If readFile throws, the loop never starts and channels stays as it was.
            for (String line : AppUtils.readFile(getArguments().getString("path")).split("\\r?\\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    item = new ChannelItem();
                    // The name is the text after the last comma. For #EXTINF:-1 tvg-logo="x",News
                    // One, that is News One. With no comma, lastIndexOf returns -1, so the whole
                    // line becomes the name.
                    item.name = line.substring(line.lastIndexOf(',') + 1).trim();
                    Matcher logo = LOGO.matcher(line);
                    item.logo = logo.find() ? logo.group(1) : null;
                } else if (item != null && !line.isEmpty() && !line.startsWith("#")) {
                    item.url = line;
                    channels.add(item);
                    item = null;
                }
            }
        } catch (IOException e) {
            Toast.makeText(context, R.string.channel_read_error, Toast.LENGTH_SHORT).show();
        }
        // Every string contains the empty string, so filter("") shows every channel.
        filter("");
    }

    /** Shows only the channels whose name holds the (lower-cased) query. */
    public void filter(String query) {
        shown.clear();
        for (ChannelItem item : channels) {
            // The name is lower-cased and query is used exactly as passed. For example, "news"
            // matches "World News", but "News" matches nothing.
            if (item.name.toLowerCase().contains(query)) {
                shown.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
