/*
 * Shows ChannelItem names as tiles and turns them into player launches. A tap starts
 * PlayerActivityLiveTV for a result through the listener, sending the whole list and the tapped
 * position, so the screen gets the result back under requestCode. A long press stores only that
 * one channel in the app-wide database's favourites and confirms it with a toast.
 */
package app.main.core.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.main.core.callbacks.ChannelClickListener;
import app.main.core.models.ChannelItem;
import flix.com.vision.App;
import flix.com.vision.R;
import flix.com.vision.tv.PlayerActivityLiveTV;

/**
 * Grid of channels (type 555 lists movies, 100 channels; both show the same tile): a tap plays the list from that channel on, a long press adds the channel to the favourites.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelHolder> {

    private final Context context;
    private final ArrayList<ChannelItem> channels;
    private final ChannelClickListener listener;
    /**
     * Returned unchanged with the player's result, so the hosting screen can tell this launch
     * apart from its other activity results.
     */
    private final int requestCode;

    public ChannelListAdapter(Context context, ArrayList<ChannelItem> channels, ChannelClickListener listener, int requestCode, int type) {
        this.context = context;
        this.channels = channels;
        // The listener has to be an Activity as well, because the click handler casts it to one to
        // start the player; any other implementation throws ClassCastException on the first tap.
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        ChannelItem item = channels.get(position);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full list goes along with the index, not a single channel: a tap on the
                // third tile sends every tile under "channels3g" and 2 under "actual_index".
                Intent intent = new Intent(context, PlayerActivityLiveTV.class);
                intent.putParcelableArrayListExtra("channels3g", new ArrayList<>(channels));
                intent.putExtra("actual_index", holder.getAdapterPosition());
                ((Activity) listener).startActivityForResult(intent, requestCode);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The position is read at press time, and returning true consumes the press so the
                // short-click handler does not also run.
                App.getInstance().database.addFavoriteChannel(channels.get(holder.getAdapterPosition()));
                Toast.makeText(context, R.string.added_to_favorites_label, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public static class ChannelHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ChannelHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
