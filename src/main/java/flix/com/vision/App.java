/*
 * Gives the live TV screens one shared holder of the default preferences, the favourites database
 * and in-memory channel lists. getInstance rebuilds it whenever the Application instance differs
 * from the one it was built with, and that also empties both lists.
 */
package flix.com.vision;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gallelor.lotus.TeaMovieApplication;

import java.util.ArrayList;

import app.main.core.models.ChannelItem;
import flix.com.vision.database.FavoritesDatabase;

/**
 * Shared state of the live TV screens, over the context of the one Application, TeaMovieApplication.
 */
public class App {

    private static App instance;

    private final Context context;
    public SharedPreferences preferences;
    public ArrayList<ChannelItem> musicChannels = new ArrayList<>();
    public ArrayList<ChannelItem> savedChannels = new ArrayList<>();
    public FavoritesDatabase database;

    private App(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        database = new FavoritesDatabase(context);
    }

    public static App getInstance() {
        Context context = TeaMovieApplication.getInstance();
        // Comparing contexts means a new Application object gets fresh state instead of state tied
        // to the old context.
        if (instance == null || instance.context != context) {
            instance = new App(context);
        }
        return instance;
    }
}
