/*
 * Connects an EpisodeActivity to its layout: five views are looked up into the activity's fields,
 * imgCheck clicks call check and imgBack clicks call back. imgCheck is both a field and a click
 * source, so it is found once and then cast. unbind clears the fields and both listeners, and
 * throws if called a second time.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EpisodeActivity_ViewBinding implements Unbinder {
  private EpisodeActivity target;

  private View viewImgBack;

  private View viewImgCheck;

  @UiThread
  public EpisodeActivity_ViewBinding(EpisodeActivity target) {
    // With no root view given, views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpisodeActivity_ViewBinding(final EpisodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameSeason = Utils.findRequiredViewAsType(source, R.id.tvNameSeason, "field 'tvNameSeason'", TextView.class);
    target.lvSeason = Utils.findRequiredViewAsType(source, R.id.lvSeason, "field 'lvSeason'", ListView.class);
    target.lvEpisode = Utils.findRequiredViewAsType(source, R.id.lvEpisode, "field 'lvEpisode'", ListView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    // One lookup serves both the field and the listener; the description names both so a missing
    // view is reported for each use.
    view = Utils.findRequiredView(source, R.id.imgCheck, "field 'imgCheck' and method 'check'");
    target.imgCheck = Utils.castView(view, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    viewImgCheck = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap toggles check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvNameSeason = null;
    target.lvSeason = null;
    target.lvEpisode = null;
    target.bannerContainer = null;
    target.imgCheck = null;

    viewImgCheck.setOnClickListener(null);
    viewImgCheck = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
