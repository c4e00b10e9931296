/*
 * Wires the search screen's views into fields of a SearchActivity. It also routes clicks on the
 * clear and back icons to the activity's clearTextSearch and back methods. The constructor looks
 * up every view under the given root and sets the two click listeners. unbind then nulls the
 * fields and detaches those listeners. It can run only once per binding, because a second call
 * finds target already null and throws.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelor.lotus.widget.EditTextNotifyKeyboard;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind tells a second call
   * from the first.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's field holds the same view
   * cast to ImageView.
   */
  private View imgClearView;

  private View imgBackView;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity layout.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditTextNotifyKeyboard.class);
    // The view is fetched once as a plain View and then cast for the field, so the field and the
    // click listener share one object.
    View view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'clearTextSearch'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTextSearch();
      }
    });
    target.lvSuggest = Utils.findRequiredViewAsType(source, R.id.lvSuggest, "field 'lvSuggest'", RecyclerView.class);
    // rcHistory is filled from the view with id rcTrending, so a change to either the id or the
    // field name must be made here too.
    target.rcHistory = Utils.findRequiredViewAsType(source, R.id.rcTrending, "field 'rcHistory'", RecyclerView.class);
    View view1 = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view1, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.vHistory = Utils.findRequiredView(source, R.id.vHistory, "field 'vHistory'");
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so target can be nulled before the activity's fields are cleared.
    SearchActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.contentView = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.lvSuggest = null;
    target.rcHistory = null;
    target.imgBack = null;
    target.vHistory = null;
    target.bannerContainer = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
