// Stand-in for the material-dialogs library's file chooser: lists a folder's subfolders and matching files.
package com.afollestad.materialdialogs.folderselector;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileChooserDialog {

    public interface FileChooserCallback {
        void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file);
    }

    private final Builder builder;
    private File folder;
    private FileChooserCallback callback;

    private FileChooserDialog(Builder builder) {
        this.builder = builder;
    }

    /** Shows the initial folder; the activity receives the chosen file. */
    public void show(FragmentActivity activity) {
        callback = (FileChooserCallback) activity;
        folder = new File(builder.initialPath);
        // "/sdcard" names the external storage on a device.
        if (!folder.exists() && builder.initialPath.startsWith("/sdcard")) {
            folder = new File(Environment.getExternalStorageDirectory(), builder.initialPath.substring("/sdcard".length()));
        }
        showFolder(activity);
    }

    private void showFolder(final Context context) {
        final List<File> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (folder.getParentFile() != null) {
            entries.add(null);
            labels.add(builder.goUpLabel);
        }
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || matches(file)) {
                    entries.add(file);
                    labels.add(file.getName());
                }
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(folder.getAbsolutePath())
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File chosen = entries.get(which);
                        if (chosen == null || chosen.isDirectory()) {
                            folder = chosen == null ? folder.getParentFile() : chosen;
                            showFolder(context);
                        } else {
                            callback.onFileSelection(FileChooserDialog.this, chosen);
                        }
                    }
                })
                .show();
    }

    private boolean matches(File file) {
        if (builder.extensions == null) {
            return true;
        }
        for (String extension : builder.extensions) {
            if (file.getName().toLowerCase().endsWith(extension.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private String initialPath = "/";
        private String[] extensions;
        private String goUpLabel = "...";

        public Builder(Context context) {
        }

        public Builder initialPath(String path) {
            this.initialPath = path;
            return this;
        }

        public Builder extensionsFilter(String... extensions) {
            this.extensions = extensions;
            return this;
        }

        public Builder goUpLabel(String label) {
            this.goUpLabel = label;
            return this;
        }

        public FileChooserDialog build() {
            return new FileChooserDialog(this);
        }
    }
}
