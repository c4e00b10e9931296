package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.i_2;
import androidx.annotation.y0;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

import com.gallelor.lotus.widget.EditTextNotifyKeyboard;

/**
 * Binds SearchDetailsActivity's views by id and wires the clear and back clicks. unbind() undoes
 * both, so the two must stay in step.
 */
public class SearchDetailsActivity_ViewBinding implements Unbinder {
  private SearchDetailsActivity target;

  private View imgClearView;

  private View imgBackView;

  @y0
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are resolved across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @y0
  public SearchDetailsActivity_ViewBinding(final SearchDetailsActivity target, View source) {
    this.target = target;

    // The view is kept in imgClearView so its listener can be detached in unbind() after the field
    // is nulled.
    View view = g_2.e(source, R.id.imgClear, "field 'imgClear' and method 'clearText'");
    target.imgClear = g_2.c(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.clearText();
      }
    });
    target.edtKeySearch = g_2.f(source, R.id.edtSearchName, "field 'edtKeySearch'", EditTextNotifyKeyboard.class);
    target.tvMovies = g_2.f(source, R.id.tvMovies, "field 'tvMovies'", TextView.class);
    View view1 = g_2.e(source, R.id.imgBack, "field 'imgBack' and method 'backSearchDetails'");
    target.imgBack = g_2.c(view1, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view1;
    view1.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.backSearchDetails();
      }
    });
    target.tvTvshow = g_2.f(source, R.id.tvTvshow, "field 'tvTvshow'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    SearchDetailsActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind() throws.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgClear = null;
    target.edtKeySearch = null;
    target.tvMovies = null;
    target.imgBack = null;
    target.tvTvshow = null;

    // The listeners capture target, so detaching them stops the views holding the activity.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
