/*
 * Binds the landscape detail layout to a DetailActivityLand. The constructor resolves every
 * required view id into the activity's fields. It attaches debounced click listeners for the
 * trailer, back, search, play, season choice, watch list, collection and watched actions.
 * Display-only views, such as the thumbnails, text fields, cast list and suggestion list, get
 * fields but no listeners. Each clickable view is also remembered here, so that unbind can detach
 * the listeners and clear all references in a single pass; unbind may be called once.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import it.sephiroth.android.library.widget.HListView;

public class DetailActivityLand_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, and a null value marks this binding as already
   * released.
   */
  private DetailActivityLand target;

  /**
   * Holders for the eight clickable views. They exist so unbind can call setOnClickListener(null)
   * on each one, which breaks the chain from view to listener to activity.
   */
  private View viewTvTrailer;

  private View viewImgBack;

  private View viewImgSearch;

  private View viewTvWatchNow;

  private View viewTvChooseSeason;

  private View viewImgWatchList;

  private View viewImgAddCollection;

  private View viewImgWatched;

  @UiThread
  public DetailActivityLand_ViewBinding(DetailActivityLand target) {
    // Searching from the decor view covers the whole window, so setContentView must have run
    // before this constructor or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivityLand_ViewBinding(final DetailActivityLand target, View source) {
    this.target = target;

    View view;
    // Views are looked up in order. A missing id or wrong type throws IllegalStateException
    // carrying the quoted description, and fields bound before that point stay set.
    target.imgAlpha = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgAlpha, "field 'imgAlpha'", ImageView.class);
    target.imgThumb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    // The layout id lvSuggest differs from the field name rcSuggest. The description string
    // carries the field name, which is what error messages show.
    target.rcSuggest = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lvSuggest, "field 'rcSuggest'", HListView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvYear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // Field and listener share one lookup: findRequiredView fetches the view once, castView checks
    // that it is a TextView, and that same instance receives the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvTrailer, "field 'tvTrailer' and method 'gotoTrailer'");
    target.tvTrailer = butterknife.internal.Utils.castView(view, R.id.tvTrailer, "field 'tvTrailer'", TextView.class);
    viewTvTrailer = view;
    // The anonymous listener captures the final target parameter, so the view holds the activity
    // until unbind removes the listener.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoTrailer();
      }
    });
    target.bannerContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = butterknife.internal.Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'gotoSearch'");
    target.imgSearch = butterknife.internal.Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    viewImgSearch = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSearch();
      }
    });
    // Only the landscape id scrollview_land is searched here, so a layout that defines the scroll
    // view under another id fails this lookup.
    target.scrollview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollview_land, "field 'scrollview'", NestedScrollView.class);
    // The id tvWatchNow is bound to the field tvPlay and the handler play. The description text
    // names the field and the method, not the id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvWatchNow, "field 'tvPlay' and method 'play'");
    target.tvPlay = butterknife.internal.Utils.castView(view, R.id.tvWatchNow, "field 'tvPlay'", TextView.class);
    viewTvWatchNow = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvChooseSeason, "field 'tvChooseSeason' and method 'chooseSeason'");
    target.tvChooseSeason = butterknife.internal.Utils.castView(view, R.id.tvChooseSeason, "field 'tvChooseSeason'", TextView.class);
    viewTvChooseSeason = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSeason();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgWatchList, "field 'imgWatchList' and method 'addWatchList'");
    target.imgWatchList = butterknife.internal.Utils.castView(view, R.id.imgWatchList, "field 'imgWatchList'", ImageView.class);
    viewImgWatchList = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addWatchList();
      }
    });
    // The id imgAddCollection maps to the field imgCollection, and a click on it calls
    // addCollection.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgAddCollection, "field 'imgCollection' and method 'addCollection'");
    target.imgCollection = butterknife.internal.Utils.castView(view, R.id.imgAddCollection, "field 'imgCollection'", ImageView.class);
    viewImgAddCollection = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCollection();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgWatched, "field 'imgWatched' and method 'watched'");
    target.imgWatched = butterknife.internal.Utils.castView(view, R.id.imgWatched, "field 'imgWatched'", ImageView.class);
    viewImgWatched = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watched();
      }
    });
    target.imgDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgDuration, "field 'imgDuration'", ImageView.class);
    // line2 is stored as a plain View, so any view class under that id is accepted without a cast
    // check.
    target.line2 = butterknife.internal.Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvCast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCast, "field 'tvCast'", TextView.class);
    target.lvCast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lvCast, "field 'lvCast'", HListView.class);
    target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    DetailActivityLand target = this.target;
    // A second call throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is reset, including the clickable ones, so the activity
    // holds no view after unbinding.
    target.imgAlpha = null;
    target.imgThumb = null;
    target.rcSuggest = null;
    target.tvName = null;
    target.tvYear = null;
    target.tvDuration = null;
    target.tvRate = null;
    target.tvDescription = null;
    target.tvTrailer = null;
    target.bannerContainer = null;
    target.imgBack = null;
    target.imgSearch = null;
    target.scrollview = null;
    target.tvPlay = null;
    target.tvChooseSeason = null;
    target.imgWatchList = null;
    target.imgCollection = null;
    target.imgWatched = null;
    target.imgDuration = null;
    target.line2 = null;
    target.tvCast = null;
    target.lvCast = null;
    target.tvStatus = null;

    // Listeners are removed through the saved holders, because the activity's fields are already
    // null at this point. Clearing each holder afterwards lets this binding release the views as
    // well.
    viewTvTrailer.setOnClickListener(null);
    viewTvTrailer = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewTvWatchNow.setOnClickListener(null);
    viewTvWatchNow = null;
    viewTvChooseSeason.setOnClickListener(null);
    viewTvChooseSeason = null;
    viewImgWatchList.setOnClickListener(null);
    viewImgWatchList = null;
    viewImgAddCollection.setOnClickListener(null);
    viewImgAddCollection = null;
    viewImgWatched.setOnClickListener(null);
    viewImgWatched = null;
  }
}
