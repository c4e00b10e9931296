/*
 * Shows a movie or show in two stages. The summary from the Intent appears at once, then the
 * record from TraktApi.getMovieDetails overwrites the fields and views in showDetails and appends
 * the cast, suggestions and seasons. showMarks mirrors the three PushDatabase marks at start and
 * after each toggle. The play, season and watchlist actions read the fields as they are at that
 * moment, so their content depends on whether the details have arrived.
 */
package com.gallelor.lotus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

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
 * TV and landscape detail screen of a movie (type 0) or TV show (type 1). It loads and marks a
 * title like DetailActivityMobile, lists cast and suggestions, and opens a show's seasons on
 * EpisodeActivity.
 */
public class DetailActivityLand extends BaseActivity {

    @BindView(R.id.imgAlpha)
    ImageView imgAlpha;
    @BindView(R.id.imgThumb)
    ImageView imgThumb;
    @BindView(R.id.lvSuggest)
    HListView rcSuggest;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvTrailer)
    TextView tvTrailer;
    @BindView(R.id.bannerContainer)
    RelativeLayout bannerContainer;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.scrollview_land)
    NestedScrollView scrollview;
    @BindView(R.id.tvWatchNow)
    TextView tvPlay;
    @BindView(R.id.tvChooseSeason)
    TextView tvChooseSeason;
    @BindView(R.id.imgWatchList)
    ImageView imgWatchList;
    @BindView(R.id.imgAddCollection)
    ImageView imgCollection;
    @BindView(R.id.imgWatched)
    ImageView imgWatched;
    @BindView(R.id.imgDuration)
    ImageView imgDuration;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tvCast)
    TextView tvCast;
    @BindView(R.id.lvCast)
    HListView lvCast;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * A missing "id" extra leaves 0, which is still sent as "0" to the details request and the
     * database lookups.
     */
    private int id;
    /**
     * Selects the JSON keys used throughout: 0 reads movie fields such as "title", 1 reads show
     * fields such as "name" and turns on the seasons.
     */
    private int type;
    private String title, year, thumb, cover, info, imdbId, trailerKey;
    /**
     * Each list is shared with its adapter or intent: showDetails appends to it and notifies only
     * afterwards.
     */
    private final ArrayList<Season> seasons = new ArrayList<>();
    private final ArrayList<Movies> suggests = new ArrayList<>();
    private final ArrayList<String> cast = new ArrayList<>();
    private MovieGridAdapter suggestAdapter;
    private ArrayAdapter<String> castAdapter;
    private PushDatabase database;
    private io.reactivex.disposables.Disposable detailsRequest;
    private l0 bannerAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_land;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Set up in initView so the adapter already exists when showDetails adds names to cast.
        castAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cast);
        lvCast.setAdapter(castAdapter);
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        // A missing extra gives 0 for the numbers and null for the strings. A null thumb or cover
        // just skips that image in showImages.
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        year = intent.getStringExtra("year");
        thumb = intent.getStringExtra("thumb");
        cover = intent.getStringExtra("cover");
        info = intent.getStringExtra("info");
        // Must be created before showMarks below, which queries it.
        database = new PushDatabase(getApplicationContext());
        tvName.setText(title);
        tvYear.setText(year);
        tvDescription.setText(info);
        showImages();
        suggestAdapter = new MovieGridAdapter(suggests, this, Glide.with(this), 0);
        rcSuggest.setAdapter(suggestAdapter);
        // A tapped suggestion opens with this screen's type, so a show's suggestions also open as
        // shows.
        rcSuggest.setOnItemClickListener((parent, view, position, l) -> AppUtils.openDetail(this, suggests.get(position), type));
        // The marks come from the local database right away and do not wait for the network.
        showMarks();
        loadDetails();
        // bannerAd comes from k0.c(this, e0.g) and is added to bannerContainer before k0.u is
        // called on it. onDestroy later passes it to k0.d.
        bannerAd = k0.c(this, e0.g);
        bannerContainer.addView(bannerAd);
        k0.u(bannerAd);
    }

    /**
     * Each image URL is imageBase() followed by the stored path; a cover of "/abc.jpg" loads
     * imageBase() + "/abc.jpg". Without the null checks the URL would end in "null".
     */
    private void showImages() {
        if (cover != null) {
            Glide.with(this).load(AppUtils.imageBase() + cover).into(imgAlpha);
        }
        if (thumb != null) {
            Glide.with(this).load(AppUtils.imageBase() + thumb).into(imgThumb);
        }
    }

    private void loadDetails() {
        // The id is sent as text together with type. Results come back on the main thread, so
        // showDetails can update views directly.
        detailsRequest = TraktApi.getMovieDetails(String.valueOf(id), type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull JsonElement response) throws Exception {
                        showDetails(response.getAsJsonObject());
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    // On failure nothing changes: the screen keeps the Intent values and the cast,
                    // suggestion and season lists stay empty.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    private void showDetails(JsonObject details) {
        // Fetched values replace the Intent values, so later watchlist and play actions use the
        // server's title, year and info.
        title = AppUtils.text(details, type == 0 ? "title" : "name");
        year = AppUtils.yearOf(details, type);
        info = AppUtils.text(details, "overview");
        imdbId = AppUtils.imdbOf(details, type);
        trailerKey = AppUtils.trailerOf(details);
        // The fetched poster is used only when the Intent brought no thumb. showImages is then run
        // again so imgThumb shows it.
        if (TextUtils.isEmpty(thumb)) {
            thumb = AppUtils.text(details, "poster_path");
            showImages();
        }
        tvName.setText(title);
        tvYear.setText(year);
        tvRate.setText(AppUtils.text(details, "vote_average"));
        tvDuration.setText(AppUtils.runtimeOf(details, type));
        tvStatus.setText(AppUtils.text(details, "status"));
        tvDescription.setText(info);
        // A missing cast, or one that is not an array, leaves the list empty. Otherwise each entry
        // adds its "name" text.
        JsonElement people = AppUtils.child(details, "credits").get("cast");
        if (people != null && people.isJsonArray()) {
            for (JsonElement person : people.getAsJsonArray()) {
                cast.add(AppUtils.text(person.getAsJsonObject(), "name"));
            }
        }
        castAdapter.notifyDataSetChanged();
        // One value drives the divider, heading and list together, so with no cast all three hide
        // and none is shown alone.
        int castVisibility = cast.isEmpty() ? View.GONE : View.VISIBLE;
        line2.setVisibility(castVisibility);
        tvCast.setVisibility(castVisibility);
        lvCast.setVisibility(castVisibility);
        // Suggestions come from the "recommendations" part of the same response and are appended
        // before the adapter redraws.
        suggests.addAll(AppUtils.titles(details, "recommendations"));
        suggestAdapter.notifyDataSetChanged();
        // Only shows collect seasons. For a show with none, tvChooseSeason is hidden; for a movie
        // this code leaves it as it is.
        if (type == 1) {
            seasons.addAll(AppUtils.seasonsOf(details));
            tvChooseSeason.setVisibility(seasons.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.tvChooseSeason)
    void chooseSeason() {
        // Until the details arrive, seasons is empty and the tap does nothing. After that,
        // EpisodeActivity opens at season index 0 with the show's fields.
        if (!seasons.isEmpty()) {
            startActivity(AppUtils.seasonIntent(this, EpisodeActivity.class, seasons, 0, id, title, thumb, imdbId, cover, year));
        }
    }

    @OnClick(R.id.tvWatchNow)
    void play() {
        // For a show, Watch Now does the same as choosing a season. For a movie the link intent
        // gets imdbId, which stays null until the details are shown.
        if (type == 1) {
            chooseSeason();
        } else {
            startActivity(AppUtils.linkIntent(this, id, title, year, imdbId, thumb, cover));
        }
    }

    @OnClick(R.id.imgWatched)
    void watched() {
        // The database write comes first, then showMarks reads all three marks again, so the icons
        // show what was stored rather than a guessed flip.
        AppUtils.toggleWatched(database, id, type);
        showMarks();
    }

    @OnClick(R.id.imgWatchList)
    void addWatchList() {
        // The entry records the title, thumb, year, info and cover held at that moment; before the
        // details arrive these are the Intent values.
        AppUtils.toggleWatchlist(database, id, type, title, thumb, year, info, cover);
        showMarks();
    }

    @OnClick(R.id.imgAddCollection)
    void addCollection() {
        AppUtils.addToCollection(database, id, type);
        showMarks();
    }

    @OnClick(R.id.tvTrailer)
    void gotoTrailer() {
        // trailerKey is null until showDetails has run.
        AppUtils.openTrailer(this, trailerKey);
    }

    @OnClick(R.id.imgSearch)
    void gotoSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @OnClick(R.id.imgBack)
    void back() {
        finish();
    }

    private void showMarks() {
        // Watched is looked up by id alone, while the watchlist and collection lookups also take
        // type.
        imgWatched.setSelected(database.isMovieWatched(String.valueOf(id)));
        imgWatchList.setSelected(database.isInWatchlist(String.valueOf(id), type));
        imgCollection.setSelected(database.isInCollection(String.valueOf(id), type));
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a late response from calling showDetails after the screen is gone. The
        // null checks cover a screen destroyed before loadData ran.
        super.onDestroy();
        if (detailsRequest != null) {
            detailsRequest.dispose();
        }
        if (bannerAd != null) {
            k0.d(bannerAd);
        }
    }
}
