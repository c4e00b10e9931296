package com.gallelor.lotus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.y0;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

/**
 * Wires the views and the back button into EpisodeMobileActivity, and clears them again.
 */
public class EpisodeMobileActivity_ViewBinding implements Unbinder {
    private EpisodeMobileActivity target;

    private View backView;

    @y0
    public EpisodeMobileActivity_ViewBinding(EpisodeMobileActivity target) {
        // Uses the window's decor view as the root in which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @y0
    public EpisodeMobileActivity_ViewBinding(final EpisodeMobileActivity target, View source) {
        this.target = target;

        target.tvNameSeason = g_2.f(source, R.id.tvNameSeason, "field 'tvNameSeason'", TextView.class);
        target.lvEpisode = g_2.f(source, R.id.lvEpisode, "field 'lvEpisode'", ListView.class);
        target.bannerContainer = g_2.f(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
        target.prLoading = g_2.f(source, R.id.loading, "field 'prLoading'", ProgressBar.class);
        View view;
        // The view is kept so that unbind can remove its click listener.
        view = g_2.e(source, R.id.imgBack, "method 'back'");
        backView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.back();
            }
        });
    }

    @Override
    @androidx.annotation.i_2
    public void unbind() {
        EpisodeMobileActivity target = this.target;
        // A second unbind throws, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameSeason = null;
        target.lvEpisode = null;
        target.bannerContainer = null;
        target.prLoading = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
