/*
 * Shows the episodes of one season in a vertical list. initView creates the episode list and its
 * adapter. loadData reads the show id and season number from the intent and starts the request.
 * The reply is parsed on the main thread into that same list, and then the adapter is told to
 * redraw. The request runs only when the stored data source type is 1; otherwise the list stays
 * empty and no message appears. The subscription is kept so onDestroy can dispose it and stop
 * callbacks from reaching a finished activity.
 */
package com.gallelor.lotus;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ctrlplusz.anytextview.AnyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.gallelor.lotus.adapter.EpisodeAdapter;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.model.season.DetailsSeason;
import com.gallelor.lotus.model.season.Episode;
import com.gallelor.lotus.preferences.AppPreferences;

import java.util.ArrayList;

public class SeasonDetailsActivity extends BaseActivity {

    @BindView(R.id.tvName)
    AnyTextView tvName;
    private int movieId;
    private int seasonNumber;
    private io.reactivex.disposables.Disposable disposable;
    private EpisodeAdapter episodeAdapter;

    /**
     * Cleared and refilled in place on each reply; this is the list handed to the adapter in
     * initView.
     */
    private ArrayList<Episode> episodes;
    private DetailsSeason seasonDetails;
    @BindView(R.id.rcSeason)
    RecyclerView rcSeason;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_seasons;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupLayoutManager(rcSeason);
        episodes = new ArrayList<>();
        episodeAdapter = new EpisodeAdapter(episodes);
        rcSeason.setAdapter(episodeAdapter);
    }

    @Override
    public void loadData() {
        // Extras must be read first because the request is built from movieId and seasonNumber.
        readIntentExtras();
        requestSeasonDetails();
    }

    public void setupLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Both ids are sent as decimal strings, so show 1390 season 2 becomes "1390" and "2". Fetching
     * runs on the io scheduler and results arrive on the main thread, so the callbacks may touch
     * views and the adapter.
     */
    public void requestSeasonDetails() {
        if (AppPreferences.getInstance().getDataSourceType() == 1) {
            disposable = TraktApi.getSeasonDetails(String.valueOf(movieId), String.valueOf(seasonNumber))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement jsonElement) throws Exception {
                            onSeasonLoaded(jsonElement);
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            onLoadError(throwable);
                        }
                    });
        }
    }

    private void onSeasonLoaded(JsonElement jsonElement) {
        Gson gson = new Gson();
        // If parsing fails, the list keeps its old contents. If getEpisodes() returns null, addAll
        // throws after clear(), so the list is left empty. Either way a message says so.
        try {
            seasonDetails = gson.fromJson(jsonElement, DetailsSeason.class);
            episodes.clear();
            episodes.addAll(seasonDetails.getEpisodes());
            episodeAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            onLoadError(e);
        }

    }

    private void onLoadError(Throwable throwable) {
        Toast.makeText(getApplicationContext(), R.string.list_load_error, Toast.LENGTH_SHORT).show();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // A missing extra, or no intent at all, leaves 0, so the title reads "Season 0" and
            // the request asks for id "0".
            movieId = getIntent().getIntExtra("movieid", 0);
            seasonNumber = getIntent().getIntExtra("number_season", 0);
        }
        tvName.setText("Season " + seasonNumber);
    }

    @OnClick(R.id.imgBack)
    void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the data source type was not 1 and no request was made.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
