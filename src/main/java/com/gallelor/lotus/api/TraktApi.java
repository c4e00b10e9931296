/*
 * Wraps two Retrofit services, MovieDb for the movie database and Trakt for sync and check-in,
 * behind static methods that return RxJava Observables of raw JSON. Every call looks up its
 * service in a shared cache keyed by interface and base URL, so a changed base URL builds a new
 * client the next time it is used. Movie database calls pass the API key as a query parameter.
 * Trakt calls send a bearer token, which is either passed in or read from AppPreferences.
 */
package com.gallelor.lotus.api;

import android.text.TextUtils;

import com.gallelor.lotus.preferences.AppPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The movie database (lists, search, genres, seasons, title details) and Trakt (sync) calls. Base
 * addresses and the API key are settings read from AppPreferences on each call. A failed HTTP
 * call reaches the error consumer as retrofit2.HttpException, whose message is "HTTP 401 ...".
 */
public class TraktApi {

    /**
     * Paths are relative to the movie database base URL, and each call sends the key as the
     * api_key query parameter.
     */
    interface MovieDb {
        @GET("search/multi")
        Observable<JsonElement> search(@Query("api_key") String apiKey, @Query("query") String query);

        /**
         * type is "movie" or "tv" as chosen by mediaType, so the path becomes search/movie or
         * search/tv.
         */
        @GET("search/{type}")
        Observable<JsonElement> search(@Path("type") String type, @Query("api_key") String apiKey,
                                       @Query("query") String query, @Query("page") int page);

        @GET("{type}/{category}")
        Observable<JsonElement> list(@Path("type") String type, @Path("category") String category,
                                     @Query("api_key") String apiKey, @Query("page") int page);

        /**
         * The QueryMap adds its entries as extra query parameters, and an empty map adds none.
         */
        @GET("discover/{type}")
        Observable<JsonElement> discover(@Path("type") String type, @Query("api_key") String apiKey,
                                         @Query("with_genres") String genreId, @Query("page") int page,
                                         @QueryMap Map<String, String> year);

        @GET("tv/{id}/season/{season}")
        Observable<JsonElement> season(@Path("id") String showId, @Path("season") String season,
                                       @Query("api_key") String apiKey);

        @GET("{type}/{id}")
        Observable<JsonElement> details(@Path("type") String type, @Path("id") String id,
                                        @Query("api_key") String apiKey,
                                        @Query("append_to_response") String append);
    }

    /**
     * Each Trakt request carries the fixed trakt-api-version header and an Authorization value
     * built by bearer().
     */
    interface Trakt {
        /**
         * encoded = true keeps the slash in "history/remove" as is, so the path becomes
         * sync/history/remove. Without it Retrofit would send the slash as %2F.
         */
        @Headers("trakt-api-version: 2")
        @POST("sync/{list}")
        Observable<JsonElement> sync(@Path(value = "list", encoded = true) String list,
                                     @Header("Authorization") String auth, @Body JsonObject body);

        @Headers("trakt-api-version: 2")
        @POST("checkin")
        Observable<JsonElement> checkIn(@Header("Authorization") String auth, @Body JsonObject body);

        @Headers("trakt-api-version: 2")
        @DELETE("checkin")
        Observable<JsonElement> deleteCheckIn(@Header("Authorization") String auth);
    }

    /**
     * Holds one proxy per key of interface name plus base URL, filled on demand by service().
     */
    private static final Map<String, Object> services = new HashMap<>();

    /**
     * synchronized keeps two threads from building separate clients for the same key while they
     * use the shared HashMap.
     */
    @SuppressWarnings("unchecked")
    private static synchronized <T> T service(String baseUrl, Class<T> type) {
        // For example, MovieDb with a base URL of X gives the key
        // "com.gallelor.lotus.api.TraktApi$MovieDb" followed by X.
        String key = type.getName() + baseUrl;
        if (!services.containsKey(key)) {
            // Retrofit rejects a base URL that does not end in "/", so the stored settings must
            // end that way.
            services.put(key, new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(type));
        }
        // The key starts with type's name, so the stored object was made by create(type) and the
        // cast matches.
        return (T) services.get(key);
    }

    /**
     * The base URL is read again on every call, so a changed setting takes effect at the next
     * request under a new cache key.
     */
    private static MovieDb movieDb() {
        return service(AppPreferences.getInstance().getTmdbBaseUrl(), MovieDb.class);
    }

    private static Trakt trakt() {
        return service(AppPreferences.getInstance().getTraktBaseUrl(), Trakt.class);
    }

    private static String apiKey() {
        return AppPreferences.getInstance().getTmdbApiKey();
    }

    private static String bearer(String token) {
        return "Bearer " + token;
    }

    private static String mediaType(int type) {
        // Only 1 maps to "tv". Any other value, such as 0 or 2, maps to "movie".
        return type == 1 ? "tv" : "movie";
    }

    /** Movies and TV shows matching key. */
    public static Observable<JsonElement> search(String key) {
        return movieDb().search(apiKey(), key);
    }

    /** One page of movies (type 0) or TV shows (type 1) matching key. */
    public static Observable<JsonElement> search(String key, int page, int type) {
        return movieDb().search(mediaType(type), apiKey(), key, page);
    }

    public static Observable<JsonElement> getMovieList(String category, int page) {
        return movieDb().list("movie", category, apiKey(), page);
    }

    public static Observable<JsonElement> getTvList(String category, int page) {
        return movieDb().list("tv", category, apiKey(), page);
    }

    /** One page of a genre's movies (type 0) or TV shows (type 1), of one year when year is set. */
    public static Observable<JsonElement> getMoviesByGenre(String genreId, int page, String year, int type) {
        // A null or empty year leaves the map empty, so discover gets no year filter. Type 1 with
        // "2019" adds first_air_date_year=2019, and type 0 adds primary_release_year=2019.
        Map<String, String> yearQuery = new HashMap<>();
        if (!TextUtils.isEmpty(year)) {
            yearQuery.put(type == 1 ? "first_air_date_year" : "primary_release_year", year);
        }
        return movieDb().discover(mediaType(type), apiKey(), genreId, page, yearQuery);
    }

    public static Observable<JsonElement> getSeasonDetails(String showId, String seasonNumber) {
        return movieDb().season(showId, seasonNumber, apiKey());
    }

    /**
     * A movie's (type 0) or TV show's (type 1) details, with its credits, videos, similar and
     * recommended titles and, for a show, its seasons and external ids.
     */
    public static Observable<JsonElement> getMovieDetails(String id, int type) {
        return movieDb().details(mediaType(type), id, apiKey(),
                "credits,videos,similar,recommendations,external_ids");
    }

    private static JsonObject syncBody(JsonArray items, String kind) {
        // Wraps the items under the kind key, for example {"movies": [...]}.
        JsonObject body = new JsonObject();
        body.add(kind, items);
        return body;
    }

    /** kind is "movies" or "shows". */
    public static Observable<JsonElement> addToHistory(JsonArray items, String kind, String token) {
        // Takes its token from the caller, while the watchlist, collection and check-in calls read
        // the stored Trakt token.
        return trakt().sync("history", bearer(token), syncBody(items, kind));
    }

    public static Observable<JsonElement> removeFromHistory(JsonArray items, String kind, String token) {
        return trakt().sync("history/remove", bearer(token), syncBody(items, kind));
    }

    public static Observable<JsonElement> addToWatchlist(JsonArray items, String kind) {
        return trakt().sync("watchlist", bearer(AppPreferences.getInstance().getTraktToken()), syncBody(items, kind));
    }

    public static Observable<JsonElement> removeFromWatchlist(JsonArray items, String kind) {
        return trakt().sync("watchlist/remove", bearer(AppPreferences.getInstance().getTraktToken()), syncBody(items, kind));
    }

    public static Observable<JsonElement> addToCollection(JsonArray items, String kind) {
        return trakt().sync("collection", bearer(AppPreferences.getInstance().getTraktToken()), syncBody(items, kind));
    }

    public static Observable<JsonElement> checkIn(JsonObject body) {
        return trakt().checkIn(bearer(AppPreferences.getInstance().getTraktToken()), body);
    }

    public static Observable<JsonElement> deleteCheckIn() {
        return trakt().deleteCheckIn(bearer(AppPreferences.getInstance().getTraktToken()));
    }
}
