/*
 * Connects BaseGridFragment's view fields to views in an inflated layout, and later disconnects
 * them. The constructor looks up each id under source and assigns the matching field; unbind nulls
 * the same four fields. Each binding can be unbound once, because unbind clears target first and
 * throws on a second call.
 */
package com.gallelor.lotus.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gallelor.lotus.R;

/**
 * Binds the grid fragment's views from fragment_discover.
 */
public class BaseGridFragment_ViewBinding implements Unbinder {
  private BaseGridFragment target;

  @UiThread
  public BaseGridFragment_ViewBinding(BaseGridFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.gridView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.loading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // vLoadMore is bound as a plain View, so no type is checked for it.
    target.vLoadMore = butterknife.internal.Utils.findRequiredView(source, R.id.prLoadingMore, "field 'vLoadMore'");
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    BaseGridFragment target = this.target;
    // A second unbind arrives here with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.loading = null;
    target.refreshLayout = null;
    target.vLoadMore = null;
  }
}
