/*
 * Fetches a JSON array from the configured channel-network URL on an IO thread and shows each
 * entry's name in a ListView. Names and links are kept in two parallel lists, so a tap at position
 * p hands links[p] and names[p] to DownloadTask. A successful download closes the screen. Any
 * failure while fetching or parsing shows the same error toast.
 */
package com.gallelor.lotus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.model.stream.DownloadTask;
import com.gallelor.lotus.model.stream.OnDownloadFile;
import com.gallelor.lotus.preferences.AppPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the playlists the network offers; a tap downloads one into the Stream folder and returns
 * to the channel lists.
 */
public class ChannelNetworkActivity extends BaseActivity {
    private final List<String> names = new ArrayList<>();
    private final List<String> links = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Disposable request;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_network;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lvNetwork = findViewById(R.id.lvNetwork);
        // The adapter is backed by the names list itself, so adding to names and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new ArrayAdapter<>(this, R.layout.row_list_channel, R.id.tvName, names);
        lvNetwork.setAdapter(adapter);
        lvNetwork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap starts a new download. An error only shows a toast and leaves the list
                // open for another pick.
                new DownloadTask(ChannelNetworkActivity.this, new OnDownloadFile() {
                    @Override
                    public void onDownloadError() {
                        Toast.makeText(getApplicationContext(), R.string.channel_download_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        finish();
                    }
                }, true).execute(links.get(position), names.get(position));
            }
        });
    }

    @Override
    public void loadData() {
        // fromCallable turns any exception thrown inside, from the network or from parsing, into
        // the error callback below.
        request = Observable.fromCallable(() -> {
            // try-with-resources closes the stream even when reading or parsing throws.
            try (InputStream in = new URL(AppPreferences.getInstance().getChannelNetworkUrl()).openStream()) {
                // The "\\A" delimiter makes Scanner return the whole stream as one token. An empty
                // body makes next() throw, and a top level that is not an array makes
                // getAsJsonArray throw; both end in the error toast.
                return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonArray();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonArray>() {
                    @Override
                    public void accept(JsonArray list) {
                        // Runs on the main thread because of observeOn. Both keys are read from
                        // each entry so the lists grow in step: [{name:A,url:u1},{name:B,url:u2}]
                        // gives names [A,B] and links [u1,u2].
                        for (JsonElement item : list) {
                            names.add(item.getAsJsonObject().get("name").getAsString());
                            links.add(item.getAsJsonObject().get("url").getAsString());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(getApplicationContext(), R.string.channel_download_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a fetch still in flight, so its callbacks cannot touch the adapter after
        // the screen is gone.
        request.dispose();
        super.onDestroy();
    }
}
