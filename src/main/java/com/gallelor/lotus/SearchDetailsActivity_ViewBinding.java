/*
 * Binds the result screen's views into fields of a SearchDetailsActivity and routes clicks on the
 * clear and back icons to clearText and backSearchDetails. Each id looked up here must exist in
 * the activity's layout, or the lookup fails while the binding is built. unbind reverses the work
 * and throws if it runs a second time.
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

import com.gallelor.lotus.widget.EditTextNotifyKeyboard;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
  private SearchDetailsActivity target;

  /**
   * Held only so unbind can take the click listener off again.
   */
  private View imgClearView;

  private View imgBackView;

  @UiThread
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    // Searches from the window's decor view, so ids are matched anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailsActivity_ViewBinding(final SearchDetailsActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'clearText'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    target.edtKeySearch = Utils.findRequiredViewAsType(source, R.id.edtSearchName, "field 'edtKeySearch'", EditTextNotifyKeyboard.class);
    target.tvMovies = Utils.findRequiredViewAsType(source, R.id.tvMovies, "field 'tvMovies'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backSearchDetails'");
    target.imgBack = Utils.castView(view1, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSearchDetails();
      }
    });
    target.tvTvshow = Utils.findRequiredViewAsType(source, R.id.tvTvshow, "field 'tvTvshow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so any call after this one sees null and throws.
    SearchDetailsActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgClear = null;
    target.edtKeySearch = null;
    target.tvMovies = null;
    target.imgBack = null;
    target.tvTvshow = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
