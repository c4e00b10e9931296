/*
 * Second main screen on the same layout, which delegates to MainActivity.addGrid so its grid, tag
 * and arguments stay identical. The listener passed to setFilterListener is only stored.
 */
package com.gallelor.lotus;

import android.os.Bundle;

import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.callback.MovieGridCallback;

/**
 * TV main screen: hosts BaseGridFragment's grid of a category and keeps the year callback the
 * grid registers.
 */
public class MainActivityNew extends BaseActivity {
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
        MainActivity.addGrid(this);
    }

    public void setFilterListener(MovieGridCallback filterListener) {
        this.filterListener = filterListener;
    }
}
