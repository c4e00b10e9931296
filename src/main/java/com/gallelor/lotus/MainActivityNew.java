package com.gallelor.lotus;

import android.os.Bundle;

import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.callback.MovieGridCallback;
import com.gallelor.lotus.fragment.BaseGridFragment;

/**
 * TV main screen: hosts BaseGridFragment's grid of a category and keeps the year callback the
 * grid registers.
 */
public class MainActivityNew extends BaseActivity {
    private MovieGridCallback animeFilterListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
        if (getSupportFragmentManager().findFragmentByTag("grid") == null) {
            BaseGridFragment fragment = BaseGridFragment.newInstance();
            Bundle args = new Bundle();
            args.putString("type", "popular");
            args.putInt("typeM", 0);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.frmMain, fragment, "grid").commit();
        }
    }

    public void setAnimeFilterListener(MovieGridCallback animeFilterListener) {
        this.animeFilterListener = animeFilterListener;
    }
}
