/*
 * Wraps one ExoPlayer that draws into a full-size SurfaceView child and reports to this view as
 * its listener. setVideoURI resets the prepared flag, swaps the media item and prepares. The first
 * STATE_READY after that calls the prepared listener, so later buffering does not repeat it. The
 * player is released when the view leaves the window and cannot be used after that.
 */
package flix.com.vision.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import app.main.core.media.listeners.VideoErrorListener;
import app.main.core.media.listeners.VideoPreparedListener;

/**
 * Shows a stream played by ExoPlayer. The prepared listener fires once per URI, when its media is ready;
 * the error listener fires when it fails. A failed load is not retried, so its error comes at once.
 */
public class VideoView extends FrameLayout implements Player.Listener {

    public SimpleExoPlayer videoViewImpl;
    private VideoPreparedListener preparedListener;
    private VideoErrorListener errorListener;
    private boolean prepared;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Returning C.TIME_UNSET as the retry delay is ExoPlayer's signal to treat the load error
        // as fatal.
        videoViewImpl = new SimpleExoPlayer.Builder(context).setMediaSourceFactory(new DefaultMediaSourceFactory(context)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy() {
                    @Override
                    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
                        return C.TIME_UNSET;
                    }
                })).build();
        videoViewImpl.setVideoSurfaceView(surfaceView);
        // Registering this view routes state changes and errors into the overrides below.
        videoViewImpl.addListener(this);
    }

    public void setOnPreparedListener(VideoPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(VideoErrorListener listener) {
        errorListener = listener;
    }

    /**
     * A null URI only clears the player.
     */
    public void setVideoURI(Uri uri) {
        // Clearing the flag first lets the next READY count as prepared for the new URI.
        prepared = false;
        videoViewImpl.clearMediaItems();
        if (uri != null) {
            videoViewImpl.setMediaItem(MediaItem.fromUri(uri));
            videoViewImpl.prepare();
        }
    }

    public void stopPlayback() {
        // stop keeps the player usable, so a later setVideoURI can prepare it again.
        videoViewImpl.stop();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // READY can recur after buffering or seeking; the flag limits the callback to once per
        // URI.
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are reported every time with no flag, and nothing happens when no listener is
        // set.
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After release the player cannot be used again, so this view must not be reattached and
        // played.
        videoViewImpl.release();
    }
}
