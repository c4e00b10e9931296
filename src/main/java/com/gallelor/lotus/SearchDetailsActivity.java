/*
 * Shows search results for a keyword in two tabs, movies and TV shows, each backed by a
 * SearchDetailsFragment that the activity places in R.id.container. initView reads the keyword
 * from the intent, fills the search box and opens the movies tab. Later searches from the keyboard
 * go through search(). It stores the keyword in history and passes it to whichever fragments
 * registered through setMoviesListener or setTvshowListener. dispatchKeyEvent adds D-pad moves
 * between the tab labels, the back icon and the current fragment's grid.
 */
package com.gallelor.lotus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.callback.SearchListener;
import com.gallelor.lotus.database.SearchHistoryDatabase;
import com.gallelor.lotus.utils.AppUtils;
import com.gallelor.lotus.utils.SettingsStore;
import com.gallelor.lotus.widget.EditTextNotifyKeyboard;

public class SearchDetailsActivity extends BaseActivity {
    /**
     * Static, so its value outlives this activity and is seen by any later instance. selectTab
     * copies it into each new fragment's arguments, so a tab opened after a search starts with the
     * newest keyword.
     */
    public static String keyword = "";

    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.edtSearchName)
    EditTextNotifyKeyboard edtKeySearch;
    @BindView(R.id.tvMovies)
    TextView tvMovies;
    @BindView(R.id.tvTvshow)
    TextView tvTvshow;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * The fragment last added, replaced or shown; dispatchKeyEvent uses it to move D-pad focus
     * into its grid.
     */
    private Fragment currentFragment;
    /**
     * Each listener is set by the tab fragment of the matching type when that fragment loads its
     * data, and stays null until that tab has been opened.
     */
    private SearchListener tvshowListener;
    private SearchListener moviesListener;

    private SettingsStore store;

    /**
     * Shared by both tab labels; the clicked view's id picks the tab.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectTab(v.getId());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The "key" extra becomes the keyword before any tab is created, since selectTab below
        // reads it.
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("key");
        }
        edtKeySearch.setText(keyword);

        // Hides the soft keyboard when the edit text reports a back press.
        edtKeySearch.setKeyboardBackListener(new EditTextNotifyKeyboard.KeyboardBackListener() {
            @Override
            public void onKeyboardBack() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtKeySearch.getWindowToken(), 0);
            }
        });


        edtKeySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action runs a search, but true is returned for every action, so
                // each action counts as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();

                }

                return true;
            }
        });

        tvMovies.setOnClickListener(tabClickListener);
        tvTvshow.setOnClickListener(tabClickListener);

        // Opens the movies tab on start, which builds its fragment with the keyword just read.
        selectTab(R.id.tvMovies);

        edtKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text; the update is skipped
                // when the field is unset.
                if (imgClear != null) {
                    if (s.length() > 0) {
                        imgClear.setVisibility(View.VISIBLE);

                    } else {
                        imgClear.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {
        store = new SettingsStore(getApplicationContext());

    }

    @OnClick(R.id.imgBack)
    void backSearchDetails() {
        onBackPressed();
    }

    /**
     * In landscape each switch replaces the container's fragment. Otherwise fragments are kept per
     * tag: the first visit adds one, and a later visit shows the existing fragment for that tag
     * and hides the rest, leaving nextFragment unused. Only adding or replacing puts an entry on
     * the back stack.
     */
    @SuppressLint("RestrictedApi")
    public void switchFragment(Fragment nextFragment, String tag) {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();

        if (AppUtils.isLandscapeMode(getApplicationContext())) {
            fragmentTransaction.replace(R.id.container, nextFragment, tag);
            fragmentTransaction.addToBackStack(tag);
            currentFragment = nextFragment;
            fragmentTransaction.commit();
        } else {

            // Example in portrait: the first tap on TV shows finds no "s_tvshow" fragment and adds
            // one. Tapping movies then finds "s_movies" and shows it while the TV shows fragment
            // is hidden.
            Fragment checkFragment = fm.findFragmentByTag(tag);
            if (checkFragment == null) {
                fragmentTransaction.add(R.id.container, nextFragment, tag);
                fragmentTransaction.addToBackStack(tag);
                currentFragment = nextFragment;
                fragmentTransaction.commit();
            } else {
                // Every fragment except the one found by tag is hidden. Only the tagged
                // one becomes currentFragment.
                for (int i = 0; i < fm.getFragments().size(); i++) {
                    Fragment fragment = fm.getFragments().get(i);
                    if (fragment != null) {

                        if (fragment != fm.findFragmentByTag(tag))
                            fragmentTransaction.hide(fragment);
                        else {
                            currentFragment = checkFragment;
                            fragmentTransaction.show(checkFragment);
                            fragmentTransaction.commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new fragment on each call with the keyword and a type of 0 for movies or 1 for TV
     * shows. It colours the selected label white and hands the fragment to switchFragment under
     * "s_movies" or "s_tvshow". Any other id does nothing.
     */
    private void selectTab(int resId) {

        Fragment fragment = SearchDetailsFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("key", keyword);

        if (resId == R.id.tvMovies) {
            tvMovies.setTextColor(getResources().getColor(R.color.white));
            tvTvshow.setTextColor(getResources().getColor(R.color.text_color));
            bundle.putInt("type", 0);
            fragment.setArguments(bundle);
            switchFragment(fragment, "s_movies");
        } else if (resId == R.id.tvTvshow) {
            tvMovies.setTextColor(getResources().getColor(R.color.text_color));
            tvTvshow.setTextColor(getResources().getColor(R.color.white));
            bundle.putInt("type", 1);
            fragment.setArguments(bundle);
            switchFragment(fragment, "s_tvshow");
        }
    }

    @OnClick(R.id.imgClear)
    void clearText() {
        if (edtKeySearch != null) {
            // Emptying the box also hides the clear icon through the text watcher in initView.
            edtKeySearch.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of popping the fragment back stack, so both the
        // back icon and the back key close the screen.
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        //noinspection ConstantConditions
        inputMethodManager.hideSoftInputFromWindow(edtKeySearch.getWindowToken(), 0);
    }

    /**
     * Empty input is not written to history; the database is opened and closed for each saved
     * keyword.
     */
    private void saveKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            SearchHistoryDatabase database = new SearchHistoryDatabase(getApplicationContext());
            database.addKeyword(keyword);
            database.close();
        }
    }

    /**
     * The keyword is saved and copied into the static field before the empty check, so an empty
     * box clears keyword for later tabs without running a search. A non-empty one drops focus,
     * hides the keyboard and restarts each registered tab: the movies listener gets onSearchMovies
     * and the TV shows listener gets onSearchTvshow.
     */
    private void search() {
        String key = edtKeySearch.getText().toString();
        saveKeyword(key);
        keyword = key;
        if (!TextUtils.isEmpty(keyword)) {
            edtKeySearch.clearFocus();
            hideKeyboard();
            if (moviesListener != null) {
                moviesListener.onSearchMovies(keyword);
            }
            if (tvshowListener != null) {
                tvshowListener.onSearchTvshow(keyword);
            }
        }
    }

    /**
     * Called by the movies tab fragment from its loadData; a later call replaces the earlier
     * listener.
     */
    public void setMoviesListener(SearchListener moviesListener) {
        this.moviesListener = moviesListener;
    }

    public void setTvshowListener(SearchListener tvshowListener) {
        this.tvshowListener = tvshowListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // search() runs once for each ENTER key press, on its release, and the event still
        // reaches super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            search();
        }


        // D-pad up from either tab label moves focus to the back icon. D-pad down from a label
        // moves it into the current fragment's grid, unless the grid already has focus. Both cases
        // consume the key so super never sees it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                    && (tvMovies.isFocused() || tvTvshow.isFocused())) {
                imgBack.requestFocus();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                    && currentFragment instanceof SearchDetailsFragment
                    && !((SearchDetailsFragment) currentFragment).isGridFocused()
                    && (tvTvshow.isFocused() || tvMovies.isFocused())) {
                ((SearchDetailsFragment) currentFragment).focusGrid();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
