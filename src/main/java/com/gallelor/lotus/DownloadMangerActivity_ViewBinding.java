/*
 * Fills the rcListGenre field of a DownloadMangerActivity with the RecyclerView from its layout,
 * and clears it again on unbind.
 */
package com.gallelor.lotus;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadMangerActivity_ViewBinding implements Unbinder {
  private DownloadMangerActivity target;

  @UiThread
  public DownloadMangerActivity_ViewBinding(DownloadMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadMangerActivity_ViewBinding(DownloadMangerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or is not a RecyclerView.
    target.rcListGenre = Utils.findRequiredViewAsType(source, R.id.rcListGenre, "field 'rcListGenre'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadMangerActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcListGenre = null;
  }
}
