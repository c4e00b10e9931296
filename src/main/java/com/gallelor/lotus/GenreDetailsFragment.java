/*
 * Shows a grid of genre items loaded page by page from TraktApi.getMoviesByGenre, with an optional
 * year filter. initView wires the grid, endless scrolling and pull-to-refresh. loadData reads the
 * type and genre_id arguments, requests page 1 and registers the fragment with
 * GenreDetailsPagerActivity as the year listener for its type. Each load goes through loadMovies,
 * and its result reaches successHandler or errorHandler on the main thread; these share page,
 * hasMore and the movies list with the scroll and refresh callbacks. A year change or a refresh
 * clears the list and resets page to 1 before loading again.
 */
package com.gallelor.lotus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ctrlplusz.anytextview.AnyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.gallelor.lotus.adapter.MovieGridAdapter;
import com.gallelor.lotus.base.BaseFragment;
import com.gallelor.lotus.callback.MovieGridCallback;
import com.gallelor.lotus.listener.EndlessScrollListener;
import com.gallelor.lotus.model.Movies;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GenreDetailsFragment extends BaseFragment implements MovieGridCallback {

    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * The layout id is spelled tvEmty; this text is shown instead of the grid when the first page
     * comes back empty.
     */
    @BindView(R.id.tvEmty)
    AnyTextView tvEmpty;

    /**
     * Footer indicator shown while a further page loads; it is checked for null before each use.
     */
    @BindView(R.id.prLoadingMore)
    View vLoadmore;

    private int genreId;
    /**
     * Read from arguments; 1 registers the fragment as the TV-show listener in loadData, and the
     * value is also sent to the API and to the detail screen.
     */
    private int type;

    /**
     * Holds the request from the latest loadMovies call and is disposed in onDestroyView.
     */
    private io.reactivex.disposables.Disposable subscription;
    private MovieGridAdapter adapter;
    private ArrayList<Movies> movies;

    private RequestManager glideManager;
    /**
     * 1-based page number sent with the request: raised on scroll, lowered on failure, and reset
     * to 1 on refresh or year change.
     */
    private int page = 1;
    /**
     * Becomes true after each append and false on refresh; scrolling only requests another page
     * while it is true.
     */
    private boolean hasMore = false;
    /**
     * Empty until a year is picked in the filter dialog, and passed as is to the request.
     */
    private String year = "";

    /**
     * Without arguments, type and genreId keep their current values, which are 0 on a fresh
     * instance.
     */
    private void readArguments() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            genreId = getArguments().getInt("genre_id", 0);
        }
    }

    public static GenreDetailsFragment newInstance() {
        return new GenreDetailsFragment();
    }

    /**
     * Called by GenreDetailsPagerActivity with the chosen year. Clearing and notifying before the
     * reload keeps rows of the old year off the grid while page 1 loads.
     */
    @Override
    public void onYearChanged(String year) {
        this.year = year;
        movies.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadMovies();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_category;
    }

    @Override
    public void initView(Bundle state, View rootView) {
        // glideManager and movies are created once per fragment instance, so a rebuilt view reuses
        // the list that was already loaded.
        if (glideManager == null) {
            glideManager = Glide.with(this);
        }
        if (movies == null) {
            movies = new ArrayList<>();
        }
        int numColumns = AppUtils.getColumnCount(context);
        int sizeItem = AppUtils.getItemWidth(context, numColumns);
        gridView.setNumColumns(numColumns);
        // The adapter reads the shared movies list directly, so every later add or clear must be
        // followed by notifyDataSetChanged.
        adapter = new MovieGridAdapter(movies, context, glideManager,
                1);
        adapter.setItemWidth(sizeItem);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openDetail(movies.get(i));
            }
        });
        gridView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                if (hasMore) {
                    if (vLoadmore != null) {
                        vLoadmore.setVisibility(View.VISIBLE);
                    }
                    GenreDetailsFragment.this.page++;
                    loadMovies();
                }
                return true;
            }
        });
        // Refresh also drops hasMore, so scroll events cannot request page 2 before page 1
        // returns.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                movies.clear();
                page = 1;
                hasMore = false;
                adapter.notifyDataSetChanged();
                loadMovies();
            }
        });

    }

    /**
     * Picks the detail activity by orientation; both activities get the same extras, including
     * this fragment's type.
     */
    private void openDetail(Movies movie) {
        if (movie != null) {
            Intent intent = null;
            if (AppUtils.isLandscapeMode(context)) {
                intent = new Intent(context, DetailActivityLand.class);
            } else {
                intent = new Intent(context, DetailActivityMobile.class);
            }
            intent.putExtra("id", movie.getId());
            intent.putExtra("title", movie.getTitle());
            intent.putExtra("year", movie.getYear());
            intent.putExtra("type", type);
            intent.putExtra("thumb", movie.getPoster_path());
            intent.putExtra("cover", movie.getBackdrop_path());

            startActivity(intent);
        }
    }

    @Override
    public void loadData(Bundle state) {
        readArguments();
        loadMovies();
        // Registering only for its own type means a year choice reaches this fragment only when
        // the activity's type matches. The cast throws ClassCastException under any other host.
        if (type == 1) {
            ((GenreDetailsPagerActivity) getActivity()).setTvShowListener(this);
        } else {
            ((GenreDetailsPagerActivity) getActivity()).setMoviesListener(this);
        }
    }


    private io.reactivex.functions.Consumer<Throwable> errorHandler = new io.reactivex.functions.Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // The failed page is asked for again by the next load, and the indicators stop.
            if (page > 1) {
                // Page 1 is never lowered; for example, a failure on page 3 sets page to 2, so the
                // next scroll asks for 3 again.
                page--;
            }
            if (vLoadmore != null) {
                vLoadmore.setVisibility(View.GONE);
            }
            refreshLayout.setRefreshing(false);
            loading.setVisibility(View.GONE);
            Toast.makeText(context, R.string.list_load_error, Toast.LENGTH_SHORT).show();
        }
    };

    /*
     * handles the success raised for obtaining a list of movies
     * */
    private io.reactivex.functions.Consumer<JsonElement> successHandler = new io.reactivex.functions.Consumer<JsonElement>() {
        @Override
        public void accept(JsonElement result) throws Exception {
            Gson gson = new Gson();

            try {
                Type listType = new TypeToken<ArrayList<Movies>>() {
                }.getType();
                // Reads the results array of the response into a list of Movies. A missing key
                // gives null, and any parse or cast failure is caught below and only printed.
                ArrayList<Movies> list = gson.fromJson(result.getAsJsonObject().get("results"), listType);

                // An empty first page shows the empty text and hides the grid. An empty later page
                // goes to appendMovies, which adds nothing but still stops the indicators.
                if (page == 1 && (list == null || list.size() == 0)) {
                    try {
                        gridView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.setRefreshing(false);
                        loading.setVisibility(View.GONE);
                    } catch (NullPointerException ex) {

                    }
                } else {
                    // Any non-empty or later page hides the empty text again, for example after a
                    // year change that had shown it.
                    tvEmpty.setVisibility(View.GONE);
                    appendMovies(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * on destroy view. در این جا اشتراک به مشاهده خاتمه پیدا می کند
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing keeps a pending response from reaching the handlers after the views are gone.
        if ((subscription != null) && (!subscription.isDisposed())) {
            subscription.dispose();
            subscription = null;
        }
    }


    public void loadMovies() {
        // Each call replaces subscription, so only the latest request is held. A first page starts
        // over, so the request before it is dropped and cannot add its page to the cleared list.
        if (page == 1 && subscription != null) {
            subscription.dispose();
        }
        subscription = TraktApi.getMoviesByGenre(String.valueOf(genreId), page, year, type)

                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(successHandler, errorHandler);
    }

    /**
     * Append movies to arraylist movies.
     */
    public void appendMovies(ArrayList<Movies> moviesDiscover) {
        // The grid may have been hidden by an empty first page, so it is shown again before rows
        // are added.
        if (gridView != null){
            gridView.setVisibility(View.VISIBLE);
        }
        movies.addAll(moviesDiscover);
        adapter.notifyDataSetChanged();
        // Any successful append, even an empty one, lets the next scroll request a further page.
        hasMore = true;
        if (vLoadmore != null) {
            vLoadmore.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
        loading.setVisibility(View.GONE);
    }

    /**
     * Callback contract with one method that receives a selected position.
     */
    public interface PositionListener {
        void onPositionSelected(int position);
    }


}
