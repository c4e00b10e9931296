package com.gallelor.lotus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

/**
 * Phone detail screen of a movie (type 0) or TV show (type 1): fills itself from the title's
 * details, lists its seasons, suggestions and similar titles, and keeps the watched, watchlist and
 * collection marks in PushDatabase and, with a Trakt token, on Trakt.
 */
public class DetailActivityMobile extends BaseActivity {

    static String imageBase() {
        return AppPreferences.getInstance().getImageBaseUrl() + "w500";
    }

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
        rcEpisode.setLayoutManager(new LinearLayoutManager(this));
        rcEpisode.setAdapter(new SeasonListAdapter());
        imgCloseCustomAds.setOnClickListener(v -> vCustomAds.setVisibility(View.GONE));
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        year = intent.getStringExtra("year");
        thumb = intent.getStringExtra("thumb");
        cover = intent.getStringExtra("cover");
        info = intent.getStringExtra("info");
        database = new PushDatabase(getApplicationContext());
        tvTitle.setText(title);
        tvNameTitle.setText(title);
        tvYear.setText(year);
        tvDescription.setText(info);
        if (cover != null) {
            Glide.with(this).load(imageBase() + cover).into(imgCover);
        }
        suggestAdapter = new MovieGridAdapter(suggests, this, Glide.with(this), 0);
        rcSuggest.setAdapter(suggestAdapter);
        rcSuggest.setOnItemClickListener((parent, view, position, l) -> openDetail(this, suggests.get(position), type));
        similarAdapter = new MovieGridAdapter(similars, this, Glide.with(this), 0);
        rcSimilar.setAdapter(similarAdapter);
        rcSimilar.setOnItemClickListener((parent, view, position, l) -> openDetail(this, similars.get(position), type));
        showMarks();
        loadDetails();
        loadBanner();
    }

    private void loadDetails() {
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
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    private void showDetails(JsonObject details) {
        title = text(details, type == 0 ? "title" : "name");
        year = yearOf(details, type);
        info = text(details, "overview");
        imdbId = imdbOf(details, type);
        trailerKey = trailerOf(details);
        if (TextUtils.isEmpty(thumb)) thumb = text(details, "poster_path");
        tvTitle.setText(title);
        tvNameTitle.setText(title);
        tvYear.setText(year);
        tvRate.setText(text(details, "vote_average"));
        tvDuration.setText(runtimeOf(details, type));
        tvStatus.setText(text(details, "status"));
        tvCategory.setText(names(details.get("genres")));
        tvDescription.setText(info);
        tvCast.setText(names(child(details, "credits").get("cast")));
        suggests.addAll(titles(details, "recommendations"));
        suggestAdapter.notifyDataSetChanged();
        vSuggest.setVisibility(suggests.isEmpty() ? View.GONE : View.VISIBLE);
        similars.addAll(titles(details, "similar"));
        similarAdapter.notifyDataSetChanged();
        vSimilar.setVisibility(similars.isEmpty() ? View.GONE : View.VISIBLE);
        vLineTwo.setVisibility(similars.isEmpty() ? View.GONE : View.VISIBLE);
        if (type == 1) {
            seasons.addAll(seasonsOf(details));
            if (!seasons.isEmpty()) {
                vSeason.setVisibility(View.VISIBLE);
                tvNameSeason.setText(seasons.get(0).getName());
                rcEpisode.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** Opens the episode screen at one season; nothing happens before the seasons are known. */
    private void openSeason(int pos) {
        if (seasons.size() > pos) {
            startActivity(seasonIntent(this, EpisodeMobileActivity.class, seasons, pos, id, title, thumb, imdbId, cover, year));
        }
    }

    @OnClick(R.id.imgBack)
    void backApp() {
        finish();
    }

    @OnClick(R.id.tvNameSeason)
    void showSeason() {
        openSeason(0);
    }

    @OnClick(R.id.vWatchNow)
    void watchNow() {
        if (type == 1) {
            openSeason(0);
        } else {
            startActivity(linkIntent(this, id, title, year, imdbId, thumb, cover));
        }
    }

    @OnClick(R.id.imgWatched)
    void watchedMovies() {
        toggleWatched(database, id, type);
        showMarks();
    }

    @OnClick(R.id.vFavorite)
    void bookmark() {
        toggleWatchlist(database, id, type, title, thumb, year, info, cover);
        showMarks();
    }

    @OnClick(R.id.vCollection)
    void addCollection() {
        addToCollection(database, id, type);
        showMarks();
    }

    @OnClick(R.id.vTrailer)
    void gotoTrailer() {
        openTrailer(this, trailerKey);
    }

    @OnClick(R.id.imgSearch)
    void gotoSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    private void showMarks() {
        imgWatched.setSelected(database.isMovieWatched(String.valueOf(id)));
        imgWatchlist.setSelected(database.isInWatchlist(String.valueOf(id), type));
        imgAddCollection.setSelected(database.isInCollection(String.valueOf(id), type));
    }

    private void loadBanner() {
        bannerAd = k0.c(this, e0.g);
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAd);
        bannerAd.setBannerListener(new HideOnFailure(bannerContainer));
        k0.u(bannerAd);
    }

    @Override
    protected void onDestroy() {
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
            holder.itemView.setOnClickListener(v -> openSeason(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return seasons.size();
        }
    }

    // Helpers shared with DetailActivityLand.

    /** Hides the banner's container once the ad stand-in reports that it has no ad. */
    static class HideOnFailure implements b.c.d.v1.b_2 {
        private final View container;

        HideOnFailure(View container) {
            this.container = container;
        }

        @Override
        public void a(b.c.d.s1.c_2 error) {
            container.setVisibility(View.GONE);
        }

        @Override
        public void f() {
        }

        @Override
        public void h() {
        }

        @Override
        public void o() {
        }

        @Override
        public void p() {
        }

        @Override
        public void q() {
        }
    }

    interface TraktCall {
        Observable<JsonElement> call(JsonArray items, String kind, String token);
    }

    /** Flips the movie's watched mark here and, with a Trakt token, in the Trakt history. */
    static void toggleWatched(PushDatabase database, int id, int type) {
        boolean watched = database.isMovieWatched(String.valueOf(id));
        if (watched) {
            database.removeMovieWatched(String.valueOf(id));
        } else {
            database.markMovieWatched(String.valueOf(id), type);
        }
        syncTrakt(watched ? TraktApi::removeFromHistory : TraktApi::addToHistory, id, type);
    }

    /** Flips the title's watchlist entry here and, with a Trakt token, on Trakt. */
    static void toggleWatchlist(PushDatabase database, int id, int type, String title, String thumb, String year,
                                String info, String cover) {
        boolean listed = database.isInWatchlist(String.valueOf(id), type);
        if (listed) {
            database.removeFromWatchlist(String.valueOf(id), type);
        } else {
            database.addToWatchlist(String.valueOf(id), title, thumb, year, info, cover, type);
        }
        syncTrakt(listed ? (items, kind, token) -> TraktApi.removeFromWatchlist(items, kind)
                : (items, kind, token) -> TraktApi.addToWatchlist(items, kind), id, type);
    }

    /** Adds the title to the collection here and, with a Trakt token, on Trakt; once only. */
    static void addToCollection(PushDatabase database, int id, int type) {
        if (!database.isInCollection(String.valueOf(id), type)) {
            database.addToCollection(String.valueOf(id), type);
            syncTrakt((items, kind, token) -> TraktApi.addToCollection(items, kind), id, type);
        }
    }

    /** Sends [{"ids":{"tmdb":id}}] as movies or shows; does nothing without a Trakt token. */
    static void syncTrakt(TraktCall call, int id, int type) {
        String token = AppPreferences.getInstance().getTraktToken();
        if (!TextUtils.isEmpty(token)) {
            JsonObject ids = new JsonObject();
            ids.addProperty("tmdb", id);
            JsonObject item = new JsonObject();
            item.add("ids", ids);
            JsonArray items = new JsonArray();
            items.add(item);
            call.call(items, type == 1 ? "shows" : "movies", token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement element) throws Exception {
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    static Intent linkIntent(Context context, int id, String title, String year, String imdbId, String thumb, String cover) {
        Intent link = new Intent(context, LinkActivity.class);
        link.putExtra("id", id);
        link.putExtra("title", title);
        link.putExtra("year", year);
        link.putExtra("imdbid", imdbId);
        link.putExtra("thumb", thumb);
        link.putExtra("cover", cover);
        link.putExtra("type", 0);
        return link;
    }

    static Intent seasonIntent(Context context, Class<?> screen, ArrayList<Season> seasons, int pos, int id, String title,
                               String thumb, String imdbId, String backdrop, String year) {
        Intent intent = new Intent(context, screen);
        intent.putParcelableArrayListExtra("seasons", seasons);
        intent.putExtra("movieId", id);
        intent.putExtra("pos", pos);
        intent.putExtra("title", title);
        intent.putExtra("thumb", thumb);
        intent.putExtra("imdbid", imdbId);
        intent.putExtra("backdrop", backdrop);
        intent.putExtra("year", year);
        return intent;
    }

    /** Opens a suggested or similar title on the detail screen that fits the device. */
    static void openDetail(Context context, Movies movie, int type) {
        Intent intent = new Intent(context, AppUtils.isLandscapeMode(context) ? DetailActivityLand.class : DetailActivityMobile.class);
        intent.putExtra("id", movie.getId());
        intent.putExtra("title", movie.getTitle());
        intent.putExtra("year", movie.getYear());
        intent.putExtra("type", type);
        intent.putExtra("thumb", movie.getPoster_path());
        intent.putExtra("cover", movie.getBackdrop_path());
        context.startActivity(intent);
    }

    static void openTrailer(Context context, String trailerKey) {
        if (TextUtils.isEmpty(trailerKey)) {
            Toast.makeText(context, R.string.detail_no_trailer, Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + trailerKey)));
        }
    }

    static JsonObject child(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() ? element.getAsString() : "";
    }

    /** The "name" members of a JSON array, comma separated. */
    static String names(JsonElement array) {
        StringBuilder builder = new StringBuilder();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                if (builder.length() > 0) builder.append(", ");
                builder.append(text(element.getAsJsonObject(), "name"));
            }
        }
        return builder.toString();
    }

    static String yearOf(JsonObject details, int type) {
        String date = text(details, type == 0 ? "release_date" : "first_air_date");
        return date.length() >= 4 ? date.substring(0, 4) : date;
    }

    static String runtimeOf(JsonObject details, int type) {
        JsonElement runtime = details.get(type == 0 ? "runtime" : "episode_run_time");
        if (runtime != null && runtime.isJsonArray()) {
            runtime = runtime.getAsJsonArray().size() > 0 ? runtime.getAsJsonArray().get(0) : null;
        }
        return runtime != null && !runtime.isJsonNull() ? runtime.getAsString() + " min" : "";
    }

    static String imdbOf(JsonObject details, int type) {
        return type == 0 ? text(details, "imdb_id") : text(child(details, "external_ids"), "imdb_id");
    }

    /** The key of the first YouTube trailer among the details' videos, or null. */
    static String trailerOf(JsonObject details) {
        JsonElement videos = child(details, "videos").get("results");
        if (videos != null && videos.isJsonArray()) {
            for (JsonElement video : videos.getAsJsonArray()) {
                JsonObject object = video.getAsJsonObject();
                if ("YouTube".equals(text(object, "site")) && "Trailer".equals(text(object, "type"))) {
                    return text(object, "key");
                }
            }
        }
        return null;
    }

    static ArrayList<Movies> titles(JsonObject details, String key) {
        ArrayList<Movies> movies = new Gson().fromJson(child(details, key).get("results"), new TypeToken<ArrayList<Movies>>() {
        }.getType());
        return movies != null ? movies : new ArrayList<>();
    }

    static ArrayList<Season> seasonsOf(JsonObject details) {
        ArrayList<Season> list = new Gson().fromJson(details.get("seasons"), new TypeToken<ArrayList<Season>>() {
        }.getType());
        return list != null ? list : new ArrayList<>();
    }
}
