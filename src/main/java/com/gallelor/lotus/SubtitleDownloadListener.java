/*
 * Reacts to subtitle URL lookup for SubtitleActivity. When a URL is ready it starts a
 * SubtitleDownloadTask that saves the file into the configured subtitle directory, and stores that
 * task on the activity's subtitleDownloadTask field. On success the activity returns RESULT_OK
 * with the file path and subtitle name and finishes. On a failure the loading dialog is closed and
 * a short error toast is shown.
 */
package com.gallelor.lotus;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.gallelor.lotus.callback.SubtitleDownloadCallback;
import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.task.SubtitleDownloadTask;

class SubtitleDownloadListener implements SubtitleDownloadCallback {
    final SubtitleActivity activity;
    final String packageName;

    SubtitleDownloadListener(final SubtitleActivity activity, final String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onUrlReady(String url) {
        activity.subtitleDownloadTask = new SubtitleDownloadTask();
        // The download callbacks hop to the UI thread with runOnUiThread, so the dialog, result
        // and finish calls run on the main thread whichever thread the task reports from.
        activity.subtitleDownloadTask.setDownloadListener(new SubtitleDownloadTask.IDownloadListener() {
            @Override
            public void onDownSuccess(final String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may never have been created, so it is checked before
                        // dismissing.
                        if (activity.loadingDialog != null)
                            activity.loadingDialog.dismiss();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("path", path);
                        // The caller receives both "path" and "sub_name", and subtitleName is read
                        // when the download succeeds, not when it started.
                        returnIntent.putExtra("sub_name", activity.subtitleName);
                        activity.setResult(Activity.RESULT_OK, returnIntent);
                        activity.finish();
                    }


                });

            }

            @Override
            public void onDownFailed(final Exception exception) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.loadingDialog != null)
                            activity.loadingDialog.dismiss();
                        Toast.makeText(activity.getApplicationContext(), "Download subtitle failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
        // The arguments are the source URL then the destination directory, and the thread pool
        // executor allows downloads to run in parallel.
        activity.subtitleDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, AppPreferences.getInstance().getSubtitleDownloadDir());
    }



    @Override
    public void onDownloadFailed() {
        // Unlike the task callbacks this touches the UI directly, so it must be called on the main
        // thread.
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Download subtitle failed", Toast.LENGTH_SHORT).show();
    }
}
