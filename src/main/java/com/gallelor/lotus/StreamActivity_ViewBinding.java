/*
 * Connects StreamActivity to its layout: it fills the search icon, filter box, title and back icon
 * fields from view ids and routes back-icon clicks to backApp(), and unbind reverses this. Each
 * lookup throws if its id is missing or the view has another type. The one-argument constructor
 * searches the window's decor view.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.gallelor.lotus.widget.EditTextNotifyKeyboard;

public class StreamActivity_ViewBinding implements Unbinder {
  private StreamActivity target;

  private View imgBackView;

  @UiThread
  public StreamActivity_ViewBinding(StreamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreamActivity_ViewBinding(final StreamActivity target, View source) {
    this.target = target;

    View view;
    target.imgSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.edtFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtFilter, "field 'edtFilter'", EditTextNotifyKeyboard.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the imgBack field and the click handler, and castView then checks
    // that the view is an ImageView before storing it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backApp'");
    target.imgBack = butterknife.internal.Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // A separate reference is kept because unbind nulls target.imgBack but still needs the view to
    // remove its listener.
    imgBackView = view;
    // Rapid repeated taps are debounced, so backApp() runs once per burst.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backApp();
      }
    });
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    StreamActivity target = this.target;
    // A second unbind throws since the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.edtFilter = null;
    target.tvTitle = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
