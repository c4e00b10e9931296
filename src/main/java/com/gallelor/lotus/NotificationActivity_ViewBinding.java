/*
 * Ties NotificationActivity to its layout. The constructor finds lvNotification and imgBack under
 * the given root and fails if either id is missing. It stores the list in the activity's field and
 * sends debounced clicks on imgBack to back(). unbind reverses this, using the stored imgBack view
 * to remove its click listener.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View viewImgBack;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.lvNotification = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lvNotification, "field 'lvNotification'", ListView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    viewImgBack = view;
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
    NotificationActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNotification = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
