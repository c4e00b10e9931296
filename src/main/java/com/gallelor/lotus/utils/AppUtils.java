/*
 * Static helpers shared by the screens: size and device checks for layout, reading the bundled
 * config and local files, store and trailer intents, and the detail screens' readers over
 * movie-database JSON. The toggle methods change the local PushDatabase first and then call
 * syncTrakt. syncTrakt sends the same change to Trakt in the background only when a token is
 * stored and ignores the outcome, so the two stores can drift apart. The JSON readers return empty
 * strings or lists instead of null for absent members, except trailerOf.
 */
package com.gallelor.lotus.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.gallelor.lotus.DetailActivityLand;
import com.gallelor.lotus.DetailActivityMobile;
import com.gallelor.lotus.LinkActivity;
import com.gallelor.lotus.R;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.ConfigProvider;
import com.gallelor.lotus.model.Movies;
import com.gallelor.lotus.model.season.Episode;
import com.gallelor.lotus.model.tv_details.Season;
import com.gallelor.lotus.preferences.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;

public class AppUtils {

    /** Grid columns for the current screen width: one per 120dp, at least two. */
    public static int getColumnCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a 1080px-wide screen at density 3 is 360dp, giving 3 columns. A 200dp screen
        // gives 1, raised to 2. The cast truncates.
        return Math.max(2, (int) (metrics.widthPixels / metrics.density / 120));
    }

    public static int getItemWidth(Context context, int spanCount) {
        // Integer division: 1080px over 7 spans gives 154px each, leaving 2px unused.
        return context.getResources().getDisplayMetrics().widthPixels / spanCount;
    }

    /** In landscape the grid spans the longer side of the screen. */
    public static int getItemWidthLandscape(Context context, int spanCount) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses the larger dimension whichever way the metrics are oriented, so the result is the
        // same in either orientation.
        return Math.max(metrics.widthPixels, metrics.heightPixels) / spanCount;
    }

    /** Release years for the year filter, newest first. */
    public static String[] getYears() {
        int current = Calendar.getInstance().get(Calendar.YEAR);
        // The length counts both ends, so a current year Y gives Y-1900+1 entries, the last being
        // "1900".
        String[] years = new String[current - 1900 + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(current - i);
        }
        return years;
    }

    /** The device runs in television UI mode. */
    public static boolean isTvDevice(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The screen is in landscape. */
    public static boolean isLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The episodes of a season built from the season itself, numbered 1 to its episode count. */
    public static ArrayList<Episode> getEpisodesForSeason(Season season, String backdrop) {
        ArrayList<Episode> episodes = new ArrayList<>();
        // A null season gives an empty list. Each episode gets only its number and a name like
        // "Episode 3".
        if (season != null) {
            for (int i = 1; i <= season.getEpisode_count(); i++) {
                Episode episode = new Episode();
                episode.setEpisode_number(i);
                episode.setName("Episode " + i);
                episodes.add(episode);
            }
        }
        return episodes;
    }

    /** The ad-free purchase: nothing in the app sells it, so it is never bought, whatever is stored. */
    public static boolean isAdFree(Context context) {
        return false;
    }

    /** The app's config data file (assets/config.json) as text. */
    public static String getConfig(Context context) {
        try {
            // A missing or unreadable asset yields "{}", so config lookups see an empty object
            // instead of an exception.
            return readStream(context.getAssets().open("config.json"));
        } catch (IOException e) {
            return "{}";
        }
    }

    public static ConfigProvider getConfigProvider(List<ConfigProvider> providers, String name) {
        if (providers != null) {
            for (ConfigProvider provider : providers) {
                // TextUtils.equals also matches a null name against a null provider name. The
                // first match wins, and null means none was found.
                if (provider != null && TextUtils.equals(name, provider.getName())) {
                    return provider;
                }
            }
        }
        return null;
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The store app is on the device. */
    public static boolean isStoreAvailable(Context context) {
        return isAppInstalled("com.android.vending", context);
    }

    /** On a TV the store's pages can't install the player. */
    public static boolean isStoreRestricted(Context context) {
        return isTvDevice(context);
    }

    public static void openStorePage(Activity activity, String packageName) {
        try {
            // The market: scheme needs a store app to handle it; without one, the web store page
            // for the same id is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** A download id: letters, digits, '-' and '_' only. */
    public static boolean isValidId(String id) {
        // Example: "ab_C-9" passes, while "a b" and "a/b" fail. Null or empty input fails before
        // the regex runs.
        return !TextUtils.isEmpty(id) && id.matches("[A-Za-z0-9_-]+");
    }

    /** Copies the rest of a stream into another; closes neither. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // Stops when read returns -1 at the end of the stream.
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        // try-with-resources closes both files even when copying fails. An existing target file is
        // truncated and overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    public static String readFile(String path) throws IOException {
        // readStream closes the file stream it is handed.
        return readStream(new FileInputStream(path));
    }

    private static String readStream(InputStream in) throws IOException {
        // Takes over the stream it is given and always closes it, then decodes the collected bytes
        // as UTF-8.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(input, out);
            return out.toString("UTF-8");
        }
    }

    // Detail screens (DetailActivityMobile, DetailActivityLand).

    public static String imageBase() {
        // "w500" is the size segment that sits between the image base and each image path.
        return AppPreferences.getInstance().getImageBaseUrl() + "w500";
    }

    /**
     * Lets syncTrakt run any of the Trakt calls; the watchlist and collection lambdas ignore the
     * token argument.
     */
    public interface TraktCall {
        Observable<JsonElement> call(JsonArray items, String kind, String token);
    }

    /** Flips the movie's watched mark here and, with a Trakt token, in the Trakt history. */
    public static void toggleWatched(PushDatabase database, int id, int type) {
        // The current mark is read first because it decides both the local change and whether
        // Trakt's history entry is added or removed.
        boolean watched = database.isMovieWatched(String.valueOf(id));
        if (watched) {
            database.removeMovieWatched(String.valueOf(id));
        } else {
            database.markMovieWatched(String.valueOf(id), type);
        }
        syncTrakt(watched ? TraktApi::removeFromHistory : TraktApi::addToHistory, id, type);
    }

    /** Flips the title's watchlist entry here and, with a Trakt token, on Trakt. */
    public static void toggleWatchlist(PushDatabase database, int id, int type, String title, String thumb, String year,
                                       String info, String cover) {
        // The watchlist check is keyed by id and type, while the watched mark above uses only the
        // id.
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
    public static void addToCollection(PushDatabase database, int id, int type) {
        // Checking first keeps a repeat call from writing again or sending a second Trakt request.
        if (!database.isInCollection(String.valueOf(id), type)) {
            database.addToCollection(String.valueOf(id), type);
            syncTrakt((items, kind, token) -> TraktApi.addToCollection(items, kind), id, type);
        }
    }

    /** Sends [{"ids":{"tmdb":id}}] as movies or shows; does nothing without a Trakt token. */
    public static void syncTrakt(TraktCall call, int id, int type) {
        String token = AppPreferences.getInstance().getTraktToken();
        if (!TextUtils.isEmpty(token)) {
            JsonObject ids = new JsonObject();
            ids.addProperty("tmdb", id);
            JsonObject item = new JsonObject();
            item.add("ids", ids);
            JsonArray items = new JsonArray();
            items.add(item);
            // Type 1 is sent as "shows" and any other type as "movies". Subscribing starts the
            // request on the io scheduler without the caller waiting. Both consumers are empty, so
            // responses and errors are dropped.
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

    public static Intent linkIntent(Context context, int id, String title, String year, String imdbId, String thumb, String cover) {
        Intent link = new Intent(context, LinkActivity.class);
        link.putExtra("id", id);
        link.putExtra("title", title);
        link.putExtra("year", year);
        link.putExtra("imdbid", imdbId);
        link.putExtra("thumb", thumb);
        link.putExtra("cover", cover);
        // Type 0 is the movie value, the same one yearOf and runtimeOf test for.
        link.putExtra("type", 0);
        return link;
    }

    public static Intent seasonIntent(Context context, Class<?> screen, ArrayList<Season> seasons, int pos, int id, String title,
                                      String thumb, String imdbId, String backdrop, String year) {
        Intent intent = new Intent(context, screen);
        // Seasons travel as a Parcelable list, which the extra's signature requires of Season.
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
    public static void openDetail(Context context, Movies movie, int type) {
        // Landscape picks DetailActivityLand; portrait picks DetailActivityMobile whatever the
        // device type.
        Intent intent = new Intent(context, AppUtils.isLandscapeMode(context) ? DetailActivityLand.class : DetailActivityMobile.class);
        intent.putExtra("id", movie.getId());
        intent.putExtra("title", movie.getTitle());
        intent.putExtra("year", movie.getYear());
        intent.putExtra("type", type);
        intent.putExtra("thumb", movie.getPoster_path());
        intent.putExtra("cover", movie.getBackdrop_path());
        context.startActivity(intent);
    }

    public static void openTrailer(Context context, String trailerKey) {
        // A null or empty key only shows a short toast and opens nothing.
        if (TextUtils.isEmpty(trailerKey)) {
            Toast.makeText(context, R.string.detail_no_trailer, Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + trailerKey)));
        }
    }

    public static JsonObject child(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // Missing members and non-objects both give a fresh empty object, so chained lookups never
        // meet null.
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    public static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // JSON null and absent members read as "". getAsString throws on an object or array.
        return element != null && !element.isJsonNull() ? element.getAsString() : "";
    }

    /** The "name" members of a JSON array, comma separated. */
    public static String names(JsonElement array) {
        StringBuilder builder = new StringBuilder();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                if (builder.length() > 0) builder.append(", ");
                // Example: [{"name":"A"},{"name":"B"}] gives "A, B". An element without a name
                // adds an empty entry between separators.
                builder.append(text(element.getAsJsonObject(), "name"));
            }
        }
        return builder.toString();
    }

    public static String yearOf(JsonObject details, int type) {
        String date = text(details, type == 0 ? "release_date" : "first_air_date");
        // Takes the first four characters, the year of a YYYY-MM-DD date. Shorter strings,
        // including "", are returned whole.
        return date.length() >= 4 ? date.substring(0, 4) : date;
    }

    public static String runtimeOf(JsonObject details, int type) {
        JsonElement runtime = details.get(type == 0 ? "runtime" : "episode_run_time");
        if (runtime != null && runtime.isJsonArray()) {
            // TV details give a list of run times. The first one is used, and an empty list means
            // no runtime. Example: [45, 50] gives "45 min".
            runtime = runtime.getAsJsonArray().size() > 0 ? runtime.getAsJsonArray().get(0) : null;
        }
        return runtime != null && !runtime.isJsonNull() ? runtime.getAsString() + " min" : "";
    }

    public static String imdbOf(JsonObject details, int type) {
        // TV details keep the IMDb id inside external_ids; an absent block reads as an empty
        // string.
        return type == 0 ? text(details, "imdb_id") : text(child(details, "external_ids"), "imdb_id");
    }

    /** The key of the first YouTube trailer among the details' videos, or null. */
    public static String trailerOf(JsonObject details) {
        JsonElement videos = child(details, "videos").get("results");
        if (videos != null && videos.isJsonArray()) {
            for (JsonElement video : videos.getAsJsonArray()) {
                JsonObject object = video.getAsJsonObject();
                // Only a video that is both on YouTube and of type "Trailer" counts, and the first
                // such video is taken. Teasers and clips are skipped.
                if ("YouTube".equals(text(object, "site")) && "Trailer".equals(text(object, "type"))) {
                    return text(object, "key");
                }
            }
        }
        return null;
    }

    public static ArrayList<Movies> titles(JsonObject details, String key) {
        // When the key is missing, child gives an empty object, so get("results") is null, Gson
        // returns null and an empty list is used instead.
        ArrayList<Movies> movies = new Gson().fromJson(child(details, key).get("results"), new TypeToken<ArrayList<Movies>>() {
        }.getType());
        return movies != null ? movies : new ArrayList<>();
    }

    public static ArrayList<Season> seasonsOf(JsonObject details) {
        // Absent seasons give an empty list instead of null.
        ArrayList<Season> list = new Gson().fromJson(details.get("seasons"), new TypeToken<ArrayList<Season>>() {
        }.getType());
        return list != null ? list : new ArrayList<>();
    }
}
