/*
 * Handles a tap in the player list dialog: the tapped row's index is saved, and the matching entry
 * of names is shown.
 */
package d.a.a.u;

import android.content.DialogInterface;

import flix.com.vision.App;
import flix.com.vision.tv.SettingsActivityTV;

/**
 * Stores the player picked in the settings' "Choose Player" dialog and shows its name in both player labels.
 */
public class PlayerChoiceListener implements DialogInterface.OnClickListener {

    private final SettingsActivityTV activity;
    private final CharSequence[] names;

    public PlayerChoiceListener(SettingsActivityTV activity, CharSequence[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row index is stored rather than the name, so it only keeps its meaning while the
        // dialog lists players in the same order.
        App.getInstance().preferences.edit().putInt("player_index", which).apply();
        activity.playerText.setText(names[which]);
        activity.playerText2.setText(names[which]);
        dialog.dismiss();
    }
}
