/*
 * Connects SubtitleActivity to its layout: the link list, the name and subtitle-name labels and
 * the progress bar are filled from view ids, and the back image is routed to back(). unbind clears
 * each of those fields, detaches the click listener and throws if called a second time. The
 * one-argument constructor searches the window's decor view. Each lookup throws if the id is
 * missing or the view has another type.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class SubtitleActivity_ViewBinding implements Unbinder {
  private SubtitleActivity target;

  /**
   * Held only to remove the click listener in unbind, as the activity keeps no field for the back
   * image.
   */
  private View imgBackView;

  @UiThread
  public SubtitleActivity_ViewBinding(SubtitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubtitleActivity_ViewBinding(final SubtitleActivity target, View source) {
    this.target = target;

    View view;
    // The field rcLinkSub is filled from the view with id rcLink, so renaming either side must
    // keep this pairing.
    target.rcLinkSub = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcLink, "field 'rcLinkSub'", RecyclerView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
    target.loading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    imgBackView = view;
    // Debounced, so a quick double tap calls back() once.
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
    SubtitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcLinkSub = null;
    target.tvName = null;
    target.tvSubName = null;
    target.loading = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
