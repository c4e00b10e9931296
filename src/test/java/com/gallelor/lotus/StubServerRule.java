/*
 * A JUnit rule that, around each test, clears FileProvider's static path cache and starts a
 * StubServer. It then writes the server's URLs and key into the default preferences so the app
 * talks to that server, and stops the server afterwards. The history, watchlist and checkins
 * helpers read what the server recorded under TOKEN, and signIn stores that same token.
 */
package com.gallelor.lotus;

import android.preference.PreferenceManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the stub server on a free port and points the app's settings at it. */
public class StubServerRule extends ExternalResource {
    public static final String TOKEN = "test-token";
    public static final String API_KEY = "test-key";
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // FileProvider keeps each authority's folders for the process, while every test gets new storage folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so the access check must be lifted before get(null) can read the
        // static map.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        server = new StubServer(0, TOKEN, API_KEY);
        server.start();
        // commit() writes at once, so the values are in place before the test starts the app. The
        // "3/" and "img/" suffixes are appended to baseUrl(), so they form valid paths only when
        // it ends in a slash.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("tmdb_base_url", server.baseUrl() + "3/")
                .putString("trakt_base_url", server.baseUrl())
                .putString("tmdb_api_key", API_KEY)
                .putString("config_base_url", server.baseUrl())
                .putString("tmdb_image_url", server.baseUrl() + "img/")
                .commit();
    }

    @Override
    protected void after() {
        // ExternalResource calls after() in a finally block, so the server stops even when the
        // test fails.
        server.stop();
    }

    public java.util.List<String> history() {
        return server.history(TOKEN);
    }

    public java.util.List<String> watchlist() {
        return server.watchlist(TOKEN);
    }

    public java.util.List<String> checkins() {
        return server.checkins(TOKEN);
    }

    /** Stores the server's token as the Trakt token. */
    public void signIn() {
        // No trakt_token exists until this runs, which is how tests reach the signed-out paths.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("trakt_token", TOKEN).commit();
    }
}
