package com.gallelor.lotus;

import android.view.View;

import androidx.annotation.y0;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ctrlplusz.anytextview.AnyTextView;

/**
 * Binds tvName and rcSeason and sends taps on imgBack to back(). unbind() may run only once.
 */
public class SeasonDetailsActivity_ViewBinding implements Unbinder {
  private SeasonDetailsActivity target;

  private View imgBackView;

  @y0
  public SeasonDetailsActivity_ViewBinding(SeasonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @y0
  public SeasonDetailsActivity_ViewBinding(final SeasonDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = butterknife.c.g_2.f(source, R.id.tvName, "field 'tvName'", AnyTextView.class);
    target.rcSeason = butterknife.c.g_2.f(source, R.id.rcSeason, "field 'rcSeason'", RecyclerView.class);
    view = butterknife.c.g_2.e(source, R.id.imgBack, "method 'back'");
    // Kept so unbind() can detach the listener, which holds the activity.
    imgBackView = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View p0) {
        target.back();
      }
    });
  }

  @Override
  @androidx.annotation.i_2
  public void unbind() {
    SeasonDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind() hits the check above and throws.
    this.target = null;

    target.tvName = null;
    target.rcSeason = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
