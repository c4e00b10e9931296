/*
 * Shows the seasons of one show in one list and the episodes of the selected season in another,
 * and lets the user either open an episode or toggle its watched state. readIntent must run first
 * in loadData, because the season list, show id and starting position come from the intent.
 * Picking a season calls loadEpisodes, which empties the episodes list and refills it from
 * TraktApi or, for one fixed show id, from AppUtils. It then marks watched and resumed episodes
 * from the PushDatabase. The check image switches taps between opening LinkActivity and toggling
 * watched state, which is stored locally and, when a token exists, sent to Trakt history.
 */
package com.gallelor.lotus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.gallelor.lotus.adapter.EpisodeListAdapter;
import com.gallelor.lotus.adapter.SeasonAdapter;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.Recent;
import com.gallelor.lotus.model.season.Episode;
import com.gallelor.lotus.model.tv_details.Season;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.utils.AppUtils;
import com.gallelor.lotus.utils.SettingsStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EpisodeActivity extends BaseActivity {

    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.lvSeason)
    ListView lvSeason;
    @BindView(R.id.lvEpisode)
    ListView lvEpisode;
    @BindView(R.id.tvNameSeason)
    TextView tvNameSeason;
    @BindView(R.id.imgCheck)
    ImageView imgCheck;

    /**
     * Pending requests are kept so they can be disposed: the episode request when another season
     * is picked, and all three in onDestroy.
     */
    private io.reactivex.disposables.Disposable episodesRequest;
    private io.reactivex.disposables.Disposable unwatchRequest;
    private io.reactivex.disposables.Disposable watchRequest;

    private SettingsStore prefsManager;


    private Gson gson;

    private l0 bannerAd;

    private ArrayList<Season> seasons;
    /**
     * Index into seasons, not a season number. selectedSeason must stay equal to
     * seasons.get(seasonPos), since watched lookups and LinkActivity extras read one or the other.
     */
    private int seasonPos;
    private Season selectedSeason;
    /**
     * The list handed to episodeAdapter. Each change to it is followed by notifyDataSetChanged so
     * the ListView redraws.
     */
    private ArrayList<Episode> episodes;
    private EpisodeListAdapter episodeAdapter;
    private RequestManager glideManager;

    private int movieId;
    private String title;
    private String thumb;
    private String imdbId;
    private PushDatabase watchStore;
    private boolean hasLoadedEpisodes;
    private boolean hasPendingLoad;
    private boolean isFirstLoad;
    private String year;
    private String backdrop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_episode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The tag string records whether mark-watched mode is on: "1" means on and "0" means off.
        // It is set here so the equals calls on getTag in check and onEpisodeClick find a value.
        imgCheck.setTag("0");
        imgCheck.setImageResource(R.drawable.ic_check_box_grey_700_24dp);
    }

    @Override
    public void loadData() {
        // This has to come first, because the season list, show id and start position read here
        // decide whether any season is shown below.
        readIntent();
        gson = new Gson();
        prefsManager = new SettingsStore(EpisodeActivity.this.getApplicationContext());
        watchStore = new PushDatabase(getApplicationContext());
        glideManager = Glide.with(this);
        tvNameSeason.setVisibility(View.GONE);
        // The list is created before the adapter, so the adapter gets a non-null list that
        // loadEpisodes can clear and fill.
        if (episodes == null)
            episodes = new ArrayList<>();
        episodeAdapter = new EpisodeListAdapter(episodes, getApplicationContext(),glideManager, 1);
        episodeAdapter.setType(1);
        lvEpisode.setAdapter(episodeAdapter);
        lvEpisode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEpisodeClick(position);
            }
        });

        // With no seasons extra, or a start position past the end, neither list is filled and no
        // request is made; the banner still loads.
        if (seasons != null && seasons.size() > seasonPos) {
            selectedSeason = seasons.get(seasonPos);
            SeasonAdapter seasonAdapter = new SeasonAdapter(EpisodeActivity.this.getApplicationContext(), seasons);
            seasonAdapter.setSelectedPosition(seasonPos);
            lvSeason.setAdapter(seasonAdapter);
            lvSeason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // selectedSeason is updated before loadEpisodes because the fixed-id branch of
                    // loadEpisodes, and later episode taps, read it.
                    seasonPos = position;
                    selectedSeason = seasons.get(seasonPos);
                    seasonAdapter.setSelectedPosition(seasonPos);
                    seasonAdapter.notifyDataSetChanged();
                    loadEpisodes(seasons.get(position).getSeason_number());
                }
            });
            // Loads the start season by its season number. For example, pos 2 in the intent loads
            // seasons.get(2).getSeason_number(), which need not be 2.
            loadEpisodes(seasons.get(seasonPos).getSeason_number());
        }
        loadBanner();
    }

    /**
     * Replaces the list contents with the episodes of one season. A request still on its way for
     * another season is dropped. If the request fails, the list stays empty and a message says so.
     */
    public void loadEpisodes(int season_number) {
        // Disposing the earlier request stops a late reply for a previously picked season from
        // being appended to this season's list.
        if (episodesRequest != null) {
            episodesRequest.dispose();
        }
        // The list is emptied up front. On failure or an empty reply, the user therefore sees an
        // empty list rather than the previous season.
        if (episodes != null) {
            episodes.clear();
            episodeAdapter.notifyDataSetChanged();
        }
        // For this one show id, AppUtils builds the episodes from selectedSeason and backdrop.
        // There is no network call, watched marks or resume data, and season_number is not used in
        // this branch.
        if (movieId == 71446) {
            ArrayList<Episode> eps = AppUtils.getEpisodesForSeason(selectedSeason, backdrop);
            if (eps != null && eps.size() > 0) {
                episodes.addAll(eps);
                episodeAdapter.notifyDataSetChanged();
            }
        } else
            episodesRequest = TraktApi.getSeasonDetails(String.valueOf(movieId), String.valueOf(season_number))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement response) throws Exception {
                            Type myType = new TypeToken<List<Episode>>() {
                            }.getType();
                            // Reads only the "episodes" array of the reply object. If the array is
                            // absent, Gson yields null, which addFilteredEpisodes ignores.
                            ArrayList<Episode> tempEpis = gson.fromJson(response.getAsJsonObject().get("episodes"), myType);
                            addFilteredEpisodes(tempEpis);
                            if (episodes != null && episodes.size() > 0) {
                                for (Episode episode : episodes) {
                                    // Watched state comes from the local database, keyed by show
                                    // id, season number and episode number, not from Trakt.
                                    if (watchStore.isEpisodeWatched(String.valueOf(movieId), seasons.get(seasonPos).getSeason_number(), episode.getEpisode_number())) {
                                        episode.setWatched(true);
                                    }
                                    // A recent entry is looked up by episode id. If found, its
                                    // duration and play position are copied onto the episode and
                                    // the episode is flagged recent; otherwise the flag is
                                    // cleared.
                                    Recent recent = watchStore.getRecent(String.valueOf(episode.getId()));
                                    if (recent != null) {
                                        episode.setDuration(recent.getDuration());
                                        episode.setPlayPos(recent.getPlayPos());
                                        episode.setRecent(true);
                                    } else
                                        episode.setRecent(false);

                                }
                            }
                            episodeAdapter.notifyDataSetChanged();
                            // Focus moves to the episode list once it is filled.
                            lvEpisode.requestFocus();
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            Toast.makeText(getApplicationContext(), R.string.list_load_error, Toast.LENGTH_SHORT).show();
                        }
                    });
    }

    /**
     * Appends to episodes rather than replacing it. With the hide_episode setting on, only
     * episodes whose air date is before now are kept, and those with no air date are dropped; with
     * it off, all are added.
     */
    private void addFilteredEpisodes(ArrayList<Episode> newEpisodes) {
        if (newEpisodes != null) {
            if (prefsManager.getBoolean("hide_episode")) {
                for (int i = 0; i < newEpisodes.size(); i++) {
                    String air_date = newEpisodes.get(i).getAir_date();
                    if (!TextUtils.isEmpty(air_date)) {
                        // air_date is read as year-month-day. Calendar months start at 0, so a
                        // month field of 03 becomes 2. The time of day stays at the moment
                        // getInstance was called.
                        String[] airDateInfo = air_date.split("-");
                        Calendar cal = Calendar.getInstance();
                        cal.set(Integer.valueOf(airDateInfo[0]), Integer.valueOf(airDateInfo[1]) - 1,
                                Integer.valueOf(airDateInfo[2]));
                        if (cal.getTimeInMillis() < System.currentTimeMillis()) {
                            episodes.add(newEpisodes.get(i));
                        }
                    }
                }
            } else {
                episodes.addAll(newEpisodes);
            }
        }
    }

    private void onEpisodeClick(int position) {
        if (episodes != null && episodes.size() > 0) {
            // Tag "1" means mark-watched mode: the tap toggles watched state instead of opening
            // the episode.
            if (imgCheck.getTag().equals("1")) {
                Episode episode = episodes.get(position);
                if (!watchStore.isEpisodeWatched(String.valueOf(movieId), selectedSeason.getSeason_number(), episode.getEpisode_number())) {
                    // The local database and Trakt are updated together. The row's flag is then
                    // flipped so the list shows the change without reloading.
                    watchStore.addWatchedEpisode(String.valueOf(movieId), 1, selectedSeason.getSeason_number(), episode.getEpisode_number());
                    addWatchedToTrakt(episode.getEpisode_number());
                    episodes.get(position).setWatched(true);
                } else {
                    watchStore.removeWatchedEpisode(String.valueOf(movieId), selectedSeason.getSeason_number(), episode.getEpisode_number());
                    removeWatchedFromTrakt(episode.getEpisode_number());
                    episodes.get(position).setWatched(false);
                }
                if (episodeAdapter != null) {
                    episodeAdapter.notifyDataSetChanged();
                }
            } else
                openLinkActivity(position + 1, episodes.get(position).getId());
        }
    }


    private void readIntent() {
        if (getIntent() != null) {
            // Missing int extras fall back to 0, so without pos the first season is chosen.
            seasons = getIntent().getParcelableArrayListExtra("seasons");
            movieId = getIntent().getIntExtra("movieId", 0);
            seasonPos = getIntent().getIntExtra("pos", 0);
            title = getIntent().getStringExtra("title");
            thumb = getIntent().getStringExtra("thumb");
            imdbId = getIntent().getStringExtra("imdbid");
            backdrop = getIntent().getStringExtra("backdrop");
            year = getIntent().getStringExtra("year");
        }
    }


    private void loadBanner() {
        // Only on non-TV devices is the object from k0.c placed in bannerContainer; on TV devices
        // the container is only emptied.
        if (AppUtils.isTvDevice(getApplicationContext()) == false) {
            bannerAd = k0.c(this, e0.g);
            if (bannerContainer != null) {
                // The cast requires bannerContainer's layout params to be
                // RelativeLayout.LayoutParams; any other kind throws ClassCastException here.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Old children are removed first, so repeated calls do not stack views.
                bannerContainer.removeAllViews();
                if (bannerAd != null) {
                    bannerContainer.addView(bannerAd);
                }
            }
            if (bannerAd != null) {
                // Every callback is empty, so banner events cause no action in this activity.
                bannerAd.setBannerListener(new b.c.d.v1.b_2() {

                    @Override
                    public void a(b.c.d.s1.c_2 s) {

                    }

                    @Override
                    public void q() {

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
                    public void p() {

                    }


                });
                k0.u(bannerAd);
            }

        } else if (bannerContainer != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bannerContainer.removeAllViews();
        }
    }

    /**
     * pos is the 1-based episode position from onEpisodeClick, and episodeID is that episode's id.
     */
    public void openLinkActivity(int pos, long episodeID) {
        Intent link = new Intent(EpisodeActivity.this, LinkActivity.class);
        link.putExtra("id", movieId);
        link.putExtra("title", title);
        link.putExtra("auto_next", false);
        link.putExtra("year",year);
        link.putExtra("episodePos", pos);
        link.putExtra("imdbid", imdbId);
        link.putExtra("episodeId", episodeID);
        link.putExtra("thumb", thumb);
        link.putExtra("cover", backdrop);
        link.putExtra("type", 1);
        // Despite the key name, this carries the season number, not the index seasonPos.
        link.putExtra("seasonPos", selectedSeason.getSeason_number());
        link.putExtra("season_total", seasons.size());
        // Counts the episodes in the current list, which after hide_episode filtering may be fewer
        // than the season has.
        link.putExtra("episode_total", episodes.size());
        link.putExtra("year_season", selectedSeason.getAir_date());
        link.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  // clear old instance of activity
        startActivity(link);
    }


    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.imgCheck)
    void check() {
        // Flips between the two modes used by onEpisodeClick and swaps the icon to show which one
        // is on.
        if (imgCheck.getTag().equals("1")) {
            imgCheck.setTag("0");
            imgCheck.setImageResource(R.drawable.ic_check_box_grey_700_24dp);
        } else {
            imgCheck.setTag("1");
            imgCheck.setImageResource(R.drawable.ic_check_box_white_24dp);
        }
    }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Only on TV devices: right moves focus from seasons to episodes and left moves it
            // back. Returning true consumes the key, so the default focus handling does not also
            // run.
            if (AppUtils.isTvDevice(getApplicationContext())) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && lvSeason.isFocused() && !lvEpisode.isFocused()) {
                        lvEpisode.requestFocus();
                        return true;

                    }
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && lvEpisode.isFocused()) {
                        lvSeason.requestFocus();
                        return true;

                    }
                }
            }
            return super.dispatchKeyEvent(event);
        }


    @Override
    public void onBackPressed() {
        // Finishes directly, with no other back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops results from being delivered to this activity after it is destroyed.
        if (episodesRequest != null) {
            episodesRequest.dispose();
        }
        if (unwatchRequest != null) {
            unwatchRequest.dispose();
        }
        if (watchRequest != null) {
            watchRequest.dispose();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set only when loadBanner got a non-null object from k0.c, which happens only on non-TV
        // devices.
        if (bannerAd != null) {
            k0.d(bannerAd);
        }
    }

    private void addWatchedToTrakt(int episode_number) {
        // Without a stored Trakt token nothing is sent, but the local database change made in
        // onEpisodeClick still stands.
        String token = AppPreferences.getInstance().getTraktToken();
        if (!TextUtils.isEmpty(token)) {
            // Builds a body of the form [{ids:{tmdb:show}, seasons:[{number:season,
            // episodes:[{number:episode}]}]}]. For example, show 100, season 2, episode 5 gives
            // [{ids:{tmdb:100},seasons:[{number:2,episodes:[{number:5}]}]}].
            JsonObject showsObject = new JsonObject();
            JsonObject idsObject = new JsonObject();
            idsObject.addProperty("tmdb", movieId);
            showsObject.add("ids", idsObject);
            JsonArray arrayShows = new JsonArray();

            JsonArray seasonsArray = new JsonArray();
            JsonObject seasonObj = new JsonObject();
            seasonObj.addProperty("number", selectedSeason.getSeason_number());

            JsonArray episodesArray = new JsonArray();
            JsonObject episodeObj = new JsonObject();
            episodeObj.addProperty("number", episode_number);
            episodesArray.add(episodeObj);
            seasonObj.add("episodes", episodesArray);
            seasonsArray.add(seasonObj);
            showsObject.add("seasons", seasonsArray);
            arrayShows.add(showsObject);
            watchRequest = TraktApi.addToHistory(arrayShows, "shows", token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                        // Both the reply and any error are ignored; the local database is not
                        // rolled back when the call fails.
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement obj) throws Exception {
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Sends the same body shape as addWatchedToTrakt, but to TraktApi.removeFromHistory.
     */
    private void removeWatchedFromTrakt(int episode_number) {
        String token = AppPreferences.getInstance().getTraktToken();
        if (!TextUtils.isEmpty(token)) {
            JsonObject showsObject = new JsonObject();
            JsonObject idsObject = new JsonObject();
            idsObject.addProperty("tmdb", movieId);
            showsObject.add("ids", idsObject);
            JsonArray showsArray = new JsonArray();

            JsonArray seasonsArray = new JsonArray();
            JsonObject seasonObj = new JsonObject();
            seasonObj.addProperty("number", selectedSeason.getSeason_number());

            JsonArray episodesArray = new JsonArray();
            JsonObject episodeObj = new JsonObject();
            episodeObj.addProperty("number", episode_number);
            episodesArray.add(episodeObj);

            seasonObj.add("episodes", episodesArray);
            seasonsArray.add(seasonObj);
            showsObject.add("seasons", seasonsArray);
            showsArray.add(showsObject);
            // As with adding, the reply and any error are dropped.
            unwatchRequest = TraktApi.removeFromHistory(showsArray, "shows", token)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement obj) throws Exception {

                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                        }
                    });
        }
    }

}
