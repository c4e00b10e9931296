/*
 * A ButterKnife Unbinder that fills the four view fields of EpisodeMobileActivity and wires the
 * back image to back(); unbind undoes both.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EpisodeMobileActivity_ViewBinding implements Unbinder {
    private EpisodeMobileActivity target;

    private View backView;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    @UiThread
    public EpisodeMobileActivity_ViewBinding(EpisodeMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EpisodeMobileActivity_ViewBinding(final EpisodeMobileActivity target, View source) {
        this.target = target;

        target.tvNameSeason = Utils.findRequiredViewAsType(source, R.id.tvNameSeason, "field 'tvNameSeason'", TextView.class);
        target.lvEpisode = Utils.findRequiredViewAsType(source, R.id.lvEpisode, "field 'lvEpisode'", ListView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
        target.prLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'prLoading'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
        backView = view;
        // The debouncing listener suppresses rapid repeat taps, so back() is not called twice for
        // one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Works once: it nulls target first, so a second call throws, and then clears the fields and
     * the click listener.
     */
    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        EpisodeMobileActivity target = this.target;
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
