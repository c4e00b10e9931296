package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.y0;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import it.sephiroth.android.library.widget.HListView;

/**
 * Binds the phone detail screen. It fills thirty fields on DetailActivityMobile and wires eight
 * clicks, five of them on container views that have no field. unbind() undoes all of it exactly
 * once.
 */
public class DetailActivityMobile_ViewBinding implements Unbinder {
  private DetailActivityMobile target;

  private View viewImgBack;

  private View viewTvNameSeason;

  private View viewImgWatched;

  private View viewImgSearch;

  private View viewTrailer;

  private View viewCollection;

  private View viewWatchNow;

  private View viewFavorite;

  @y0
  public DetailActivityMobile_ViewBinding(DetailActivityMobile target) {
    // The decor view is the search root, so this needs the activity's content already set.
    this(target, target.getWindow().getDecorView());
  }

  @y0
  public DetailActivityMobile_ViewBinding(final DetailActivityMobile target, View source) {
    this.target = target;

    View view;
    target.tvTitle = butterknife.c.g_2.f(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCategory = butterknife.c.g_2.f(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvDescription = butterknife.c.g_2.f(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.vSeason = butterknife.c.g_2.e(source, R.id.vSeason, "field 'vSeason'");
    target.loading = butterknife.c.g_2.f(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.bannerContainer = butterknife.c.g_2.f(source, R.id.bannerContainer, "field 'bannerContainer'", RelativeLayout.class);
    target.tvTitleEpisode = butterknife.c.g_2.f(source, R.id.tvTitleEpisode, "field 'tvTitleEpisode'", TextView.class);
    target.tvYear = butterknife.c.g_2.f(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvRate = butterknife.c.g_2.f(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvCast = butterknife.c.g_2.f(source, R.id.tvCast, "field 'tvCast'", TextView.class);
    target.tvDuration = butterknife.c.g_2.f(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // The looked-up view serves as the field, the listener handle and the click source. A single
    // lookup keeps the three in agreement.
    view = butterknife.c.g_2.e(source, R.id.imgBack, "field 'imgBack' and method 'backApp'");
    target.imgBack = butterknife.c.g_2.c(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View v) {
        target.backApp();
      }
    });
    view = butterknife.c.g_2.e(source, R.id.tvNameSeason, "field 'tvNameSeason' and method 'showSeason'");
    target.tvNameSeason = butterknife.c.g_2.c(view, R.id.tvNameSeason, "field 'tvNameSeason'", TextView.class);
    viewTvNameSeason = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View v) {
        target.showSeason();
      }
    });
    view = butterknife.c.g_2.e(source, R.id.imgWatched, "field 'imgWatched' and method 'watchedMovies'");
    target.imgWatched = butterknife.c.g_2.c(view, R.id.imgWatched, "field 'imgWatched'", ImageView.class);
    viewImgWatched = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View v) {
        target.watchedMovies();
      }
    });
    target.imgDuration = butterknife.c.g_2.f(source, R.id.imgDuration, "field 'imgDuration'", ImageView.class);
    target.imgCover = butterknife.c.g_2.f(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    // The id imgAddFavorite feeds the field imgWatchlist and gets no listener. The bookmark click
    // comes from vFavorite further down.
    target.imgWatchlist = butterknife.c.g_2.f(source, R.id.imgAddFavorite, "field 'imgWatchlist'", ImageView.class);
    target.rcEpisode = butterknife.c.g_2.f(source, R.id.rcEpisode, "field 'rcEpisode'", RecyclerView.class);
    target.vSimilar = butterknife.c.g_2.e(source, R.id.vSimilar, "field 'vSimilar'");
    target.vLineTwo = butterknife.c.g_2.e(source, R.id.vLineTwo, "field 'vLineTwo'");
    target.vSuggest = butterknife.c.g_2.e(source, R.id.vSuggest, "field 'vSuggest'");
    target.rcSimilar = butterknife.c.g_2.f(source, R.id.rcSimilar, "field 'rcSimilar'", HListView.class);
    // imgAddCollection is bound as a field only. addCollection() is triggered by the vCollection
    // container, not by this image.
    target.imgAddCollection = butterknife.c.g_2.f(source, R.id.imgAddCollection, "field 'imgAddCollection'", ImageView.class);
    target.rcSuggest = butterknife.c.g_2.f(source, R.id.rcSuggest, "field 'rcSuggest'", HListView.class);
    target.tvNameTitle = butterknife.c.g_2.f(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.tvStatus = butterknife.c.g_2.f(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.scrollview = butterknife.c.g_2.f(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.vCustomAds = butterknife.c.g_2.f(source, R.id.vCustomAds, "field 'vCustomAds'", RelativeLayout.class);
    target.imgCustomAds = butterknife.c.g_2.f(source, R.id.imgCustomAds, "field 'imgCustomAds'", ImageView.class);
    target.imgCloseCustomAds = butterknife.c.g_2.f(source, R.id.imgCloseCustomAds, "field 'imgCloseCustomAds'", ImageView.class);
    // From here each view is bound for its click alone, so no target field is set. The label says
    // "method" only, and unbind() clears just the listener.
    view = butterknife.c.g_2.e(source, R.id.imgSearch, "method 'gotoSearch'");
    viewImgSearch = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View v) {
        target.gotoSearch();
      }
    });
    view = butterknife.c.g_2.e(source, R.id.vTrailer, "method 'gotoTrailer'");
    viewTrailer = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View v) {
        target.gotoTrailer();
      }
    });
    view = butterknife.c.g_2.e(source, R.id.vCollection, "method 'addCollection'");
    viewCollection = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View v) {
        target.addCollection();
      }
    });
    view = butterknife.c.g_2.e(source, R.id.vWatchNow, "method 'watchNow'");
    viewWatchNow = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View v) {
        target.watchNow();
      }
    });
    view = butterknife.c.g_2.e(source, R.id.vFavorite, "method 'bookmark'");
    viewFavorite = view;
    view.setOnClickListener(new butterknife.c.c_2() {
      @Override
      public void a(View v) {
        target.bookmark();
      }
    });
  }

  @Override
  @androidx.annotation.i_2
  public void unbind() {
    // Reading and nulling target before any other step makes a second unbind() throw rather than
    // dereference the cleared handles below.
    DetailActivityMobile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each handle is nulled right after its listener is removed, so the binding keeps no view
    // references once unbind() returns.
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
