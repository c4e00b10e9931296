/*
 * Lists the .m3u files of DownloadTask's Stream folder and lets the user select, delete or
 * download playlists. files backs the adapter and selected holds the chosen entries; every change
 * mutates them in place and then notifies the adapter. The list reloads in onResume, after a
 * successful download, and after deletion. The click handler casts the host to ListChannelActivity
 * to read its select mode.
 */
package com.gallelor.lotus.model.stream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallelor.lotus.ListChannelActivity;
import com.gallelor.lotus.R;
import com.gallelor.lotus.StreamActivity;
import com.gallelor.lotus.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Lists the playlists of the Stream folder. In the activity's select mode a tap selects a row;
 * otherwise it opens the playlist in StreamActivity.
 */
public class ListChannelFragment extends BaseFragment {
    /**
     * The adapter displays this list directly, so it must never be replaced, only cleared and
     * refilled.
     */
    private final List<File> files = new ArrayList<>();
    /**
     * File equality compares paths, so a selection survives getData rebuilding the File objects
     * for the same paths.
     */
    private final Set<File> selected = new HashSet<>();
    private ArrayAdapter<File> adapter;

    public static ListChannelFragment newInstance() {
        return new ListChannelFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_channel;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        ListView lvChannel = rootView.findViewById(R.id.lvChannel);
        adapter = new ArrayAdapter<File>(context, R.layout.row_list_channel, R.id.tvName, files) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                File file = getItem(position);
                ((TextView) view.findViewById(R.id.tvName)).setText(playlistName(file));
                // Rows are reused, so each getView sets the activated state both on and off.
                view.setActivated(selected.contains(file));
                return view;
            }
        };
        lvChannel.setAdapter(adapter);
        lvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (((ListChannelActivity) getActivity()).isSelectMode()) {
                    // remove returns false when the file was not selected, so one call toggles the
                    // selection.
                    if (!selected.remove(file)) {
                        selected.add(file);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(context, StreamActivity.class);
                    // name is the file name without .m3u, and path is absolute, as StreamFragment
                    // reads from "path".
                    intent.putExtra("name", playlistName(file));
                    intent.putExtra("path", file.getAbsolutePath());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private static String playlistName(File file) {
        // The pattern is anchored at the end and replaces only once: "a.m3u" becomes "a",
        // "a.m3u.m3u" becomes "a.m3u", and a name without the suffix is unchanged.
        return file.getName().replaceFirst("\\.m3u$", "");
    }

    /** Reloads the playlists of the Stream folder. */
    public void getData() {
        files.clear();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty.
        File[] list = DownloadTask.getStreamFolder(context).listFiles();
        if (list != null) {
            // File sorts by pathname, which puts playlists in name order.
            Arrays.sort(list);
            files.addAll(Arrays.asList(list));
        }
        adapter.notifyDataSetChanged();
    }

    /** Shows a file the user picked, in place of a listed one of the same name. */
    public void getDataUser(File file) {
        // Removes every entry with the same file name, whatever its folder, then appends the
        // picked file at the end, unsorted.
        for (Iterator<File> it = files.iterator(); it.hasNext(); ) {
            if (it.next().getName().equals(file.getName())) {
                it.remove();
            }
        }
        files.add(file);
        adapter.notifyDataSetChanged();
    }

    /** Asks for a playlist address and downloads it into the Stream folder. */
    public void showDialogInputLink() {
        final EditText edtLink = new EditText(context);
        edtLink.setHint(R.string.channel_link_hint);
        new MaterialDialog.Builder(context)
                .customView(edtLink, false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        String link = edtLink.getText().toString().trim();
                        // The name is the text after the last slash, so a/b/tv.m3u gives tv.m3u
                        // and a link without a slash gives the whole link. A link ending in a
                        // slash gives "", which is replaced by "playlist".
                        String name = link.substring(link.lastIndexOf('/') + 1);
                        // The task shows its progress dialog over the host activity and reloads
                        // the folder on success.
                        new DownloadTask(getActivity(), new OnDownloadFile() {
                            @Override
                            public void onDownloadError() {
                                Toast.makeText(context, R.string.channel_download_error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onDownloadSuccess(File file) {
                                getData();
                            }
                        }, true).execute(link, name.isEmpty() ? "playlist" : name);
                    }
                })
                .show();
    }

    /** Deletes the selected playlists. */
    public void deleteSelected() {
        // Delete results are ignored. The reload that follows shows whatever is still on disk,
        // unselected.
        for (File file : selected) {
            file.delete();
        }
        refreshData();
    }

    /** Clears the selection and reloads. */
    public void refreshData() {
        // Cleared before reloading, so the reloaded rows draw unselected.
        selected.clear();
        getData();
    }
}
