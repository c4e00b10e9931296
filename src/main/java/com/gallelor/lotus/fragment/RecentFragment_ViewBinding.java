package com.gallelor.lotus.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.gallelor.lotus.R;

/**
 * Binds the recent fragment's list from fragment_recent.
 */
public class RecentFragment_ViewBinding implements Unbinder {
  private RecentFragment target;

  @UiThread
  public RecentFragment_ViewBinding(RecentFragment target, View source) {
    this.target = target;

    // Fails when lvRecent is missing from source or is not a ListView. The quoted text names the
    // field in that error.
    target.lvRecent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lvRecent, "field 'lvRecent'", ListView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    RecentFragment target = this.target;
    // target is null here only if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRecent = null;
  }
}
