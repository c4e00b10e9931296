/*
 * Only closes the dialog and writes no preference, so the player_index stored earlier stays in
 * effect.
 */
package app.main.core.handlers;

import android.content.DialogInterface;

import flix.com.vision.tv.ChannelsListActivity;

/**
 * "Continue" in the preferred player dialog: keeps the current player.
 */
public class ContinueListener implements DialogInterface.OnClickListener {

    public ContinueListener(ChannelsListActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
