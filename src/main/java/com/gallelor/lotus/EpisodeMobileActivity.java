/*
 * Shows the episodes of one season of a show and lets the user mark them watched or open one in
 * LinkActivity. The season is picked by an index into a season list passed in the launching
 * intent. loadData reads the extras, builds the helpers and an adapter over the shared episodes
 * list, then calls loadEpisodes. That method either builds the list locally for one fixed show id
 * or requests the season through TraktApi, filters it with addEpisodes and marks each row with
 * watched and resume state from PushDatabase. A watched toggle writes PushDatabase first, then
 * mirrors the change through syncWatched or syncUnwatched when a Trakt token is stored. Rx
 * requests run on the io scheduler, deliver on the main thread, and are disposed in onDestroy.
 */
package com.gallelor.lotus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.c.d.e0;
import b.c.d.k0;
import b.c.d.l0;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gallelor.lotus.adapter.EpisodeWatchToggleAdapter;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.callback.EpisodeListener;
import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.Recent;
import com.gallelor.lotus.model.season.Episode;
import com.gallelor.lotus.model.tv_details.Season;
import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.utils.AppUtils;
import com.gallelor.lotus.utils.SettingsStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The four view fields below are set by EpisodeMobileActivity_ViewBinding and set back to null by
 * its unbind, so they are only usable while bound.
 */
public class EpisodeMobileActivity extends BaseActivity {

    @BindView(R.id.tvNameSeason)
    TextView tvNameSeason;
    @BindView(R.id.lvEpisode)
    ListView lvEpisode;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.loading)
    ProgressBar prLoading;


    /**
     * Set only when AppUtils.isAdFree is false and k0.c returns non-null; onStop checks it for
     * null before passing it to k0.d.
     */
    private l0 bannerAd;
    /**
     * The entry of seasons at seasonIndex, assigned in loadData only when that index is in range;
     * syncWatched, syncUnwatched and openLinkActivity read its season number.
     */
    private Season season;
    /**
     * The rows the list view shows. loadData creates it once and loadEpisodes clears and refills
     * it in place, calling notifyDataSetChanged after each change so the adapter redraws.
     */
    private ArrayList<Episode> episodes;
    private EpisodeWatchToggleAdapter episodeAdapter;
    private RequestManager glide;
    /**
     * These handles are kept only so that onDestroy can call dispose() on whichever of them were
     * started.
     */
    private io.reactivex.disposables.Disposable seasonRequest, unwatchRequest, watchRequest;
    private SettingsStore settings;
    /**
     * Local record of watched episodes, keyed by showId as a string plus season and episode
     * numbers, and of resume data looked up by episode id through getRecent.
     */
    private PushDatabase watchHistory;

    private ArrayList<Season> seasons;
    /**
     * Read from the "pos" extra, default 0; loadData and the toggle callback use it to index
     * seasons.
     */
    private int seasonIndex;
    private String title, year, imdbId, thumb, backdrop;
    /**
     * Read from the "movieId" extra. It is sent as the tmdb id in Trakt payloads, used as the
     * PushDatabase key, compared with the fixed id in loadEpisodes and passed to LinkActivity as
     * "id".
     */
    private int showId;
    private Gson gson;

    /**
     * The argument is the episode number, not the list position. The token is checked first,
     * so nothing is sent when no Trakt account is logged in. Both callbacks are empty, so a failed
     * sync leaves the local history unchanged.
     */
    private void syncWatched(int episodeNumber) {
        String token = AppPreferences.getInstance().getTraktToken();
        if (!TextUtils.isEmpty(token)) {
            // Builds a one-show body of the form [{ids:{tmdb:showId}, seasons:[{number:S,
            // episodes:[{number:E}]}]}]; for season 2, episode 5 the two inner numbers are 2 and
            // 5.
            JsonObject showObject = new JsonObject();
            JsonObject ids = new JsonObject();
            ids.addProperty("tmdb", this.showId);
            showObject.add("ids", ids);
            JsonArray shows = new JsonArray();
            JsonArray seasonArr = new JsonArray();
            JsonObject seasonObject = new JsonObject();
            seasonObject.addProperty("number", season.getSeason_number());
            JsonArray episodeArr = new JsonArray();
            JsonObject episode = new JsonObject();
            episode.addProperty("number", episodeNumber);
            episodeArr.add(episode);
            seasonObject.add("episodes", episodeArr);
            seasonArr.add(seasonObject);
            showObject.add("seasons", seasonArr);
            shows.add(showObject);
            // Only the latest request is held in the field, and that is the one onDestroy
            // disposes; the response body is not read.
            watchRequest =
                    TraktApi.addToHistory(shows, "shows", token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement jsonElement) throws Exception {

                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Appends to episodes without clearing it, so loadEpisodes clears first. A null list adds
     * nothing. With hide_episode off every entry is added; with it on, only entries whose air date
     * has passed are kept, and entries with no air date are dropped.
     */
    private void addEpisodes(ArrayList<Episode> values) {
        if (values != null) {
            if (settings.getBoolean("hide_episode")) {
                for (int i = 0; i < values.size(); i++) {
                    String date = values.get(i).getAir_date();
                    if (!TextUtils.isEmpty(date)) {
                        // Air dates are read as year-month-day, and Calendar months start at 0, so
                        // "2021-03-09" becomes set(2021, 2, 9). Only the date fields change, so
                        // the current time of day is kept: yesterday's episode passes the check
                        // and tomorrow's does not. A value not in this three-part numeric form
                        // makes Integer.valueOf or the array index throw.
                        String[] s = date.split("-");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Integer.valueOf(s[0]), Integer.valueOf(s[1]) - 1, Integer.valueOf(s[2]));
                        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                            episodes.add(values.get(i));
                        }
                    }
                }
            } else {
                episodes.addAll(values);
            }
        }
    }

    /**
     * Missing numeric extras default to 0, and seasons may stay null. loadData checks seasons
     * before using seasonIndex on it.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            seasons = getIntent().getParcelableArrayListExtra("seasons");
            showId = getIntent().getIntExtra("movieId", 0);
            seasonIndex = getIntent().getIntExtra("pos", 0);
            title = getIntent().getStringExtra("title");
            thumb = getIntent().getStringExtra("thumb");
            imdbId = getIntent().getStringExtra("imdbid");
            backdrop = getIntent().getStringExtra("backdrop");
            year = getIntent().getStringExtra("year");
        }
    }

    /**
     * Only the position is used; it indexes episodes directly, so list rows and entries must stay
     * in the same order.
     */
    private void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        onEpisodeSelected(position);
    }

    /**
     * Both branches reset bannerContainer to full width and wrap-content height and remove its
     * children; the cast expects its parent to be a RelativeLayout. When AppUtils.isAdFree is true
     * the container stays empty. Otherwise a non-null view from k0.c is added, given a listener
     * whose methods all do nothing, and then passed to k0.u.
     */
    private void setupBanner() {
        if (!AppUtils.isAdFree(getApplicationContext())) {
            bannerAd = k0.c(this, e0.g);
            if (bannerContainer != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bannerContainer.removeAllViews();
                if (bannerAd != null) {
                    bannerContainer.addView(bannerAd);
                }
            }
            if (bannerAd != null) {
                bannerAd.setBannerListener(new b.c.d.v1.b_2() {
                    @Override
                    public void a(b.c.d.s1.c_2 ironSourceError) {

                    }

                    @Override
                    public void f() {

                    }

                    @Override
                    public void o() {

                    }

                    @Override
                    public void h() {

                    }

                    @Override
                    public void q() {

                    }

                    @Override
                    public void p() {

                    }
                });
                k0.u(bannerAd);
            }
        } else {
            if (bannerContainer != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bannerContainer.removeAllViews();
            }
        }
    }

    /**
     * pos is a list position. An episode with no air date opens LinkActivity at once; otherwise
     * the date is parsed as in addEpisodes, keeping the current time of day, and is compared with
     * now after a one-day offset.
     */
    private void onEpisodeSelected(final int pos) {
        Episode episode = episodes.get(pos);
        Calendar calendar = null;
        if (!TextUtils.isEmpty(episode.getAir_date())) {
            String[] s = episode.getAir_date().trim().split("-");
            calendar = Calendar.getInstance();
            calendar.set(Integer.valueOf(s[0]), Integer.valueOf(s[1]) - 1, Integer.valueOf(s[2]));
        }

        // an episode counts as ready only one day after its air date
        if (calendar != null && calendar.getTimeInMillis() + 24 * 60 * 60 * 1000 > System.currentTimeMillis()) {
            // Reached for an air date of today: the calendar holds about now, and adding 86 400
            // 000 ms puts it a day ahead. For yesterday the sum is about now, read just before
            // currentTimeMillis, so the else branch runs.
            Toast.makeText(getApplicationContext(), R.string.episode_not_ready,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Passes the episode number, not pos, as the first argument, together with the episode
            // id.
            openLinkActivity(episode.getEpisode_number(), episode.getId());
        }
    }

    /**
     * Here the show ids sit directly on the show entry, and the season list is attached to that
     * same object. Failures are ignored, as in syncWatched.
     */
    private void syncUnwatched(int episodeNumber) {
        String token = AppPreferences.getInstance().getTraktToken();
        if (!TextUtils.isEmpty(token)) {
            JsonObject showObject = new JsonObject();
            JsonObject ids = new JsonObject();
            ids.addProperty("tmdb", showId);
            showObject.add("ids", ids);
            JsonArray shows = new JsonArray();
            JsonArray seasonArr = new JsonArray();
            JsonObject seasonObject = new JsonObject();
            seasonObject.addProperty("number", season.getSeason_number());
            JsonArray episodeArr = new JsonArray();
            JsonObject episode = new JsonObject();
            episode.addProperty("number", episodeNumber);
            episodeArr.add(episode);
            seasonObject.add("episodes", episodeArr);
            seasonArr.add(seasonObject);
            showObject.add("seasons", seasonArr);
            shows.add(showObject);
            // Same request shape as syncWatched, sent to removeFromHistory; this field likewise
            // holds only the latest handle.
            unwatchRequest =
                    TraktApi.removeFromHistory(shows, "shows", token).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement jsonElement) throws Exception {

                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_episode_mobile;
    }

    /**
     * Left empty; all setup runs in loadData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Order matters. The extras come first so showId and seasons are set, then the helpers that
     * loadEpisodes and the toggle callback use, then the adapter, and only then the first load. If
     * seasons is null or seasonIndex is past its end, season stays null, nothing is loaded, and
     * this class never hides the progress bar.
     */
    @Override
    public void loadData() {
        readIntentExtras();
        gson = new Gson();
        settings = new SettingsStore(getApplicationContext());
        watchHistory = new PushDatabase(getApplicationContext());
        glide = Glide.with(this);
        // Reused if it already exists, so the list handed to the adapter is the same object that
        // loadEpisodes later clears and refills.
        if (episodes == null) {
            episodes = new ArrayList<>();
        }
        episodeAdapter =
                new EpisodeWatchToggleAdapter(episodes, getApplicationContext(), glide, 1);
        episodeAdapter.setEpisodeListener(new EpisodeListener() {
            @Override
            public void onAction() {

            }

            @Override
            public void onWatchedToggle(int pos, Episode episode) {
                // The current state comes from PushDatabase, not from the episode's own flag, and
                // is flipped. The local record is written first, then the Trakt sync is sent, then
                // the row at pos is updated and the list redrawn. seasons must be non-null here.
                Season selectedSeason = seasons.get(seasonIndex);
                boolean watched =
                        watchHistory.isEpisodeWatched(String.valueOf(showId), selectedSeason.getSeason_number(), episode.getEpisode_number());
                if (!watched) {
                    watchHistory.addWatchedEpisode(String.valueOf(showId), 1, selectedSeason.getSeason_number(), episode.getEpisode_number());
                    syncWatched(episode.getEpisode_number());
                    episodes.get(pos).setWatched(true);
                } else {
                    watchHistory.removeWatchedEpisode(String.valueOf(showId), selectedSeason.getSeason_number(), episode.getEpisode_number());
                    syncUnwatched(episode.getEpisode_number());
                    episodes.get(pos).setWatched(false);
                }
                if (episodeAdapter != null) {
                    episodeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEpisodeAction(int pos, Episode episode) {

            }
        });
        episodeAdapter.setType(1);
        lvEpisode.setAdapter(episodeAdapter);
        lvEpisode.setOnItemClickListener(this::onItemClick);
        if (seasons != null && seasons.size() > seasonIndex) {
            season = seasons.get(seasonIndex);
            tvNameSeason.setText(season.getName());
            loadEpisodes(season.getSeason_number());
        }
        // Runs whether or not a season was found.
        setupBanner();
    }

    /**
     * Clears and redraws first, so the old rows disappear while the new ones load. The fixed-id
     * branch builds rows from the season field and backdrop, ignoring seasonNum, and skips both
     * the hide_episode filter and the watched and resume marking; the request branch uses
     * seasonNum and applies both.
     */
    public void loadEpisodes(int seasonNum) {
        if (episodes != null) {
            episodes.clear();
            episodeAdapter.notifyDataSetChanged();
        }
        // this show's episodes are built locally instead of being requested
        if (this.showId == 71446) {
            ArrayList<Episode> tempEpisodes = AppUtils.getEpisodesForSeason(season, backdrop);
            if (tempEpisodes != null && tempEpisodes.size() > 0) {
                episodes.addAll(tempEpisodes);
                episodeAdapter.notifyDataSetChanged();
            }

            if (prLoading != null) {
                prLoading.setVisibility(View.GONE);
            }
        } else {
            seasonRequest =
                    TraktApi.getSeasonDetails(String.valueOf(this.showId), String.valueOf(seasonNum)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement jsonElement) {
                            // The TypeToken keeps the element type that erasure would drop, so
                            // Gson builds Episode objects rather than maps.
                            Type listType = new TypeToken<List<Episode>>() {

                            }.getType();
                            // If the response has no "episodes" member, get returns null and
                            // fromJson returns null, which addEpisodes ignores.
                            ArrayList<Episode> tempEpisodes =
                                    gson.fromJson(jsonElement.getAsJsonObject().get("episodes"), listType);

                            addEpisodes(tempEpisodes);

                            if (episodes != null && episodes.size() > 0) {
                                // An episode is marked watched when PushDatabase holds it for this
                                // show and season; the flag is only ever set here, never cleared.
                                // Resume data is looked up by episode id, and when found its
                                // duration and play position are copied and the row is flagged
                                // recent.
                                for (Episode episode : episodes) {
                                    if (watchHistory.isEpisodeWatched(String.valueOf(showId), seasons.get(seasonIndex).getSeason_number(),
                                            episode.getEpisode_number())) {
                                        episode.setWatched(true);
                                    }
                                    Recent recent = watchHistory.getRecent(String.valueOf(episode.getId()));
                                    //get episode duration
                                    if (recent != null) {
                                        episode.setDuration(recent.getDuration());
                                        episode.setPlayPos(recent.getPlayPos());
                                        episode.setRecent(true);
                                    } else {
                                        episode.setRecent(false);
                                    }
                                }
                            }
                            episodeAdapter.notifyDataSetChanged();
                            lvEpisode.requestFocus();

                            if (prLoading != null) {
                                prLoading.setVisibility(View.GONE);
                            }
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            // The list stays empty after the earlier clear; the loader is hidden
                            // and a short error toast is shown.
                            if (prLoading != null) {
                                prLoading.setVisibility(View.GONE);
                            }
                            Toast.makeText(getApplicationContext(), R.string.list_load_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * pos receives the episode number from onEpisodeSelected, and seasonPos carries the season
     * number rather than seasonIndex. episode_total counts the rows shown, so with hide_episode on
     * it leaves out unaired episodes. season and seasons must be non-null.
     */
    public void openLinkActivity(final int pos, final long episodeId) {
        Intent intent = new Intent(this, LinkActivity.class);
        intent.putExtra("id", showId);
        intent.putExtra("title", title);
        intent.putExtra("auto_next", false);
        intent.putExtra("year", year);
        intent.putExtra("episodePos", pos);
        intent.putExtra("imdbid", imdbId);
        intent.putExtra("episodeId", episodeId);
        intent.putExtra("thumb", thumb);
        intent.putExtra("cover", backdrop);
        intent.putExtra("type", 1);
        intent.putExtra("seasonPos", season.getSeason_number());
        intent.putExtra("season_total", seasons.size());
        intent.putExtra("episode_total", episodes.size());
        // If a LinkActivity is already in this task, the activities above it are cleared instead
        // of a new one being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleItemClick(parent, view, position, id);
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    /**
     * Calls finish without super, so the default back handling is bypassed; the header button
     * reaches it through back().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Disposing keeps callbacks of still-running requests from touching this activity's views
     * after destruction; a null handle means that request never started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (seasonRequest != null) {
            seasonRequest.dispose();
        }

        if (unwatchRequest != null) {
            unwatchRequest.dispose();
        }

        if (watchRequest != null) {
            watchRequest.dispose();
        }
    }

    /**
     * Here bannerAd is passed to k0.d; within this class only setupBanner, called from loadData,
     * sets it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (bannerAd != null) {
            k0.d(bannerAd);
        }
    }
}
