/*
 * Connects the mobile detail layout to a DetailActivityMobile. The constructor fills thirty of the
 * activity's view fields by id. It attaches eight debounced click listeners that call the back,
 * season, watched, search, trailer, collection, watch-now and bookmark handlers. Three of the
 * clickable views are also activity fields; the other five are reached only through this binding.
 * The binding keeps every clickable view so that unbind can detach the listeners. unbind clears
 * all fields and listeners and may run once per instance.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import it.sephiroth.android.library.widget.HListView;

public class DetailActivityMobile_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. unbind sets it to null, which is the signal that this binding is
   * spent.
   */
  private DetailActivityMobile target;

  private View viewImgBack;

  private View viewTvNameSeason;

  private View viewImgWatched;

  private View viewImgSearch;

  /**
   * viewImgSearch, viewTrailer, viewCollection, viewWatchNow and viewFavorite have no matching
   * activity field. These holders are the only place the binding can find those views again to
   * remove their listeners.
   */
  private View viewTrailer;

  private View viewCollection;

  private View viewWatchNow;

  private View viewFavorite;

  @UiThread
  public DetailActivityMobile_ViewBinding(DetailActivityMobile target) {
    // The decor view is the lookup root, so the activity's content view must be in place before
    // this runs or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivityMobile_ViewBinding(final DetailActivityMobile target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException with the quoted description when the id is
    // missing or the type does not match. The exception stops the constructor, and fields assigned
    // earlier stay set.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCategory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // vSeason, vSimilar, vLineTwo and vSuggest are stored as plain View, so they accept any view
    // class without a cast check.
    target.vSeason = butterknife.internal.Utils.findRequiredView(source, R.id.vSeason, "field 'vSeason'");
    target.loading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.bannerContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", RelativeLayout.class);
    target.tvTitleEpisode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitleEpisode, "field 'tvTitleEpisode'", TextView.class);
    target.tvYear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvCast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCast, "field 'tvCast'", TextView.class);
    target.tvDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // Each clickable field comes from one lookup: the found view is cast for the field, kept in a
    // holder and given a listener, all as the same instance.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backApp'");
    target.imgBack = butterknife.internal.Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Debouncing drops a click that arrives before clicks are re-enabled on the main thread, so a
    // double tap on back calls backApp once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backApp();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvNameSeason, "field 'tvNameSeason' and method 'showSeason'");
    target.tvNameSeason = butterknife.internal.Utils.castView(view, R.id.tvNameSeason, "field 'tvNameSeason'", TextView.class);
    viewTvNameSeason = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSeason();
      }
    });
    // Unlike the landscape binding's watched handler, a tap here calls watchedMovies.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgWatched, "field 'imgWatched' and method 'watchedMovies'");
    target.imgWatched = butterknife.internal.Utils.castView(view, R.id.imgWatched, "field 'imgWatched'", ImageView.class);
    viewImgWatched = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchedMovies();
      }
    });
    target.imgDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgDuration, "field 'imgDuration'", ImageView.class);
    target.imgCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    // The id imgAddFavorite is bound to the field imgWatchlist. This binding gives it no listener;
    // bookmark is attached to vFavorite instead.
    target.imgWatchlist = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgAddFavorite, "field 'imgWatchlist'", ImageView.class);
    target.rcEpisode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcEpisode, "field 'rcEpisode'", RecyclerView.class);
    target.vSimilar = butterknife.internal.Utils.findRequiredView(source, R.id.vSimilar, "field 'vSimilar'");
    target.vLineTwo = butterknife.internal.Utils.findRequiredView(source, R.id.vLineTwo, "field 'vLineTwo'");
    target.vSuggest = butterknife.internal.Utils.findRequiredView(source, R.id.vSuggest, "field 'vSuggest'");
    target.rcSimilar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcSimilar, "field 'rcSimilar'", HListView.class);
    // imgAddCollection receives no listener from this binding, because the addCollection handler
    // is attached to vCollection below.
    target.imgAddCollection = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgAddCollection, "field 'imgAddCollection'", ImageView.class);
    target.rcSuggest = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcSuggest, "field 'rcSuggest'", HListView.class);
    target.tvNameTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // Looks up the id scrollview, whereas the landscape binding uses scrollview_land for the same
    // field name.
    target.scrollview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.vCustomAds = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vCustomAds, "field 'vCustomAds'", RelativeLayout.class);
    target.imgCustomAds = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgCustomAds, "field 'imgCustomAds'", ImageView.class);
    target.imgCloseCustomAds = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgCloseCustomAds, "field 'imgCloseCustomAds'", ImageView.class);
    // Listener-only binding: the description names only the method, and no activity field receives
    // this view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgSearch, "method 'gotoSearch'");
    viewImgSearch = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSearch();
      }
    });
    // Taps on vTrailer call gotoTrailer. The view is reachable afterwards only through
    // viewTrailer.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.vTrailer, "method 'gotoTrailer'");
    viewTrailer = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoTrailer();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.vCollection, "method 'addCollection'");
    viewCollection = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCollection();
      }
    });
    // Taps on vWatchNow call watchNow. This is a separate handler name from the landscape
    // binding's play.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.vWatchNow, "method 'watchNow'");
    viewWatchNow = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchNow();
      }
    });
    // Taps on vFavorite call bookmark. This is the last binding, so any missing id above prevents
    // it from being attached.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.vFavorite, "method 'bookmark'");
    viewFavorite = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bookmark();
      }
    });
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    DetailActivityMobile target = this.target;
    // Fails on a repeated call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty fields are reset so the activity drops its view references. Handlers that read
    // these fields after unbind see null.
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvDescription = null;
    target.vSeason = null;
    target.loading = null;
    target.bannerContainer = null;
    target.tvTitleEpisode = null;
    target.tvYear = null;
    target.tvRate = null;
    target.tvCast = null;
    target.tvDuration = null;
    target.imgBack = null;
    target.tvNameSeason = null;
    target.imgWatched = null;
    target.imgDuration = null;
    target.imgCover = null;
    target.imgWatchlist = null;
    target.rcEpisode = null;
    target.vSimilar = null;
    target.vLineTwo = null;
    target.vSuggest = null;
    target.rcSimilar = null;
    target.imgAddCollection = null;
    target.rcSuggest = null;
    target.tvNameTitle = null;
    target.tvStatus = null;
    target.scrollview = null;
    target.vCustomAds = null;
    target.imgCustomAds = null;
    target.imgCloseCustomAds = null;

    // Listeners are removed through the holders, which also cover the five views the activity
    // never stored. Each anonymous listener captures the activity, so leaving one attached would
    // keep the activity reachable from its view.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvNameSeason.setOnClickListener(null);
    viewTvNameSeason = null;
    viewImgWatched.setOnClickListener(null);
    viewImgWatched = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewTrailer.setOnClickListener(null);
    viewTrailer = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewWatchNow.setOnClickListener(null);
    viewWatchNow = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
  }
}
