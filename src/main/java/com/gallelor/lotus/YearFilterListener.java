/*
 * Forwards a tap in the year filter dialog to GenreDetailsPagerActivity.onYearClick, passing the
 * dialog and the tapped item's index unchanged.
 */
package com.gallelor.lotus;

import android.content.DialogInterface;

/**
 * Click listener of the year filter dialog: hands the chosen index to the activity.
 */
public class YearFilterListener implements DialogInterface.OnClickListener {
    private final GenreDetailsPagerActivity activity;

    public YearFilterListener(GenreDetailsPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onYearClick(dialog, which);
    }
}
