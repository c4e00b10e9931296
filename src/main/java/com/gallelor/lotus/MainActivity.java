/*
 * Shows the popular-movie grid as a main screen. loadData calls addGrid, which MainActivityNew
 * also uses, so both screens get the same fragment with the same arguments. setFilterListener only
 * stores the callback.
 */
package com.gallelor.lotus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.callback.MovieGridCallback;
import com.gallelor.lotus.fragment.BaseGridFragment;

/**
 * Phone main screen: hosts BaseGridFragment's grid of a category and keeps the year callback the
 * grid registers.
 */
public class MainActivity extends BaseActivity {
    private MovieGridCallback filterListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
        addGrid(this);
    }

    /** Adds the grid of popular movies once; the main screens of both device kinds host it. */
    static void addGrid(AppCompatActivity activity) {
        // The tag check keeps a second grid from being added when loadData runs again, for example
        // after a recreation in which the fragment manager restores the first grid.
        if (activity.getSupportFragmentManager().findFragmentByTag("grid") == null) {
            BaseGridFragment fragment = BaseGridFragment.newInstance();
            Bundle args = new Bundle();
            args.putString("type", "popular");
            args.putInt("typeM", 0);
            // The fragment reads these values as its arguments; both main screens pass the same
            // ones.
            fragment.setArguments(args);
            // The fragment is added to frmMain under the "grid" tag that the check above looks
            // for.
            activity.getSupportFragmentManager().beginTransaction().add(R.id.frmMain, fragment, "grid").commit();
        }
    }

    public void setFilterListener(MovieGridCallback filterListener) {
        this.filterListener = filterListener;
    }
}
