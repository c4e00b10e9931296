/*
 * Application object that keeps a static reference to itself, records the package version and
 * builds ExoPlayer data source factories that carry optional Referer and Cookie headers. onCreate
 * sets the instance first and turns on StrictMode VM checks that only log. On Android P and later
 * it also gives WebView a per-process data directory. Memory callbacks are forwarded to Glide so
 * its caches shrink when the system asks. Multidex is installed in attachBaseContext, before
 * onCreate runs.
 */
package com.gallelor.lotus;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.List;

public class TeaMovieApplication extends androidx.multidex.MultiDexApplication {

    private String userAgent = "Film";
    public static TeaMovieApplication instance;
    /**
     * Computed once when the class loads, from the external storage root plus "/Download/".
     */
    public static String downloadDirectory = Environment.getExternalStorageDirectory().toString() + "/Download/";
    public static int versionCode;
    public static String versionName;

    public static TeaMovieApplication getInstance() {
        return instance;
    }

    /**
     * Finds this process's name by matching its pid among the running app processes, and returns
     * null for a null context or when no entry matches.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null)
            return null;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, String cookie, String referer) {
        // The default factory serves local URIs itself and hands network ones to the HTTP factory
        // built below, so the headers apply only to network reads.
        return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter, cookie, referer));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(this);
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, String cookie, String referer) {
        final DefaultHttpDataSourceFactory factory
                = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        // Empty or null values are skipped, so with cookie "" and a referer set, only Referer is
        // added. Default request properties are sent by every data source this factory creates,
        // along with the userAgent field.
        if (!TextUtils.isEmpty(referer))
            factory.getDefaultRequestProperties().set("Referer", referer);
        if (!TextUtils.isEmpty(cookie))
            factory.getDefaultRequestProperties().set("Cookie", cookie);

        return factory;
    }

    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else so getInstance() returns this object for code run during the
        // rest of startup.
        instance = this;
        pl.droidsonroids.casty.b_2.m("YOUR_CAST_RECEIVER_APP_ID");

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());


        // If the package lookup fails, versionName stays null and versionCode stays 0.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Secondary processes need their own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            // The main process, whose name equals the package name, keeps the default directory,
            // and any other process gets its name as the suffix.
            if (!getPackageName().equals(processName)) WebView.setDataDirectorySuffix(processName);
        }

    }



    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide receives the same level the system passed, so it decides how much to release.
        Glide.get(this).trimMemory(level);
    }
}
