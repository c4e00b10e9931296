/*
 * Reads a channel list and a start index from the launching intent, shows the chosen channel's
 * name as the title and streams its URL in the VideoView. Playback begins from the prepared
 * callback. Any playback error shows a long offline toast.
 */
package flix.com.vision.tv;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

import app.main.core.activities.base.BaseActivity;
import app.main.core.media.listeners.VideoErrorListener;
import app.main.core.media.listeners.VideoPreparedListener;
import app.main.core.models.ChannelItem;
import flix.com.vision.R;
import flix.com.vision.exomedia.ui.widget.VideoView;

/**
 * Plays the channel at "actual_index" of the "channels3g" list.
 */
public class PlayerActivityLiveTV extends BaseActivity {

    public VideoView videoView;
    public ArrayList<ChannelItem> channels;
    public int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_live_tv);
        channels = getIntent().getParcelableArrayListExtra("channels3g");
        // The index defaults to 0. A missing list, or an index outside it, throws when the channel
        // is looked up below.
        index = getIntent().getIntExtra("actual_index", 0);
        videoView = findViewById(R.id.video_view);
        // Both listeners are attached before setVideoURI starts loading.
        videoView.setOnPreparedListener(new VideoPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.videoViewImpl.play();
            }
        });
        videoView.setOnErrorListener(new VideoErrorListener() {
            @Override
            public boolean onError(Exception e) {
                Toast.makeText(PlayerActivityLiveTV.this, R.string.channel_offline_label, Toast.LENGTH_LONG).show();
                // Returning false leaves the error unhandled by this listener.
                return false;
            }
        });
        ChannelItem channel = channels.get(index);
        setTitle(channel.name);
        videoView.setVideoURI(Uri.parse(channel.url));
    }
}
