/*
 * Connects SeasonDetailsActivity to its layout: it fills the title text view and the episode list
 * from view ids and wires the back image to back(), and unbind undoes all of it. The one-argument
 * constructor searches the window's decor view, and each lookup throws if its id is missing or the
 * view has the wrong type.
 */
package com.gallelor.lotus;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ctrlplusz.anytextview.AnyTextView;

public class SeasonDetailsActivity_ViewBinding implements Unbinder {
  private SeasonDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener later, since the activity has no field for
   * the back image.
   */
  private View imgBackView;

  @UiThread
  public SeasonDetailsActivity_ViewBinding(SeasonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeasonDetailsActivity_ViewBinding(final SeasonDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AnyTextView.class);
    target.rcSeason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcSeason, "field 'rcSeason'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    imgBackView = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, so a
    // double tap calls back() once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    SeasonDetailsActivity target = this.target;
    // Unbinding twice throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rcSeason = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
