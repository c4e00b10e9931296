/*
 * Wires the collection screen's layout into a CollectionTraktActivity. The constructor looks up
 * each required view by id and stores it in the activity's field. It also attaches debounced click
 * listeners that call the activity's select, refresh, deleteWatch, exitFavorite, clickChooseTab
 * and sortData handlers. Each clickable view is also kept in a private field of this object so
 * that unbind can later detach its listener. unbind reverses all of this work in one pass and may
 * be called only once per instance.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ctrlplusz.anytextview.AnyTextView;

public class CollectionTraktActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CollectionTraktActivity target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners. The anonymous
   * listeners capture the activity, so a listener left attached would keep the activity reachable
   * from its view.
   */
  private View viewImgSelect;

  private View viewImgDelete;

  private View viewImgRefresh;

  private View viewImgBack;

  private View viewImgSort;

  private View viewChooseTab;

  @UiThread
  public CollectionTraktActivity_ViewBinding(CollectionTraktActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionTraktActivity_ViewBinding(final CollectionTraktActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field or method when
    // the id is absent or the view has the wrong type. Fields assigned earlier in this constructor
    // stay set when that happens.
    target.tvTitleTab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitleTab, "field 'tvTitleTab'", AnyTextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgSelect, "field 'imgSelect' and method 'select'");
    target.imgSelect = butterknife.internal.Utils.castView(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
    viewImgSelect = view;
    // The debouncing listener drops a click that arrives before the library re-enables clicks on
    // the main thread, so a quick double tap calls select once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select();
      }
    });
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'refresh'");
    target.imgRefresh = butterknife.internal.Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    viewImgRefresh = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'deleteWatch'");
    target.imgDelete = butterknife.internal.Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteWatch();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'exitFavorite'");
    target.imgBack = butterknife.internal.Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitFavorite();
      }
    });
    // vChooseTab is stored as a plain View, so there is no cast check and any view class under
    // this id is accepted.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.vChooseTab, "field 'vChooseTab' and method 'clickChooseTab'");
    target.vChooseTab = view;
    viewChooseTab = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChooseTab();
      }
    });
    // The layout id is imgSortAlpha while the activity field is imgSort. The quoted description
    // uses the field name, so error messages name imgSort.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgSortAlpha, "field 'imgSort' and method 'sortData'");
    target.imgSort = butterknife.internal.Utils.castView(view, R.id.imgSortAlpha, "field 'imgSort'", ImageView.class);
    viewImgSort = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortData();
      }
    });
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    CollectionTraktActivity target = this.target;
    // Because target is cleared before the rest of the work, a repeated call fails here and never
    // reaches the listener holders, which are already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no reference to the views after unbinding.
    // Code that reads these fields afterwards gets null.
    target.tvTitleTab = null;
    target.imgSelect = null;
    target.tvTitle = null;
    target.imgRefresh = null;
    target.imgDelete = null;
    target.imgBack = null;
    target.vChooseTab = null;
    target.imgSort = null;

    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewImgRefresh.setOnClickListener(null);
    viewImgRefresh = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewChooseTab.setOnClickListener(null);
    viewChooseTab = null;
    viewImgSort.setOnClickListener(null);
    viewImgSort = null;
  }
}
