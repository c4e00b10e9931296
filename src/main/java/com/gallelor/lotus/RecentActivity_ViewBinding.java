/*
 * Ties RecentActivity to its layout. It finds the title text view and the back, select and delete
 * images under the root view and stores each in the activity's matching field. Debounced clicks on
 * the three images go to back(), select() and deleteRecent(). Each clickable view is also kept
 * here, so unbind can remove its listener after clearing the activity's fields.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ctrlplusz.anytextview.AnyTextView;

public class RecentActivity_ViewBinding implements Unbinder {
  private RecentActivity target;

  private View viewImgBack;

  private View viewImgSelect;

  private View viewImgDelete;

  @UiThread
  public RecentActivity_ViewBinding(RecentActivity target) {
    // With no explicit root, lookups run against the window's decor view, which holds the
    // activity's content once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentActivity_ViewBinding(final RecentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AnyTextView.class);
    // findRequiredView fails when the id is absent, and castView then checks that the same view is
    // an ImageView. The field and the click listener therefore share one view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = butterknife.internal.Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgSelect, "field 'imgSelect' and method 'select'");
    target.imgSelect = butterknife.internal.Utils.castView(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
    viewImgSelect = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'deleteRecent'");
    target.imgDelete = butterknife.internal.Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteRecent();
      }
    });
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    RecentActivity target = this.target;
    // A null target means unbind already ran; a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.imgSelect = null;
    target.imgDelete = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
  }
}
