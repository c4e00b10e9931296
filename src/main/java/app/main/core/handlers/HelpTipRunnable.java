/*
 * Puts the long-press tip into customToastText, shows the activity's toastLayout, and hides it
 * again five seconds later.
 */
package app.main.core.handlers;

import android.view.View;
import android.widget.TextView;

import flix.com.vision.R;
import flix.com.vision.tv.ChannelsListActivity;

/**
 * Shows the long-press tip in the screen's toast view for a few seconds.
 */
public class HelpTipRunnable implements Runnable {

    private final ChannelsListActivity activity;

    public HelpTipRunnable(ChannelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.customToastText)).setText(R.string.help_long_press_label);
        activity.toastLayout.setVisibility(View.VISIBLE);
        // The hide is posted on toastLayout itself, so it runs on the UI thread. If the tip runs
        // twice within 5000 ms, the first hide cuts the second tip short.
        activity.toastLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.toastLayout.setVisibility(View.GONE);
            }
        }, 5000);
    }
}
