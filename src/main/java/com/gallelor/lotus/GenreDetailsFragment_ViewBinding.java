/*
 * Connects a GenreDetailsFragment to its layout. The constructor finds each required view in the
 * given root by id and stores it in the matching field; unbind clears the target reference and
 * those fields. A second unbind throws IllegalStateException because target is already null.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.ctrlplusz.anytextview.AnyTextView;

public class GenreDetailsFragment_ViewBinding implements Unbinder {
  private GenreDetailsFragment target;

  @UiThread
  public GenreDetailsFragment_ViewBinding(GenreDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or has another type,
    // so the layout must contain all five views.
    target.gridView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.tvEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEmty, "field 'tvEmpty'", AnyTextView.class);
    // vLoadmore is declared as a plain View, so no type check is made for it.
    target.vLoadmore = butterknife.internal.Utils.findRequiredView(source, R.id.prLoadingMore, "field 'vLoadmore'");
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    GenreDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.gridView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.tvEmpty = null;
    target.vLoadmore = null;
  }
}
