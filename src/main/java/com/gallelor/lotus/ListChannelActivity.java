/*
 * Hosts a ListChannelFragment and offers four ways to add channels from an options dialog: picking
 * a local .m3u file, opening ChannelNetworkActivity, downloading the links and names stored in
 * AppPreferences, or typing a link in the fragment. loadData puts a new fragment into
 * channel_container and keeps it in currentFragment. Every action reaches the fragment through
 * that field and does nothing unless it holds a ListChannelFragment. Deleting takes two steps: the
 * first press shows and activates imgSelect, and a later press while it is still active deletes
 * the selection. A picked file is copied into app storage before the fragment reads it.
 */
package com.gallelor.lotus;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.model.stream.DownloadTask;
import com.gallelor.lotus.model.stream.ListChannelFragment;
import com.gallelor.lotus.model.stream.OnDownloadFile;
import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.utils.AppUtils;

import java.io.File;
import java.io.IOException;

/**
 * The FileChooserDialog built in openFilePicker reports the chosen file through onFileSelection.
 */
public class ListChannelActivity extends BaseActivity implements FileChooserDialog.FileChooserCallback {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;

    @BindView(R.id.imgSelect)
    ImageView imgSelect;
    /**
     * The latest options dialog. Option and cancel clicks dismiss it through this field, and each
     * showAddDialog call replaces it.
     */
    private MaterialDialog optionsDialog;
    /**
     * Set in showChannelFragment and null until loadData runs; while null, the click handlers
     * below do nothing.
     */
    private Fragment  currentFragment;
    private FileChooserDialog filePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chanel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        showChannelFragment();
    }

    private void showChannelFragment() {
        // A new fragment on each call, so a repeated loadData replaces the list instead of reusing
        // it.
        currentFragment = ListChannelFragment.newInstance();
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, but the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.channel_container, currentFragment)
                .commitAllowingStateLoss();
    }

    /**
     * True only while imgSelect exists and is activated, which is between the first delete press
     * and a select press that deactivates it.
     */
    public boolean isSelectMode(){
        return imgSelect != null && imgSelect.isActivated();
    }

    public void showAddDialog() {
        // Inflated with a null parent because the layout is given to the dialog as a custom view
        // instead of being attached here.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_list_channel, null);
        View vStorage = view.findViewById(R.id.vStorate);
        View vCloud = view.findViewById(R.id.vCloud);
        View vTeatv = view.findViewById(R.id.vTeatv);
        View vLink = view.findViewById(R.id.vLink);
        View vCancel = view.findViewById(R.id.tvCancel);

        // All four options share one listener that tells them apart by view id, and cancel gets
        // its own listener below.
        vStorage.setOnClickListener(optionClickListener);
        vCloud.setOnClickListener(optionClickListener);
        vTeatv.setOnClickListener(optionClickListener);
        vLink.setOnClickListener(optionClickListener);


        // customView(view, false) adds the layout without wrapping it in a scroll view.
        optionsDialog = new MaterialDialog.Builder(this).customView(view, false)
                .theme(Theme.DARK)
                .cancelable(true)
                .typeface(getString(R.string.typeface_primary), getString(R.string.typeface_primary))
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                }).build();
        if (!optionsDialog.isShowing()) {
            optionsDialog.show();
        }
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionsDialog != null) {
                    optionsDialog.dismiss();
                }
            }
        });
    }


    /**
     * The dialog is dismissed first, so it closes even when no ListChannelFragment is shown and
     * the click is ignored.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (optionsDialog != null) {
                optionsDialog.dismiss();
            }
            if (currentFragment == null || !(currentFragment instanceof ListChannelFragment)){
                return;
            }
            if (v.getId() == R.id.vStorate) {
               openFilePicker();
            } else if (v.getId() == R.id.vCloud) {
                Intent intent = new Intent(getApplicationContext(), ChannelNetworkActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.vTeatv) {
                String links = AppPreferences.getInstance().getChannelLinks();
                String names = AppPreferences.getInstance().getChannelNames();
                // Links and names are parallel comma-separated lists, so index i of one pairs with
                // index i of the other. Example: "a,b" and "A,B" start two downloads, (a, A) and
                // (b, B). A link past the end of a shorter name list, such as one whose last name
                // is empty, is saved under an empty name.
                final String[] link = links.split(",");
                String[] name = names.split(",");
                for (int i = 0; i < link.length; i++) {
                    // Empty entries are skipped, but their index still counts. Example: links
                    // "a,,b" split into ["a", "", "b"], index 1 is skipped, and b pairs with
                    // name[2].
                    if (!TextUtils.isEmpty(link[i])) {
                        // Nothing is done on error, so a failed link leaves the list as it was.
                        DownloadTask downloadTask = new DownloadTask(ListChannelActivity.this, new OnDownloadFile() {
                            @Override
                            public void onDownloadError() {
                            }

                            @Override
                            public void onDownloadSuccess(File file) {
                                // Each success stores the whole links string, not just its own
                                // link, and reloads the fragment, so n links can reload the list
                                // up to n times.
                                AppPreferences.getInstance().setDownloadedLinks(links);
                                if (currentFragment != null && currentFragment instanceof ListChannelFragment) {
                                    ((ListChannelFragment) currentFragment).getData();
                                }
                            }
                        }, false);
                        // THREAD_POOL_EXECUTOR lets the downloads run in parallel instead of one
                        // after another on AsyncTask's default serial executor.
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, link[i], i < name.length ? name[i] : "");
                    }
                }
            } else if (v.getId() == R.id.vLink) {
                if (currentFragment != null && currentFragment instanceof ListChannelFragment) {
                    ((ListChannelFragment) currentFragment).showDialogInputLink();
                }
            }
        }
    };


    public void openFilePicker() {
        // Opens in /sdcard/Download with files filtered to the .m3u extension, and the choice
        // arrives in onFileSelection.
        filePicker = new FileChooserDialog.Builder(ListChannelActivity.this)
                .initialPath("/sdcard/Download")
                .extensionsFilter(".m3u")
                .goUpLabel("Choose")
                .build();
        filePicker.show(ListChannelActivity.this);
    }

    @OnClick(R.id.imgAdd)
    void add() {
        showAddDialog();
    }

    @OnClick(R.id.imgDelete)
    void clickDelete() {
        // On the first press imgSelect is GONE, so it becomes visible and active, which enters
        // select mode without deleting anything. Later presses delete only while imgSelect is
        // active. After clickSelect turns it off, delete presses do nothing.
        if (imgSelect.getVisibility() == View.GONE) {
            imgSelect.setVisibility(View.VISIBLE);
            imgSelect.setActivated(true);
        } else {
            if (imgSelect.isActivated()) {
                if (currentFragment != null && currentFragment instanceof ListChannelFragment) {
                    ((ListChannelFragment) currentFragment).deleteSelected();
                }
            }
        }
    }

    @OnClick(R.id.imgSelect)
    void clickSelect() {
        // Turning select mode off asks the fragment to refresh, and turning it on does nothing
        // else here.
        imgSelect.setActivated(!imgSelect.isActivated());
        if (!imgSelect.isActivated()){
            if (currentFragment != null && currentFragment instanceof ListChannelFragment) {
                ((ListChannelFragment) currentFragment).refreshData();
            }
        }
    }

    @OnClick(R.id.imgBack)
    void exitChannel() {
        finish();
    }

    /**
     * Copies the chosen file into <external storage>/Android/data/<package>/Stream under its own
     * name. The fragment then lists the copy.
     */
    @Override
    public void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File fileSelect) {
        try {
            // Keep a copy of the chosen playlist in the app's external data folder
            String name = fileSelect.getName();
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName() + "/Stream");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir.getAbsolutePath(), name);
            // An existing file with the same name is reused, so two picked files with one name
            // share one destination.
            if (!file.exists()){
                file.createNewFile();
            }
            AppUtils.copyFile(fileSelect, file);
            // The fragment gets the copy, not the picked file.
            if (currentFragment != null && currentFragment instanceof ListChannelFragment) {
                ((ListChannelFragment) currentFragment).getDataUser(file);
            }
        } catch (IOException e) {
            // On an IO failure the stack trace is printed and the fragment is not told, so the
            // list stays as it was.
            e.printStackTrace();
        }
    }
}
