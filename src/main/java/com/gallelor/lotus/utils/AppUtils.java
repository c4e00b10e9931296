package com.gallelor.lotus.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.gallelor.lotus.model.ConfigProvider;
import com.gallelor.lotus.model.season.Episode;
import com.gallelor.lotus.model.tv_details.Season;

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

public class AppUtils {

    /** Grid columns for the current screen width: one per 120dp, at least two. */
    public static int getColumnCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(2, (int) (metrics.widthPixels / metrics.density / 120));
    }

    public static int getItemWidth(Context context, int spanCount) {
        return context.getResources().getDisplayMetrics().widthPixels / spanCount;
    }

    /** In landscape the grid spans the longer side of the screen. */
    public static int getItemWidthLandscape(Context context, int spanCount) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels) / spanCount;
    }

    /** Release years for the year filter, newest first. */
    public static String[] getYears() {
        int current = Calendar.getInstance().get(Calendar.YEAR);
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
        if (season != null) {
            for (int i = 1; i <= season.getEpisode_count(); i++) {
                Episode episode = new Episode();
                episode.setEpisode_number(i);
                episode.setName("Episode " + i);
                episode.setStill_path(backdrop);
                episodes.add(episode);
            }
        }
        return episodes;
    }

    /** The ad-free purchase: nothing in the app sells it, so only a stored "ad_free" flag counts. */
    public static boolean isAdFree(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ad_free", false);
    }

    /** The app's config data file (assets/config.json) as text. */
    public static String getConfig(Context context) {
        try {
            return readStream(context.getAssets().open("config.json"));
        } catch (IOException e) {
            return "{}";
        }
    }

    public static ConfigProvider getConfigProvider(List<ConfigProvider> providers, String name) {
        if (providers != null) {
            for (ConfigProvider provider : providers) {
                if (provider != null && TextUtils.equals(name, provider.getName())) {
                    return provider;
                }
            }
        }
        return null;
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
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
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** A download id: letters, digits, '-' and '_' only. */
    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && id.matches("[A-Za-z0-9_-]+");
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
    }

    public static String readFile(String path) throws IOException {
        return readStream(new FileInputStream(path));
    }

    private static String readStream(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }
}
