/*
 * Downloads a playlist as an AsyncTask. onPreExecute can show a dialog on the main thread.
 * doInBackground reads the whole response into memory and then writes it to the Stream folder.
 * onPostExecute, back on the main thread, closes the dialog and calls exactly one callback method.
 * execute needs two params: the address, then the file name.
 */
package com.gallelor.lotus.model.stream;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.gallelor.lotus.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a playlist (params: address, name) into the Stream folder as name.m3u and reports the
 * saved file, or the error, to its OnDownloadFile. With showProgress a progress dialog shows meanwhile.
 */
public class DownloadTask extends AsyncTask<String, Void, File> {
    private final Activity activity;
    private final OnDownloadFile callback;
    private final boolean showProgress;
    private ProgressDialog progressDialog;

    public DownloadTask(Activity activity, OnDownloadFile callback, boolean showProgress) {
        this.activity = activity;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    /** The folder the app keeps its playlists in: <external storage>/Android/data/<package>/Stream. */
    public static File getStreamFolder(Context context) {
        // Built from the external storage root plus the package name. For example, package
        // com.example gives <root>/Android/data/com.example/Stream.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName() + "/Stream");
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = ProgressDialog.show(activity, null, activity.getString(com.gallelor.lotus.R.string.channel_downloading));
        }
    }

    @Override
    protected File doInBackground(String... params) {
        File dir = getStreamFolder(activity);
        // mkdirs also returns false when the folder already exists, so its result is not used. A
        // real failure surfaces as the FileOutputStream exception below.
        dir.mkdirs();
        // "news" becomes "news.m3u"; "news.m3u" stays as it is.
        String name = params[1].endsWith(".m3u") ? params[1] : params[1] + ".m3u";
        File file = new File(dir, name);
        try (InputStream in = new URL(params[0]).openStream()) {
            // The whole body is buffered before the file is opened. A failed download therefore
            // never truncates an existing playlist with the same name.
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            AppUtils.copy(in, data);
            try (OutputStream out = new FileOutputStream(file)) {
                data.writeTo(out);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // progressDialog is null when showProgress is false.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (file != null) {
            callback.onDownloadSuccess(file);
        } else {
            callback.onDownloadError();
        }
    }
}
