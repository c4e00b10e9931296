/*
 * Connects a DonateActivity to its layout: three views are looked up into the activity's fields,
 * and clicks on the back image and the copy button are routed to finishData and copy. unbind may
 * run only once; it clears those fields and both click listeners so the views stop calling into
 * the activity.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DonateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DonateActivity target;

  private View viewImgBack;

  private View viewBtnCopy;

  @UiThread
  public DonateActivity_ViewBinding(DonateActivity target) {
    // With no root view given, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DonateActivity_ViewBinding(final DonateActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
    // The view is kept in a field only so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'finishData'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopy, "method 'copy'");
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DonateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imgContent = null;
    target.tvLink = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
  }
}
