/*
 * Hands out one shared instance whose getters read the default shared preferences fresh on every
 * call, falling back to built-in defaults. Config-derived values come from re-parsing the bundled
 * config text on each call. getConfigBaseUrl prefers a stored "config_base_url" and otherwise uses
 * the config's "base_url". getChannelLinks and getChannelNetworkUrl put that base in front of
 * config paths.
 */
package com.gallelor.lotus.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gallelor.lotus.TeaMovieApplication;
import com.gallelor.lotus.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The app's settings, kept in the default shared preferences. Values that come with the app (player
 * package, built-in channel lists) are read from the config data file; its addresses are relative
 * to the "config_base_url" setting.
 */
public class AppPreferences {
    private static AppPreferences instance;

    /**
     * Synchronized so that threads racing on the first call all get the same instance.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(TeaMovieApplication.getInstance());
    }

    private String config(String key) {
        // Parses the whole config on every lookup. A missing key gives an empty string, and an
        // unreadable asset arrives as "{}", so every key reads as empty. getAsString throws for a
        // member that is an object or array.
        JsonObject config = new JsonParser().parse(AppUtils.getConfig(TeaMovieApplication.getInstance())).getAsJsonObject();
        return config.has(key) ? config.get(key).getAsString() : "";
    }

    public String getTmdbBaseUrl() {
        return prefs().getString("tmdb_base_url", "https://api.themoviedb.org/3/");
    }

    /** Image addresses are this plus a size and the image's path. */
    public String getImageBaseUrl() {
        return prefs().getString("tmdb_image_url", "http://image.tmdb.org/t/p/");
    }

    public String getTraktBaseUrl() {
        return prefs().getString("trakt_base_url", "https://api.trakt.tv/");
    }

    public String getTmdbApiKey() {
        return prefs().getString("tmdb_api_key", "");
    }

    public String getTraktToken() {
        return prefs().getString("trakt_token", "");
    }

    /** The host that the config file's addresses are relative to. */
    public String getConfigBaseUrl() {
        // The config default is computed even when a stored value exists, because it is passed as
        // an argument.
        return prefs().getString("config_base_url", config("base_url"));
    }

    /** A value saved from the config; it must still be found in the config to be used. */
    public String getSavedValue() {
        return prefs().getString("saved_value", "");
    }

    public void clearSavedValue() {
        prefs().edit().remove("saved_value").apply();
    }

    /** 1: titles, seasons and episodes come from the movie database API. */
    public int getDataSourceType() {
        return prefs().getInt("data_source_type", 1);
    }

    public String getPlayerPackageName() {
        return config("player_package");
    }

    public String getDriverId() {
        return config("player_driver_id");
    }

    public void setPlayerInstalled(boolean installed) {
        prefs().edit().putBoolean("player_installed", installed).apply();
    }

    /** The built-in playlists' addresses, comma separated, in the order of getChannelNames. */
    public String getChannelLinks() {
        StringBuilder links = new StringBuilder();
        // Example: channel_links "a.m3u,,b.m3u" with base "h/" gives "h/a.m3u,,h/b.m3u". Empty
        // paths keep their comma so positions still line up with getChannelNames. split drops
        // trailing empty entries, and an empty config value yields "".
        for (String path : config("channel_links").split(",")) {
            if (links.length() > 0) {
                links.append(',');
            }
            if (!path.isEmpty()) {
                links.append(getConfigBaseUrl()).append(path);
            }
        }
        return links.toString();
    }

    public String getChannelNames() {
        return config("channel_names");
    }

    /** The address of the list of playlists the network offers: [{"name", "url"}]. */
    public String getChannelNetworkUrl() {
        // With no channel_network key this is just the base address.
        return getConfigBaseUrl() + config("channel_network");
    }

    public void setDownloadedLinks(String links) {
        prefs().edit().putString("downloaded_links", links).apply();
    }
}
