/*
 * Connects a GenreDetailsPagerActivity to its views. It looks up imgBack, tvNameCategory and
 * bannerContainer by id and attaches click listeners so that imgBack calls backCategory and
 * imgFilter calls filterYear. The one-argument constructor uses the window's decor view as the
 * root. unbind clears the fields and both listeners, and throws if called twice.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ctrlplusz.anytextview.AnyTextView;

public class GenreDetailsPagerActivity_ViewBinding implements Unbinder {
  private GenreDetailsPagerActivity target;

  private View backView;

  private View filterView;

  @UiThread
  public GenreDetailsPagerActivity_ViewBinding(GenreDetailsPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenreDetailsPagerActivity_ViewBinding(final GenreDetailsPagerActivity target, View source) {
    this.target = target;

    View view;
    // imgBack is both a bound field and a click target; its view is kept in backView so unbind can
    // remove the listener.
    target.imgBack = butterknife.internal.Utils.castView(view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backCategory'"), R.id.imgBack, "field 'imgBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after a click,
    // so a quick double tap calls backCategory only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backCategory();
      }
    });
    target.tvNameCategory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNameCategory, "field 'tvNameCategory'", AnyTextView.class);
    target.bannerContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    // imgFilter has no field; only its click listener is bound, and the view is kept so unbind can
    // remove it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgFilter, "method 'filterYear'");
    filterView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterYear();
      }
    });
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    GenreDetailsPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvNameCategory = null;
    target.bannerContainer = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
