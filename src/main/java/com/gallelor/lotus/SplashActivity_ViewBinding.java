/*
 * Connects SplashActivity's version label to its layout view by id, throwing if the view is
 * missing or is not an AnyTextView, and clears that field on unbind. The one-argument constructor
 * searches the window's decor view.
 */
package com.gallelor.lotus;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ctrlplusz.anytextview.AnyTextView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tvVersion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", AnyTextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
  }
}
