/*
 * Runs on every dismissal, whichever button closed the dialog, and redraws the player icon from
 * the stored choice.
 */
package app.main.core.handlers;

import android.content.DialogInterface;

import flix.com.vision.tv.ChannelsListActivity;

/**
 * When the preferred player dialog closes, the player icon shows the player now chosen.
 */
public class PreferredPlayerDismissListener implements DialogInterface.OnDismissListener {

    private final ChannelsListActivity activity;

    public PreferredPlayerDismissListener(ChannelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Nothing is refreshed until activity.menu has been set.
        if (activity.menu != null) {
            activity.updatePlayerIcon();
        }
    }
}
