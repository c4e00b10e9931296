package com.gallelor.lotus;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.y0;

import butterknife.Unbinder;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View viewImgBack;

  @y0
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @y0
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.lvNotification = butterknife.c.g_2.f(source, R.id.lvNotification, "field 'lvNotification'", ListView.class);
    view = butterknife.c.g_2.e(source, R.id.imgBack, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View p0) {
        target.back();
      }
    });
  }

  @Override
  @androidx.annotation.i_2
  public void unbind() {
    NotificationActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNotification = null;

    // The anonymous listener captures target, so it is detached here along with the field.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
