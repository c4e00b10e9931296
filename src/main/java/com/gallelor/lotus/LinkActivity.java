/*
 * Collects the playable links for one title from every configured provider and hands the chosen
 * link on to a player. initView reads the title from the extras and binds the list. loadData
 * starts one background request per provider, and each answer reaches addLinks on the main thread,
 * which appends the links, starts a check on each http link and counts the provider off. A tap
 * goes to openLink, which picks one of four routes by the link's form and provider. The routes
 * that resolve later end in handleLink through the callback classes, which read and write
 * loadingDialog, fetchVideoTask, configProviders and referer directly.
 */
package com.gallelor.lotus;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.listener.LinkListener;
import com.gallelor.lotus.model.ConfigProvider;
import com.gallelor.lotus.model.Video;
import com.gallelor.lotus.player_provider.PlayerProvider;
import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.task.FetchVideoTask;
import com.gallelor.lotus.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks each link provider of the app's config for links to the title in its extras and lists
 * them. A tapped link is resolved as its kind says, then handed to the external player through
 * PlayerProvider, or, without the player, to the dialog that plays it otherwise or gets the player.
 */
public class LinkActivity extends BaseActivity {
    /**
     * Every route in openLink passes this action, and handleLink compares the action it gets
     * against it to set the dialog's isPlay flag.
     */
    private static final String ACTION_PLAY = Intent.ACTION_VIEW;
    /**
     * Captures the double-quoted src value of the first source tag, e.g. <source type="video/mp4"
     * src="a.mp4"> gives "a.mp4"; a single-quoted src does not match.
     */
    private static final Pattern PAGE_SOURCE = Pattern.compile("<source[^>]+src=\"([^\"]+)\"");

    @BindView(R.id.rcLink)
    ListView rcLink;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSubName)
    TextView tvSubName;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;

    /**
     * Package-private so the callback classes can dismiss the most recent dialog that showLoading
     * opened.
     */
    MaterialDialog loadingDialog;
    FetchVideoTask fetchVideoTask;
    List<ConfigProvider> configProviders;
    /**
     * Set by openLink from the tapped link's provider, overwritten by LinkStreamCallback for
     * upstream links, and written into the player row by handleLink.
     */
    String referer;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Holds every Rx subscription so that onDestroy can dispose them all at once and no answer
     * reaches this activity's views afterwards.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * The adapter wraps this same list, so every change to it must be followed by
     * notifyDataSetChanged on the main thread.
     */
    private final ArrayList<Video> videos = new ArrayList<>();
    private ArrayAdapter<Video> linkAdapter;
    /**
     * Number of providers that have not answered yet; the progress bar is hidden when it reaches
     * zero.
     */
    private int pendingProviders;

    private int id;
    private int type;
    private int seasonPos;
    private int episodePos;
    private int seasonTotal;
    private int episodeTotal;
    private long episodeId;
    private String title;
    private String year;
    private String imdbId;
    private String thumb;
    private String cover;

    @Override
    public int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras fall back to 0 or null.
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        seasonPos = intent.getIntExtra("seasonPos", 0);
        episodePos = intent.getIntExtra("episodePos", 0);
        seasonTotal = intent.getIntExtra("season_total", 0);
        episodeTotal = intent.getIntExtra("episode_total", 0);
        episodeId = intent.getLongExtra("episodeId", 0);
        title = intent.getStringExtra("title");
        year = intent.getStringExtra("year");
        imdbId = intent.getStringExtra("imdbid");
        thumb = intent.getStringExtra("thumb");
        cover = intent.getStringExtra("cover");

        tvName.setText(title);
        // Type 1 is shown with a season and episode subtitle; any other type shows the year.
        tvSubName.setText(type == 1 ? getString(R.string.season_episode, seasonPos, episodePos) : year);
        // The adapter is built over videos itself, so a row position is also an index into videos.
        linkAdapter = new ArrayAdapter<Video>(this, R.layout.item_link, videos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The default view is item_link's TextView with the item's toString text, which is
                // then replaced by the host.
                TextView row = (TextView) super.getView(position, convertView, parent);
                Video video = getItem(position);
                row.setText(video.getHost());
                // A link shows dimmed until it has answered.
                row.setAlpha(video.isAlive() ? 1f : 0.5f);
                return row;
            }
        };
        rcLink.setAdapter(linkAdapter);
        rcLink.setOnItemClickListener((parent, view, position, rowId) -> openLink(videos.get(position)));
    }

    @Override
    public void loadData() {
        Gson gson = new Gson();
        // The config string is parsed as a JSON object, and its link_providers array is mapped to
        // ConfigProvider objects.
        JsonObject config = gson.fromJson(AppUtils.getConfig(this), JsonObject.class);
        configProviders = gson.fromJson(config.get("link_providers"), new TypeToken<List<ConfigProvider>>() {
        }.getType());
        // Example: id 42, type 1, season 2, episode 5 gives "?id=42&season=2&episode=5"; a movie
        // with id 42 gives "?id=42".
        String query = "?id=" + id + (type == 1 ? "&season=" + seasonPos + "&episode=" + episodePos : "");
        // Set before any request starts, so each answer, whether success or error, counts down
        // once. With three providers, the bar hides after the third answer.
        pendingProviders = configProviders.size();
        for (ConfigProvider provider : configProviders) {
            String url = AppPreferences.getInstance().getConfigBaseUrl() + provider.getUrl() + query;
            // fetch blocks on an io thread and the result is delivered on the main thread. An
            // error is delivered as a null body, so a failed provider still counts as answered.
            requests.add(Observable.fromCallable(() -> fetch(url))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(body -> addLinks(provider, body), throwable -> addLinks(provider, null)));
        }
    }

    /**
     * A null body marks a failed provider: no links are added, but the count text and the
     * countdown still run.
     */
    private void addLinks(ConfigProvider provider, String body) {
        if (body != null) {
            JsonObject answer = new Gson().fromJson(body, JsonObject.class);
            for (JsonElement element : answer.getAsJsonArray("links")) {
                Video video = new Gson().fromJson(element, Video.class);
                // The provider name lets openLink find the referer and pick the upstream route
                // later.
                video.setProvider(provider.getName());
                videos.add(video);
                checkLink(video);
            }
            // Rows are redrawn once per provider, after all of its links have been added.
            linkAdapter.notifyDataSetChanged();
        }
        tvCount.setText(getString(R.string.link_count, videos.size()));
        // Hides the progress bar once every provider has answered.
        if (--pendingProviders <= 0) {
            loading.setVisibility(View.GONE);
        }
    }

    /** Asks the link's address whether it answers; LinkCheckCallback then refreshes its row. */
    private void checkLink(Video video) {
        // Only http and https links are checked; a link starting with "//" stays dimmed.
        if (video.getUrl().startsWith("http")) {
            // Runs on an io thread, and this chain has no observeOn, so LinkCheckCallback posts
            // its work to the UI thread. A non-2xx answer throws, and the empty error consumer
            // leaves the row dimmed.
            requests.add(Observable.fromCallable(() -> {
                try (Response response = client.newCall(new Request.Builder().url(video.getUrl()).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    return response.message();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new LinkCheckCallback(this, video), throwable -> {
            }));
        }
    }

    /**
     * Called on the UI thread by LinkCheckTask; the redraw shows the row at full alpha.
     */
    void updateVideo(Video video) {
        video.setAlive(true);
        linkAdapter.notifyDataSetChanged();
    }

    private void openLink(Video video) {
        // The referer is null when no configured provider matches the link's provider name.
        ConfigProvider provider = AppUtils.getConfigProvider(configProviders, video.getProvider());
        referer = provider != null ? provider.getReferer() : null;
        String url = video.getUrl();
        String cookie = video.getCookie();
        // The branches are checked in order, so a page-type link from the upstream provider goes
        // through FetchVideoTask and not through resolvePage.
        if (url.startsWith("//")) {
            // Called directly on the main thread with no loading dialog; PlayLinkCallback adds the
            // scheme and either fetches a get_video address or calls handleLink.
            new PlayLinkCallback(this, ACTION_PLAY, cookie).onLinkPlay(url, null);
        } else if ("upstream".equals(video.getProvider())) {
            // The dialog opens before the task starts, and LinkStreamCallback closes it when the
            // task answers.
            showLoading();
            fetchVideoTask = new FetchVideoTask();
            fetchVideoTask.setCallback(new LinkStreamCallback(this, ACTION_PLAY, cookie));
            fetchVideoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else if ("page".equals(video.getType())) {
            showLoading();
            // resolvePage answers on OkHttp's thread, and LinkCallback moves the result to the UI
            // thread.
            resolvePage(url, new LinkCallback(this, ACTION_PLAY, cookie));
        } else {
            // Any other link is used as the play address as it stands.
            handleLink(url, ACTION_PLAY, cookie);
        }
    }

    /**
     * Each call creates a new dialog and replaces the field, so the callbacks only see the latest
     * one.
     */
    private void showLoading() {
        loadingDialog = new MaterialDialog.Builder(this).content(R.string.loading).show();
    }

    /** Finds the video address on a page link's page; answers off the main thread. */
    private void resolvePage(String url, LinkListener listener) {
        // The call is enqueued, so both listener methods run on OkHttp's callback thread, not on
        // the main thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx answer is matched against an empty string, so it ends in onFailure.
                // Only the first source tag is used.
                Matcher matcher = PAGE_SOURCE.matcher(response.isSuccessful() ? response.body().string() : "");
                response.close();
                if (matcher.find()) {
                    listener.onSuccess(matcher.group(1));
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * With the configured player installed, the title's details go into a PlayerProvider row and
     * the player is launched on that row. Otherwise the dialog asks whether to install the player
     * or play the link another way.
     */
    void handleLink(String url, String action, String cookie) {
        String playerPackage = AppPreferences.getInstance().getPlayerPackageName();
        if (AppUtils.isAppInstalled(playerPackage, this)) {
            ContentValues values = new ContentValues();
            values.put("movieID", id);
            values.put("urlPlay", url);
            values.put("name", title);
            values.put("year", year);
            values.put("cover", cover);
            values.put("thumbnail", thumb);
            values.put("type", type);
            values.put("imdbId", imdbId);
            values.put("episode_id", episodeId);
            values.put("currentSeason", seasonPos);
            values.put("count_season", seasonTotal);
            values.put("currentEpisode", episodePos);
            values.put("count_episode", episodeTotal);
            values.put("cookie", cookie);
            values.put("referer", referer);
            // The player finds every value, including cookie and referer, through the Uri this
            // insert returns.
            Uri row = getContentResolver().insert(PlayerProvider.CONTENT_URI, values);
            Intent intent = new Intent(action);
            intent.setPackage(playerPackage);
            intent.setData(row);
            // Without the read grant, the player could not query the row behind the Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            // The positive button installs the player and the negative button plays the link;
            // LinkDialogCallback gets isPlay from comparing the action with ACTION_PLAY.
            new MaterialDialog.Builder(this).title(R.string.player_title).content(R.string.player_content)
                    .positiveText(R.string.player_install).negativeText(R.string.player_play)
                    .callback(new LinkDialogCallback(this, ACTION_PLAY.equals(action), url, cookie))
                    .show();
        }
    }

    void playUrl(String url, String cookie) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        if (!TextUtils.isEmpty(cookie)) {
            intent.putExtra("headers", new String[]{"Cookie", cookie});
        }
        startActivity(intent);
    }

    /** Downloads the player from the config's download address, then asks to install it. */
    void downloadPlayer(String driverId) {
        JsonObject config = new Gson().fromJson(AppUtils.getConfig(this), JsonObject.class);
        // Address = config base URL + the config's player_download path + driverId.
        String url = AppPreferences.getInstance().getConfigBaseUrl() + config.get("player_download").getAsString() + driverId;
        // The file sits in the cache directory and is overwritten on each download.
        File file = new File(getCacheDir(), "player.apk");
        requests.add(Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                 InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                // The status is checked after the streams are opened; on an error nothing is
                // copied and the error consumer shows the toast.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                AppUtils.copy(in, out);
                return file;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apk -> {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            // getUriForFile needs this authority and the cache path to match a FileProvider
            // declared in the manifest.
            intent.setData(FileProvider.getUriForFile(getApplicationContext(), "com.gallelor.lotus.fileprovider", apk));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }, throwable -> Toast.makeText(getApplicationContext(), R.string.link_error, Toast.LENGTH_SHORT).show()));
    }

    /**
     * Blocking call that must run off the main thread; a non-2xx answer throws, so the caller sees
     * it as an error.
     */
    private String fetch(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending answers from reaching the views before the activity is torn
        // down.
        requests.dispose();
        super.onDestroy();
    }
}
