/*
 * Runs one HTTP GET on a background thread, reads the whole body as UTF-8 JSON and takes its
 * "link" member. Back on the main thread, a non-empty link goes to the listener's onLinkPlay with
 * a null second argument; anything else calls timeout(0). The callback has to be set before
 * execute, and with none the result is dropped.
 */
package com.gallelor.lotus.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gallelor.lotus.callback.StreamListener;
import com.gallelor.lotus.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a get_video address, whose answer names the video link as {"link": ...}, and hands that
 * link to its StreamListener; no answer or no link ends in timeout.
 */
public class FetchVideoTask extends AsyncTask<String, Void, String> {
    private static final int TIMEOUT_MS = 15000;
    private StreamListener callback;

    public void setCallback(StreamListener callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            AppUtils.copy(is, body);
            is.close();
            JsonObject answer = new Gson().fromJson(body.toString("UTF-8"), JsonObject.class);
            // A body that is JSON null parses to a null object, hence the null check before has().
            return answer != null && answer.has("link") ? answer.get("link").getAsString() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String link) {
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(link)) {
            callback.onLinkPlay(link, null);
        } else {
            callback.timeout(0);
        }
    }
}
