/*
 * Binds the grid, the loading spinner, the refresh layout and the load-more view of a
 * SearchDetailsFragment. unbind sets those fields back to null. A binding can be cleared once; a
 * second unbind throws.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchDetailsFragment_ViewBinding implements Unbinder {
  private SearchDetailsFragment target;

  /**
   * The source is the fragment's own view, so each id must be in its layout or the lookup fails
   * here.
   */
  @UiThread
  public SearchDetailsFragment_ViewBinding(SearchDetailsFragment target, View source) {
    this.target = target;

    target.grFilm = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'grFilm'", GridView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.vLoadmore = Utils.findRequiredView(source, R.id.prLoadingMore, "field 'vLoadmore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailsFragment target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.grFilm = null;
    target.loading = null;
    target.refreshLayout = null;
    target.vLoadmore = null;
  }
}
