/*
 * Saves the index of the tapped dialog item as player_index, refreshes the activity's player icon
 * and closes the dialog.
 */
package app.main.core.handlers;

import android.content.DialogInterface;

import flix.com.vision.App;
import flix.com.vision.tv.ChannelsListActivity;

/**
 * Stores the player picked in the "Choose Player" dialog and updates the player icon.
 */
public class PlayerChoiceListener implements DialogInterface.OnClickListener {

    private final ChannelsListActivity activity;

    public PlayerChoiceListener(ChannelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() writes to disk in the background, but the new value can be read at once, so
        // updatePlayerIcon on the next line already sees it.
        App.getInstance().preferences.edit().putInt("player_index", which).apply();
        activity.updatePlayerIcon();
        dialog.dismiss();
    }
}
