/*
 * Runs a search screen where typing fetches movie suggestions, a grid shows saved keywords, and
 * submitting opens SearchDetailsActivity. Each text change clears the shared suggestions list and
 * starts a new Trakt search whose results are appended on the main thread. disposable holds the
 * in-flight request, so a newer request or onDestroy cancels it. Picking a suggestion opens a
 * detail screen chosen by device type, while submitting or picking a history keyword first stores
 * it in SearchHistoryDatabase. A global layout listener tracks the keyboard so back hides it
 * first. A counter in SettingsStore, advanced on each back press that leaves, decides when ads
 * load and when an exit ad replaces finishing.
 */
package com.gallelor.lotus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.d.e0;
import b.c.d.k0;
import b.c.d.l0;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.gallelor.lotus.database.SearchHistoryDatabase;
import com.gallelor.lotus.adapter.MovieSuggestAdapter;
import com.gallelor.lotus.adapter.SearchHistoryAdapter;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.preferences.AppPreferences;
import com.gallelor.lotus.model.Movies;
import com.gallelor.lotus.widget.EditTextNotifyKeyboard;
import com.gallelor.lotus.widget.GridSpacingItemDecoration;
import com.gallelor.lotus.utils.AdConstants;
import com.gallelor.lotus.utils.AppUtils;
import com.gallelor.lotus.utils.SettingsStore;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.edtSearch)
    EditTextNotifyKeyboard edtSearch;

    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.lvSuggest)
    RecyclerView lvSuggest;
    @BindView(R.id.rcTrending)
    RecyclerView rcHistory;
    @BindView(R.id.vHistory)
    View vHistory;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    private l0 bannerView;
    private MovieSuggestAdapter suggestAdapter;
    /**
     * One list shared by the adapter, the suggestion click listener and fetchSuggestions. It is
     * cleared and refilled in place and only assigned once, so the adapter always points at the
     * same data.
     */
    private ArrayList<Movies> suggestions;
    private String keyword;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Set by the global layout listener and cleared by the keyboard back listener. While it is
     * true, onBackPressed only hides the keyboard.
     */
    private boolean keyboardVisible = false;
    /**
     * Preference key for the back-press counter. A value of 4 or more makes loadData prepare ads
     * and makes onBackPressed show the exit ad instead of finishing.
     */
    private String adsCountKey = "config_count_show_ads";
    private SettingsStore appPreferences;
    private boolean adsLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        checkSearchConfig();
        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }
        suggestAdapter = new MovieSuggestAdapter(suggestions, new SuggestionClickListener() {
            @Override
            public void onMovieClick(int position) {
                // The size check skips a click whose position no longer exists because a text
                // change cleared the list in the meantime.
                if (suggestions != null && suggestions.size() > position) {
                    // keyword takes the picked title, but the detail screen receives the Movies
                    // item itself through openMovieDetail.
                    keyword = suggestions.get(position).getTitle();
                    hideKeyboard();
                    openMovieDetail(suggestions.get(position));
                    // Hides the suggestions and moves focus to the clear button while leaving the
                    // typed text in place.
                    lvSuggest.setVisibility(View.GONE);
                    imgClear.requestFocus();
                }
            }
        });
        lvSuggest.setAdapter(suggestAdapter);
        lvSuggest.setLayoutManager(new LinearLayoutManager(this));
        lvSuggest.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_grid), 3));
        lvSuggest.setHasFixedSize(true);

        // Three columns, matching the span count given to its spacing decoration.
        rcHistory.setLayoutManager(new GridLayoutManager(this, 3));
        rcHistory.addItemDecoration(new GridSpacingItemDecoration(getResources().
                getDimensionPixelSize(R.dimen.space_grid), 3));
        rcHistory.setHasFixedSize(false);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                // Example: a root height of 2000 px with r.bottom at 1200 gives a keypad height of
                // 800, above 2000 × 0.15 = 300, so the keyboard counts as open. With r.bottom at
                // 1900 the keypad height is 100, so it counts as closed.
                int screenHeight = contentView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                double keypadHeight = screenHeight - r.bottom;

                // 0.15 ratio is perhaps enough to determine keypad height.
                if (keypadHeight > screenHeight * 0.15) {
                    // keyboard is opened
                    keyboardVisible = true;
                } else {
                    // keyboard is closed
                    keyboardVisible = false;
                }
            }
        });
        setupListeners();
        // On TV devices the history grid never gets an adapter.
        if (!AppUtils.isTvDevice(getApplicationContext())) {
            loadSearchHistory();
        }
        showKeyboard();

    }

    @Override
    public void loadData() {
        appPreferences = new SettingsStore(getApplicationContext());
        setupBanner();
        // appPreferences must be created before this read and before onBackPressed uses it, which
        // is why it is built first in loadData.
        if (appPreferences.getInt(adsCountKey) >= 4) {
            initUnityAds();
            loadInterstitialAd();
        }
    }

    public void openSearchDetails() {
        Intent intent = new Intent(this, SearchDetailsActivity.class);
        // Sends the keyword field under "key", so callers must set keyword before calling this.
        intent.putExtra("key", keyword);
        startActivity(intent);
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.imgClear)
    void clearTextSearch() {
        if (edtSearch != null) {
            edtSearch.setText("");
            edtSearch.requestFocus();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any enter key event submits the current text, in addition to the IME search action; the
        // event still goes on to default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            search();
        }
        return super.dispatchKeyEvent(event);
    }

    public void showKeyboard() {
        // Focus goes to the search field first so the forced soft input is aimed at it.
        edtSearch.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onBackPressed() {
        // While the keyboard is open, back only hides it; the ad counter is touched only when the
        // screen is about to leave.
        if (keyboardVisible) {
            hideKeyboard();
        } else {
            // Example: a counter of 2 is stored as 3 and the activity finishes. A counter of 4 is
            // reset to 1 and showExitAd runs, which finishes at once only when neither ad branch
            // applies.
            int clickCount = appPreferences.getInt(adsCountKey);
            if (clickCount >= 4) {
                appPreferences.putInt(adsCountKey, 1);
                showExitAd();
            } else {
                appPreferences.putInt(adsCountKey, ++clickCount);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight suggestion request so its callback does not touch the adapter after
        // the activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bannerView != null) {
            // bannerView is set only on non-TV devices, hence the null check.
            k0.d(bannerView);
        }
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

    }

    public interface SuggestionClickListener {
        public void onMovieClick(int position);
    }

    public interface HistoryClickListener {
        public void onKeywordClick(int position);
    }

    /**
     * Calls handleConfigMismatch when the saved value is set but not contained in the config
     */
    private void checkSearchConfig() {
        String config = AppUtils.getConfig(getApplicationContext());
        // An empty saved value skips the check, so an unset value never counts as a mismatch.
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getSavedValue())) {
            if (!config.contains(AppPreferences.getInstance().getSavedValue())) {
                handleConfigMismatch();
            }
        }
    }

    /**
     * Load the last saved search keywords
     */
    private void loadSearchHistory() {
        SearchHistoryDatabase historyDatabase = new SearchHistoryDatabase(getApplicationContext());
        final ArrayList<String> keywords = historyDatabase.getKeywords(10);
        // The database is closed right after reading; only the returned list is kept for the click
        // listener.
        historyDatabase.close();
        // A null or empty result hides the whole history section instead of showing an empty grid.
        if (keywords != null && keywords.size() > 0) {
            SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(keywords, new HistoryClickListener() {
                @Override
                public void onKeywordClick(int position) {
                    keyword = keywords.get(position);
                    // Empty entries are skipped, so nothing is saved or opened for them.
                    if (!TextUtils.isEmpty(keyword)) {
                        saveKeyword(keyword);
                        hideKeyboard();
                        openSearchDetails();
                        // The field is cleared after the results screen is started; the text
                        // watcher then empties and hides the suggestions.
                        edtSearch.setText("");
                    }
                }
            });
            rcHistory.setAdapter(historyAdapter);
            vHistory.setVisibility(View.VISIBLE);
        } else {
            vHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Save keyword
     */
    private void saveKeyword(String keyword) {
        // Opens and closes a database connection for each save instead of holding one for the
        // activity's lifetime.
        SearchHistoryDatabase historyDatabase = new SearchHistoryDatabase(getApplicationContext());
        historyDatabase.addKeyword(keyword);
        historyDatabase.close();
    }

    /**
     * Open movie detail when click
     */
    private void openMovieDetail(Movies movie) {
        int type = 0;
        // type is 0 when the media type contains "movie" and 1 otherwise, so "movie" gives 0 and
        // "tv" gives 1. A null media type makes contains throw.
        if (!movie.getMedia_type().contains("movie")) {
            type = 1;
        }
        Intent intent = null;
        if (AppUtils.isTvDevice(getApplicationContext())) {
            intent = new Intent(getApplicationContext(), DetailActivityLand.class);
        } else {
            intent = new Intent(getApplicationContext(), DetailActivityMobile.class);
        }
        // Besides the id, title, year and type that NotificationActivity also sends, this passes
        // poster path, backdrop path and overview.
        intent.putExtra("id", movie.getId());
        intent.putExtra("title", movie.getTitle());
        intent.putExtra("year", movie.getYear());
        intent.putExtra("type", type);
        intent.putExtra("thumb", movie.getPoster_path());
        intent.putExtra("cover", movie.getBackdrop_path());
        intent.putExtra("info", movie.getOverview());
        startActivity(intent);
    }

    /**
     * Setup banner in the banner container
     */
    private void setupBanner() {
        //show banner
        boolean isTV = AppUtils.isTvDevice(getApplicationContext());
        // Only non-TV devices get a banner; on TV the container is just emptied and left without
        // children.
        if (!isTV) {
            bannerView = k0.c(this, e0.g);
            if (bannerContainer != null) {
                // The cast requires bannerContainer's parent layout params to be RelativeLayout
                // ones. The container is sized to full width and content height before the banner
                // goes in.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // Old children are removed before adding, so a repeated setup never stacks two
                // banners.
                bannerContainer.removeAllViews();
                if (bannerView != null) {
                    bannerContainer.addView(bannerView);
                }
            }
            if (bannerView != null) {
                // Every callback of this listener is empty, so banner events change nothing on
                // this screen.
                bannerView.setBannerListener(new b.c.d.v1.b_2() {
                    @Override
                    public void a(b.c.d.s1.c_2 error) {

                    }

                    @Override
                    public void f() {

                    }

                    @Override
                    public void h() {

                    }

                    @Override
                    public void o() {

                    }

                    @Override
                    public void p() {

                    }

                    @Override
                    public void q() {

                    }
                });
                k0.u(bannerView);
            }
        } else {
            if (bannerContainer != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                bannerContainer.removeAllViews();
            }
        }
    }

    /**
     * Show a Unity ad, else an interstitial, else finish when exiting
     */
    private void showExitAd() {

        // Three cases. A ready Unity placement is shown, and onUnityAdsFinish from initUnityAds
        // then finishes the activity. Otherwise, when k0.q() is true, k0.d0 gets the interstitial
        // placement, and the i() callback set in loadInterstitialAd is the one that calls finish.
        // Otherwise the activity finishes at once.
        if (UnityAds.isReady(AdConstants.UNITY_PLACEMENT_ID)) {
            UnityAds.show(SearchActivity.this);
        } else {
            if (k0.q()) {
                k0.d0(AdConstants.INTERSTITIAL_PLACEMENT);
            } else {
                finish();
            }
        }
    }

    /**
     * Load interstitial ads
     */
    private void loadInterstitialAd() {
        boolean isTV = AppUtils.isTvDevice(this);
        // Returns early on TV devices, so no listener is registered there.
        if (isTV) {
            return;
        }
        k0.N(new b.c.d.v1.o() {
            @Override
            public void b(b.c.d.s1.c_2 error) {

            }

            @Override
            public void c() {

            }

            @Override
            public void g(b.c.d.s1.c_2 error) {

            }

            @Override
            public void i() {
                finish();
            }

            @Override
            public void j() {

            }

            @Override
            public void m() {

            }

            @Override
            public void q() {

            }
        });
        k0.A();

    }

    /**
     * Init Unity Ads; the activity finishes when an ad has finished
     */
    private void initUnityAds() {

        // The "" default makes a missing preference count as empty, and an empty id falls back to
        // AdConstants.UNITY_GAME_ID.
        String unityId = appPreferences.getString(AdConstants.PREF_UNITY_GAME_ID, "");
        String gameid = TextUtils.isEmpty(unityId) ? AdConstants.UNITY_GAME_ID : unityId;
        UnityAds.initialize(SearchActivity.this, gameid, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                finish();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });
    }

    /**
     * Load suggestions for the key and append them to the list
     */
    private void fetchSuggestions(String key) {
        // disposable keeps only the subscription from the latest call, and the one before it is
        // dropped. Results are appended to suggestions, which the caller clears first.
        if (disposable != null) {
            disposable.dispose();
        }
        // subscribeOn runs the request on the io scheduler, and observeOn brings the result back
        // to the main thread where the list and adapter are changed.
        disposable = TraktApi.search(key)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull JsonElement response) throws Exception {
                                if (response != null) {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic
                                    // ArrayList<Movies> type, so Gson maps each element of the
                                    // "results" array to a Movies.
                                    Type listType = new TypeToken<ArrayList<Movies>>() {
                                    }.getType();
                                    ArrayList<Movies> movies = gson.fromJson(response.getAsJsonObject().get("results"), listType);
                                    suggestions.addAll(movies);
                                    suggestAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        , new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {
                            }
                        });
    }

    /**
     * Setup listener in views
     */
    private void setupListeners() {
        // Back from the keyboard hides it and resets keyboardVisible at once, without waiting for
        // the layout listener, so the next back press leaves the screen.
        edtSearch.setKeyboardBackListener(new EditTextNotifyKeyboard.KeyboardBackListener() {
            @Override
            public void onKeyboardBack() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                keyboardVisible = false;
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returns true for every action id, not only search, so the editor's default
                // action handling never runs.
                return true;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (imgClear != null) {
                    // While text remains, suggestions are fetched for it; an empty field clears
                    // and hides the list.
                    if (s.length() > 0) {
                        imgClear.setVisibility(View.VISIBLE);
                        lvSuggest.setVisibility(View.VISIBLE);
                        suggestions.clear();
                        suggestAdapter.notifyDataSetChanged();
                        fetchSuggestions(s.toString());
                    } else {
                        suggestions.clear();
                        suggestAdapter.notifyDataSetChanged();
                        imgClear.setVisibility(View.GONE);
                        lvSuggest.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Save the typed keyword and open the search results for it
     */
    private void search() {
        keyword = edtSearch.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            saveKeyword(keyword);
            hideKeyboard();
            // The field is cleared after keyword is read and before openSearchDetails. Clearing
            // fires onTextChanged with empty text, which empties and hides the suggestions.
            edtSearch.setText("");
            openSearchDetails();
        }
    }
}
