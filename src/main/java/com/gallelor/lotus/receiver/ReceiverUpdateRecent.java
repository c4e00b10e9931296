/*
 * Dispatches broadcasts by action. The refresh action reads the newest playback entry from an
 * external content provider, saves it in PushDatabase, marks it watched and pushes it to the
 * remote watch history. "favorite_notif" adds a title to the watchlist, remotely through TraktApi
 * when a token is saved and in the local store otherwise. Any other non-empty action loads a JSON
 * Recent from a file, saves it, posts a check-in and refreshes the widget. Network calls run on
 * the io scheduler and their results and errors are discarded, so only local changes are certain
 * to persist.
 */
package com.gallelor.lotus.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gallelor.lotus.R;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.Recent;
import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.utils.AdConstants;
import com.gallelor.lotus.utils.AppUtils;
import com.gallelor.lotus.widget.WidgetUpdater;

import io.reactivex.functions.Consumer;

import java.io.File;

public class ReceiverUpdateRecent extends BroadcastReceiver {

    /**
     * Recreated on every broadcast and used only by the favorite branch.
     */
    private PushDatabase recentStore;

    /**
     * Sends the body [{"ids":{"tmdb":id}}]. A type of 1 targets "shows" and any other value
     * targets "movies". The success toast is shown on the main thread because it touches the UI.
     */
    private void addToWatchlist(String id, int type, final Context context) {
        JsonArray array = new JsonArray();
        JsonObject object = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("tmdb", id);
        object.add("ids", info);
        array.add(object);
        TraktApi.addToWatchlist(array, type == 1 ? "shows" : "movies").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(element -> Toast.makeText(context, R.string.title_add_watchlist, Toast.LENGTH_SHORT).show(),
                        new ErrorIgnoringConsumer());
    }

    /**
     * Passing an explicit error consumer keeps RxJava from reporting the failure as unhandled to
     * its global error handler. Failed watchlist requests therefore pass silently.
     */
    private class ErrorIgnoringConsumer implements Consumer<Throwable> {

        @Override public void accept(Throwable throwable) throws Exception {

        }
    }

    /**
     * Does nothing without a saved token. For id 1399, season 2 and pos 5, the body is
     * [{"ids":{"tmdb":1399},"seasons":[{"number":2,"episodes":[{"number":5}]}]}]. Both callbacks
     * are empty, so no main-thread hop is needed here.
     */
    private void syncEpisodeHistory(int id, int season, int pos) {
        String token = AppPreferences.getInstance().getTraktToken();
        if (!TextUtils.isEmpty(token)) {
            JsonObject object = new JsonObject();
            JsonObject tmdb = new JsonObject();
            tmdb.addProperty("tmdb", id);
            object.add("ids", tmdb);
            JsonArray body = new JsonArray();
            JsonArray array = new JsonArray();
            JsonObject seasonNumber = new JsonObject();
            seasonNumber.addProperty("number", season);
            JsonArray episodes = new JsonArray();
            JsonObject eps = new JsonObject();
            eps.addProperty("number", pos);
            episodes.add(eps);
            seasonNumber.add("episodes", episodes);
            array.add(seasonNumber);
            object.add("seasons", array);
            body.add(object);
            TraktApi.addToHistory(body, "shows", token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<JsonElement>() {
                @Override public void accept(@io.reactivex.annotations.NonNull com.google.gson.JsonElement s) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Does nothing without a saved token; otherwise it sends [{"ids":{"tmdb":id}}] to the "movies"
     * history.
     */
    private void syncMovieHistory(int id) {
        String token = AppPreferences.getInstance().getTraktToken();
        if (!TextUtils.isEmpty(token)) {
            JsonObject object = new JsonObject();
            JsonObject tmdb = new JsonObject();
            tmdb.addProperty("tmdb", id);
            object.add("ids", tmdb);
            JsonArray body = new JsonArray();
            body.add(object);
            TraktApi.addToHistory(body, "movies", token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                @Override public void accept(@io.reactivex.annotations.NonNull com.google.gson.JsonElement s) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                }
            });
        }
    }

    private void sendWatchingStatus(Recent recent, Context context) {
        if (recent != null) {
            JsonObject checkIn = new JsonObject();
            if (recent.getType() == 0) {
                JsonObject movie = new JsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("imdb", recent.getImdbId());
                info.addProperty("tmdb", recent.getId());
                movie.add("ids", info);
                checkIn.add("movie", movie);
                checkIn.addProperty("app_version", "TeaTV 10.6.2r-release");
                checkIn.addProperty("message", "I'm watching " + recent
                        .getName());
            } else {
                JsonObject episode = new JsonObject();
                JsonObject show = new JsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("imdb", recent.getImdbId());
                info.addProperty("tmdb", recent.getId());
                info.addProperty("tvdb", recent.getTvdb_id());
                episode.addProperty("number", recent.getEpisodePos());
                episode.addProperty("season", recent.getCurrentSeason());
                show.add("ids", info);
                checkIn.add("episode", episode);
                checkIn.add("show", show);
                checkIn.addProperty("app_version", "TeaTV 10.6.2r-release");
                checkIn.addProperty("message", "I'm watching " + recent
                        .getName());
            }
            replaceCheckIn(checkIn);
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the outcome is never seen.
     */
    private void checkIn(JsonObject body) {
        TraktApi.checkIn(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(element -> {
        }, throwable -> {
        });
    }

    // checks in whether the preceding request succeeds or fails
    private void replaceCheckIn(JsonObject body) {
        // checkIn is started only from this request's callbacks, so the two calls never overlap
        // and the second always runs after the first has finished.
        TraktApi.deleteCheckIn().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(element -> checkIn(body), throwable -> checkIn(body));
    }

    /**
     * A missing file does nothing. Any exception from reading or parsing is printed and stops the
     * remaining steps, so the widget is not refreshed. The check-in is sent only when a token is
     * saved.
     */
    private void loadRecentFromFile(Context context) {
        PushDatabase database = new PushDatabase(context);
        File path = new File(Environment.getExternalStorageDirectory() + "/" + "Teatv" + "/" + "recent.txt");
        if (path.exists()) {
            try {
                String data = AppUtils.readFile(path.getAbsolutePath());
                Gson gson = new Gson();
                Recent recent = gson.fromJson(data, Recent.class);
                database.saveRecent(recent);
                if (!TextUtils.isEmpty(AppPreferences.getInstance().getTraktToken())) {
                    sendWatchingStatus(recent, context);
                }
                WidgetUpdater.getInstance().send(AdConstants.WidgetAction.REFRESH_RECENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first row is read. ContentResolver.query returns null when the provider cannot be
     * reached, and in that case nothing is saved.
     */
    private void loadRecentFromProvider(Context context, String action) {
        PushDatabase database = new PushDatabase(context);
        Uri uri = Uri.parse("content://" + "com.tplayer.RecentProvider" + "/" + "content_recent");
        String[] projection = new String[]{"movieID", "name", "year", "cover", "episode_id", "currentEpisode",
                "count_episode", "currentDuration", "thumbnail", "type", "currentSeason", "count_season",
                "countDuration"};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            Recent recent = new Recent();
            // movieID is read as a long and stored as text, but it is later parsed with
            // Integer.parseInt. An id above Integer.MAX_VALUE therefore throws
            // NumberFormatException after the row is already saved.
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("movieID"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            String year = cursor.getString(cursor.getColumnIndexOrThrow("year"));
            int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
            recent.setId(String.valueOf(id));
            recent.setName(name);
            recent.setYear(year);
            recent.setType(type);
            // Episode and season fields are filled only for type 1; for other types they keep
            // Recent's defaults.
            if (type == 1) {
                String episodeId = cursor.getString(cursor.getColumnIndexOrThrow("episode_id"));
                int currentEps = cursor.getInt(cursor.getColumnIndexOrThrow("currentEpisode"));
                int countEps = cursor.getInt(cursor.getColumnIndexOrThrow("count_episode"));
                int currentSeason = cursor.getInt(cursor.getColumnIndexOrThrow("currentSeason"));
                int countSeason = cursor.getInt(cursor.getColumnIndexOrThrow("count_season"));
                recent.setEpisodePos(currentEps);
                recent.setEpisodeTotalPos(countEps);
                recent.setCurrentSeason(currentSeason);
                recent.setTotalSeason(countSeason);
                recent.setEpisode_id(episodeId);
            }
            int currentDuration = cursor.getInt(cursor.getColumnIndexOrThrow("currentDuration"));
            String thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail"));
            int durationTotal = cursor.getInt(cursor.getColumnIndexOrThrow("countDuration"));
            recent.setPlayPos(currentDuration);
            recent.setThumbnail(thumb);
            recent.setDuration(durationTotal);
            database.saveRecent(recent);
            // Only type 0 is treated as a movie here; every other value is recorded as a watched
            // episode with the current season and episode position.
            if (recent.getType() == 0) {
                database.markMovieWatched(recent.getId(), 0);
                syncMovieHistory(Integer.parseInt(recent.getId()));
            } else {
                database.addWatchedEpisode(recent.getId(), 1, recent.getCurrentSeason(), recent
                        .getEpisodePos());
                syncEpisodeHistory(Integer.parseInt(recent.getId()), recent.getCurrentSeason(), recent
                        .getEpisodePos());
            }
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override public void onReceive(Context context, Intent intent) {
        // Opened fresh for each broadcast, since the receiver keeps no state between calls.
        recentStore = new PushDatabase(context);
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // Actions must match exactly. A null intent or an empty action does nothing.
                if (action.equals("ttv.refresh.recent.tplayer_recent")) {
                    loadRecentFromProvider(context, action);
                } else if (action.equals("favorite_notif")) {
                    String id = intent.getStringExtra("id");
                    // A missing "type" extra defaults to 0, which addToWatchlist sends as
                    // "movies".
                    int type = intent.getIntExtra("type", 0);
                    String title = intent.getStringExtra("title");
                    String year = intent.getStringExtra("year");
                    String description = intent.getStringExtra("des");
                    String thumb = intent.getStringExtra("thumb");
                    String backdrop = intent.getStringExtra("backdrop");
                    // With a token, only id and type are sent remotely. The other extras are used
                    // only by the local watchlist entry.
                    if (!TextUtils.isEmpty(AppPreferences.getInstance().getTraktToken())) {
                        addToWatchlist(id, type, context);
                    } else {
                        recentStore.addToWatchlist(String.valueOf(id), title, thumb, year,
                                description, backdrop, type);
                    }
                } else {
                    // Every non-empty action other than the two above falls through to the file
                    // path.
                    loadRecentFromFile(context);
                }
            }
        }
    }
}
