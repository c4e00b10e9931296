package com.gallelor.lotus.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.gallelor.lotus.StubServerRule;
import com.gallelor.lotus.model.Movies;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TraktApiTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void unauthorizedCallsReachTheErrorConsumerAsHttp401() {
        List<String> errors = new ArrayList<>();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("tmdb_api_key", "not-the-key").commit();
        TraktApi.getMovieList("popular", 1).subscribe(json -> { }, e -> errors.add(e.getMessage()));
        TraktApi.addToHistory(new JsonArray(), "movies", "unknown-token").subscribe(json -> { }, e -> errors.add(e.getMessage()));
        assertEquals(2, errors.size());
        assertTrue(errors.get(0), errors.get(0).contains("HTTP 401"));
        assertTrue(errors.get(1), errors.get(1).contains("HTTP 401"));
    }

    @Test
    public void tvResultParsesIntoMoviesWithNameAndYear() {
        JsonElement json = TraktApi.search("harbor watch", 1, 1).blockingFirst();
        List<Movies> movies = new Gson().fromJson(json.getAsJsonObject().get("results"),
                new TypeToken<ArrayList<Movies>>() { }.getType());
        assertEquals(1, movies.size());
        assertEquals("Harbor Watch", movies.get(0).getTitle());
        assertEquals("2018", movies.get(0).getYear());
    }
}
