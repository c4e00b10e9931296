/*
 * Keeps one shared instance that sends each action as a broadcast through the Application context.
 */
package com.gallelor.lotus.widget;

import android.content.Intent;

import com.gallelor.lotus.TeaMovieApplication;

/**
 * Broadcasts the app's refresh actions (AdConstants.WidgetAction) to its own receivers.
 */
public class WidgetUpdater {
    private static WidgetUpdater instance;

    public static synchronized WidgetUpdater getInstance() {
        if (instance == null) {
            instance = new WidgetUpdater();
        }
        return instance;
    }

    public void send(String action) {
        TeaMovieApplication app = TeaMovieApplication.getInstance();
        // setPackage limits delivery to receivers inside this app.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
    }
}
