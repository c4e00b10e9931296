/*
 * Stores the fixed index 2 as player_index and closes the dialog. Unlike PlayerChoiceListener, it
 * does not refresh the player icon itself.
 */
package app.main.core.handlers;

import android.content.DialogInterface;

import flix.com.vision.App;
import flix.com.vision.tv.ChannelsListActivity;

/**
 * "Use VLC" in the preferred player dialog: stores VLC (index 2 of playerNames) as the player.
 */
public class UseVlcListener implements DialogInterface.OnClickListener {

    public UseVlcListener(ChannelsListActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getInstance().preferences.edit().putInt("player_index", 2).apply();
        dialog.dismiss();
    }
}
