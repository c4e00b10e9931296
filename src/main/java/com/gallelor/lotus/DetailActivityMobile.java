/*
 * Builds the phone detail page in two passes. The Intent's summary is shown first, then
 * TraktApi.getMovieDetails supplies the full record and showDetails adds ratings, genres, cast,
 * recommendations, similar titles and, for shows, seasons. A progress bar stays up for the request
 * and is hidden on success and on failure. Every way into a season, whether the heading, Watch Now
 * or a season row, goes through openSeason and its bounds check. showMarks reads the three marks
 * back from PushDatabase after every toggle.
 */
package com.gallelor.lotus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.d.e0;
import b.c.d.k0;
import b.c.d.l0;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallelor.lotus.adapter.MovieGridAdapter;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.Movies;
import com.gallelor.lotus.model.tv_details.Season;
import com.gallelor.lotus.utils.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

/**
 * Phone detail screen of a movie (type 0) or TV show (type 1): fills itself from the title's
 * details, lists its seasons, suggestions and similar titles, and keeps the watched, watchlist and
 * collection marks in PushDatabase and, with a Trakt token, on Trakt.
 */
public class DetailActivityMobile extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.vSeason)
    View vSeason;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.bannerContainer)
    RelativeLayout bannerContainer;
    @BindView(R.id.tvTitleEpisode)
    TextView tvTitleEpisode;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvCast)
    TextView tvCast;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvNameSeason)
    TextView tvNameSeason;
    @BindView(R.id.imgWatched)
    ImageView imgWatched;
    @BindView(R.id.imgDuration)
    ImageView imgDuration;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.imgAddFavorite)
    ImageView imgWatchlist;
    @BindView(R.id.rcEpisode)
    RecyclerView rcEpisode;
    @BindView(R.id.vSimilar)
    View vSimilar;
    @BindView(R.id.vLineTwo)
    View vLineTwo;
    @BindView(R.id.vSuggest)
    View vSuggest;
    @BindView(R.id.rcSimilar)
    HListView rcSimilar;
    @BindView(R.id.imgAddCollection)
    ImageView imgAddCollection;
    @BindView(R.id.rcSuggest)
    HListView rcSuggest;
    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.vCustomAds)
    RelativeLayout vCustomAds;
    @BindView(R.id.imgCustomAds)
    ImageView imgCustomAds;
    @BindView(R.id.imgCloseCustomAds)
    ImageView imgCloseCustomAds;

    private int id;
    private int type;
    private String title, year, thumb, cover, info, imdbId, trailerKey;
    /**
     * The inner season adapter reads seasons directly, and the two grids read suggests and
     * similars. Each list only grows, once, in showDetails.
     */
    private final ArrayList<Season> seasons = new ArrayList<>();
    private final ArrayList<Movies> suggests = new ArrayList<>();
    private final ArrayList<Movies> similars = new ArrayList<>();
    private MovieGridAdapter suggestAdapter, similarAdapter;
    private PushDatabase database;
    private io.reactivex.disposables.Disposable detailsRequest;
    private l0 bannerAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_mobile;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Attached right away but reports zero rows until showDetails fills seasons and notifies.
        rcEpisode.setLayoutManager(new LinearLayoutManager(this));
        rcEpisode.setAdapter(new SeasonListAdapter());
        // Closing only hides vCustomAds; nothing is reloaded.
        imgCloseCustomAds.setOnClickListener(v -> vCustomAds.setVisibility(View.GONE));
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        // Missing extras give 0 for id and type and null for the strings. The cover check below
        // keeps a URL ending in "null" from reaching Glide.
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        year = intent.getStringExtra("year");
        thumb = intent.getStringExtra("thumb");
        cover = intent.getStringExtra("cover");
        info = intent.getStringExtra("info");
        // Must exist before showMarks, which queries it at the end of this method.
        database = new PushDatabase(getApplicationContext());
        tvTitle.setText(title);
        tvNameTitle.setText(title);
        tvYear.setText(year);
        tvDescription.setText(info);
        if (cover != null) {
            Glide.with(this).load(AppUtils.imageBase() + cover).into(imgCover);
        }
        // Suggestions and similar titles each have their own MovieGridAdapter over a list that
        // stays empty until showDetails appends to it.
        suggestAdapter = new MovieGridAdapter(suggests, this, Glide.with(this), 0);
        rcSuggest.setAdapter(suggestAdapter);
        rcSuggest.setOnItemClickListener((parent, view, position, l) -> AppUtils.openDetail(this, suggests.get(position), type));
        similarAdapter = new MovieGridAdapter(similars, this, Glide.with(this), 0);
        rcSimilar.setAdapter(similarAdapter);
        // A tapped title opens with this page's type, so the titles listed on a show open as
        // shows.
        rcSimilar.setOnItemClickListener((parent, view, position, l) -> AppUtils.openDetail(this, similars.get(position), type));
        // The marks come from the database right away; the details request and loadBanner follow,
        // in that order.
        showMarks();
        loadDetails();
        loadBanner();
    }

    private void loadDetails() {
        // The spinner stays up for the whole request and both callbacks hide it.
        loading.setVisibility(View.VISIBLE);
        detailsRequest = TraktApi.getMovieDetails(String.valueOf(id), type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull JsonElement response) throws Exception {
                        loading.setVisibility(View.GONE);
                        showDetails(response.getAsJsonObject());
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // On failure only the spinner goes away; the page keeps its Intent
                        // content, and the suggestion, similar and season sections stay as they
                        // were.
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    private void showDetails(JsonObject details) {
        // Fetched values replace the Intent values, so the watchlist, link and season intents
        // later use the server's title, year and info.
        title = AppUtils.text(details, type == 0 ? "title" : "name");
        year = AppUtils.yearOf(details, type);
        info = AppUtils.text(details, "overview");
        imdbId = AppUtils.imdbOf(details, type);
        trailerKey = AppUtils.trailerOf(details);
        // Only an empty thumb is replaced. This page does not display the thumb; it is only passed
        // to the watchlist entry and to the season and link intents.
        if (TextUtils.isEmpty(thumb)) thumb = AppUtils.text(details, "poster_path");
        tvTitle.setText(title);
        tvNameTitle.setText(title);
        tvYear.setText(year);
        tvRate.setText(AppUtils.text(details, "vote_average"));
        tvDuration.setText(AppUtils.runtimeOf(details, type));
        tvStatus.setText(AppUtils.text(details, "status"));
        // AppUtils.names turns the "genres" element into one line of text. The cast line is built
        // the same way from credits' "cast".
        tvCategory.setText(AppUtils.names(details.get("genres")));
        tvDescription.setText(info);
        tvCast.setText(AppUtils.names(AppUtils.child(details, "credits").get("cast")));
        suggests.addAll(AppUtils.titles(details, "recommendations"));
        suggestAdapter.notifyDataSetChanged();
        // Each section hides when its list ends up empty. The similar section also hides vLineTwo,
        // so no divider is left above an empty block.
        vSuggest.setVisibility(suggests.isEmpty() ? View.GONE : View.VISIBLE);
        similars.addAll(AppUtils.titles(details, "similar"));
        similarAdapter.notifyDataSetChanged();
        vSimilar.setVisibility(similars.isEmpty() ? View.GONE : View.VISIBLE);
        vLineTwo.setVisibility(similars.isEmpty() ? View.GONE : View.VISIBLE);
        // Only shows collect seasons, and the season block appears only when at least one exists.
        if (type == 1) {
            seasons.addAll(AppUtils.seasonsOf(details));
            if (!seasons.isEmpty()) {
                vSeason.setVisibility(View.VISIBLE);
                // The heading shows the first season's name. With seasons [S1, S2] it reads S1,
                // and rcEpisode gets two rows after the notify below.
                tvNameSeason.setText(seasons.get(0).getName());
                rcEpisode.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** Opens the episode screen at one season; nothing happens before the seasons are known. */
    private void openSeason(int pos) {
        // With three seasons, pos 0 to 2 open that season; pos 3 or more does nothing, which also
        // covers taps before the details arrive.
        if (seasons.size() > pos) {
            // The whole season list goes along with the chosen index and the show's fields; imdbId
            // is still null if the details have not arrived.
            startActivity(AppUtils.seasonIntent(this, EpisodeMobileActivity.class, seasons, pos, id, title, thumb, imdbId, cover, year));
        }
    }

    @OnClick(R.id.imgBack)
    void backApp() {
        finish();
    }

    @OnClick(R.id.tvNameSeason)
    void showSeason() {
        // The heading always opens the first season, whichever name it shows.
        openSeason(0);
    }

    @OnClick(R.id.vWatchNow)
    void watchNow() {
        // For a show, Watch Now means its first season; a movie goes to the link screen instead.
        if (type == 1) {
            openSeason(0);
        } else {
            startActivity(AppUtils.linkIntent(this, id, title, year, imdbId, thumb, cover));
        }
    }

    @OnClick(R.id.imgWatched)
    void watchedMovies() {
        // The database changes first, then every mark is read back, so the icon shows the stored
        // state.
        AppUtils.toggleWatched(database, id, type);
        showMarks();
    }

    @OnClick(R.id.vFavorite)
    void bookmark() {
        // The entry stores the title, thumb, year, info and cover held right now: fetched values
        // once the details have arrived, Intent values before that.
        AppUtils.toggleWatchlist(database, id, type, title, thumb, year, info, cover);
        showMarks();
    }

    @OnClick(R.id.vCollection)
    void addCollection() {
        AppUtils.addToCollection(database, id, type);
        showMarks();
    }

    @OnClick(R.id.vTrailer)
    void gotoTrailer() {
        // trailerKey is null until showDetails has run.
        AppUtils.openTrailer(this, trailerKey);
    }

    @OnClick(R.id.imgSearch)
    void gotoSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    private void showMarks() {
        // Watched is looked up by id alone; the watchlist and collection lookups also take type.
        imgWatched.setSelected(database.isMovieWatched(String.valueOf(id)));
        imgWatchlist.setSelected(database.isInWatchlist(String.valueOf(id), type));
        imgAddCollection.setSelected(database.isInCollection(String.valueOf(id), type));
    }

    private void loadBanner() {
        // bannerAd comes from k0.c(this, e0.g). The container is emptied first so it holds only
        // this view, then k0.u is called on it; onDestroy passes it to k0.d.
        bannerAd = k0.c(this, e0.g);
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAd);
        k0.u(bannerAd);
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a late response from touching views of a finished screen; the null
        // checks cover a destroy before loadData ran.
        super.onDestroy();
        if (detailsRequest != null) {
            detailsRequest.dispose();
        }
        if (bannerAd != null) {
            k0.d(bannerAd);
        }
    }

    /** The season rows of a TV show; a tap opens that season's episodes. */
    private class SeasonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each row is a plain simple_list_item_1 TextView in an anonymous subclass, because
         * RecyclerView.ViewHolder is abstract.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(seasons.get(position).getName());
            // The position is read when the row is tapped, and openSeason ignores any index past
            // the end of seasons.
            holder.itemView.setOnClickListener(v -> openSeason(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // The count reads seasons live, so rows appear once showDetails appends and notifies.
            return seasons.size();
        }
    }
}
