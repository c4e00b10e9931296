package com.gallelor.lotus.firebase_push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.gallelor.lotus.R;
import com.gallelor.lotus.SplashActivity;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.PushModel;
import com.gallelor.lotus.receiver.ReceiverUpdateRecent;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private String cachedText = "";

    @Override
    public void onNewToken(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String content = data.get("content");
        String url = data.get("url");
        String type = data.get("type");
        String id = data.get("id");
        String typeData = data.get("type_data");
        String year = data.get("year");
        // an update: the url names the new apk
        if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
            new ApkDownloadTask().execute(url);
            return;
        }
        PushModel push = new PushModel();
        push.setId(id);
        push.setTitle(title);
        push.setContent(content);
        push.setType("1".equals(typeData) ? 1 : 0);
        push.setYear(year);
        // The notification list opens a title's detail, so only a push that names a title is kept.
        if (!TextUtils.isEmpty(id)) {
            new PushDatabase(getApplicationContext()).addPush(push);
        }
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(typeData)) {
            requestMovieDetails(id, typeData, title, content, year);
        } else {
            showMovieNotification(id, content, title, type, url, typeData, year);
        }
    }

    private void requestMovieDetails(final String movieId, final String typeData, final String title, final String content, final String year) {
        TraktApi.getMovieDetails(movieId, "1".equals(typeData) ? 1 : 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MovieDetailConsumer(this, movieId, content, title, typeData, year), new ErrorConsumer(this));
    }

    private PendingIntent splashIntent(String id, String content, String title, String type, String url, String typeData, String year) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("type_data", typeData);
        intent.putExtra("year", year);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onMessageSent(String s) {

    }

    void showBigNotification(String id, final String content, final String title, final String urlImage, String thumb, String typeData, String des, String year) {
        PendingIntent pendingIntent = splashIntent(id, content, title, null, null, typeData, year);
        // the expanded view's button adds the title to the watchlist
        Intent favorite = new Intent(this, ReceiverUpdateRecent.class);
        favorite.setAction("favorite_notif");
        favorite.putExtra("id", id);
        favorite.putExtra("type", "1".equals(typeData) ? 1 : 0);
        favorite.putExtra("title", title);
        favorite.putExtra("year", year);
        favorite.putExtra("des", des);
        favorite.putExtra("thumb", thumb);
        favorite.putExtra("backdrop", urlImage);
        RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_small);
        notificationLayout.setTextViewText(R.id.tvTitle, title);
        notificationLayout.setTextViewText(R.id.tvContent, content);
        RemoteViews remoteViewsExpanded = new RemoteViews(getPackageName(), R.layout.notification_big);
        remoteViewsExpanded.setTextViewText(R.id.tvTitle, title);
        remoteViewsExpanded.setTextViewText(R.id.tvContent, content);
        remoteViewsExpanded.setOnClickPendingIntent(R.id.btnWatchlist, PendingIntent.getBroadcast(this, 1, favorite,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Glide.with(getApplicationContext()).asBitmap().load(urlImage).into(new NotificationImageTarget(this, 600, 338,
                remoteViewsExpanded, getString(R.string.default_notification_channel_id), notificationLayout, pendingIntent,
                notificationManager, title, content));
    }

    private void showMovieNotification(String id, String content, String title, String type, String url, String typeData, String year) {
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.notification_teatv)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(splashIntent(id, content, title, type, url, typeData, year));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(2, notificationCompat.build());
    }

    private class ApkDownloadTask extends AsyncTask<String, Integer, File> {

        private int totalBytes;

        private String fileNameFromUrl(String downloadPath) {
            int placeOfFileName = downloadPath.lastIndexOf("/");
            String fileName = "pushnew.apk";
            if (placeOfFileName >= 0) {
                String name = downloadPath.substring(placeOfFileName + 1, downloadPath.length());
                if (name.endsWith(".apk")) {
                    fileName = name;
                }
            }
            return fileName;
        }

        @Override
        protected File doInBackground(String... params) {
            try {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download", fileNameFromUrl(params[0]));
                if (file.exists()) {
                    file.delete();
                }
                HttpURLConnection httpUrl = (HttpURLConnection) new URL(params[0]).openConnection();
                try (InputStream is = httpUrl.getInputStream()) {
                    try {
                        totalBytes = httpUrl.getContentLength();
                    } catch (NumberFormatException nE) {
                        // fallback size when the content length can't be read
                        totalBytes = 8059279;
                    }
                    try (OutputStream os = new FileOutputStream(file, false)) {
                        byte[] buffer = new byte[1024];
                        int byteCounts;
                        int downLoadBytes = 0;
                        while ((byteCounts = is.read(buffer)) > 0) {
                            os.write(buffer, 0, byteCounts);
                            downLoadBytes += byteCounts;
                            publishProgress(downLoadBytes);
                        }
                        os.flush();
                    }
                } finally {
                    httpUrl.disconnect();
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(File file) {//after download
            if (file != null) {
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    intent.setData(FileProvider.getUriForFile(
                            MyFirebaseMessagingService.this.getApplicationContext(),
                            "com.gallelor.lotus.fileprovider", file));
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyFirebaseMessagingService.this.startActivity(intent);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

}
