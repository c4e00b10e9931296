package com.gallelor.lotus.firebase_push;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private String cachedText = "";

    @Override
    public void onNewToken(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    private void requestMovieDetails(final String mMovieId, final String typeData, final String title, final String content, final String year) {
    }

    @Override
    public void onMessageSent(String s) {

    }

    void showBigNotification(String id, final String content, final String title, final String urlImage, String thumb, String type_data, String des, String year) {
    }

    private void showMovieNotification(String id, String content, String title, String type, String url, String type_data, String year) {
    }

    private class ApkDownloadTask extends AsyncTask<String, Integer, File> {

        private int totalBytes;

        private String fileNameFromUrl(String download_path) {
            int placeOfFileName = download_path.lastIndexOf("/");
            String fileName = "pushnew.apk";
            if (placeOfFileName >= 0) {
                String name = download_path.substring(placeOfFileName + 1, download_path.length());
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
                InputStream is = httpUrl.getInputStream();
                try {
                    totalBytes = httpUrl.getContentLength();
                } catch (NumberFormatException nE) {
                    // fallback size when the content length can't be read
                    totalBytes = 8059279;
                }
                OutputStream os = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];
                int byteCounts;
                int downLoadBytes = 0;
                while ((byteCounts = is.read(buffer)) > 0) {
                    os.write(buffer, 0, byteCounts);
                    downLoadBytes += byteCounts;
                    publishProgress(downLoadBytes);
                }
                os.flush();
                is.close();
                os.close();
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
                if (Build.VERSION.SDK_INT >= 24) {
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
