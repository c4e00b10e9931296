/*
 * Lists search results for one keyword and one type, 0 for movies and 1 for TV shows, in a paged
 * grid. The keyword and type come from its arguments. loadData registers the fragment with
 * SearchDetailsActivity as the listener for its type and fetches page one through TraktApi.search
 * on an io thread, parsing the "results" array on the main thread. Scrolling to the end asks for
 * the next page, while pull-to-refresh and new searches from the activity clear the list and start
 * again at page one.
 */
package com.gallelor.lotus;

import android.content.Context;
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.gallelor.lotus.adapter.MovieGridAdapter;
import com.gallelor.lotus.base.BaseFragment;
import com.gallelor.lotus.callback.SearchListener;
import com.gallelor.lotus.listener.EndlessScrollListener;
import com.gallelor.lotus.model.Movies;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SearchDetailsFragment extends BaseFragment implements SearchListener {
    @BindView(R.id.gridView)
    GridView grFilm;
    @BindView(R.id.prLoadingMore)
    View vLoadmore;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    ProgressBar loading;

    private Gson gson;
    /**
     * Next page to request, starting at 1; onLoadMore raises it and onLoadError lowers it after a
     * failed later page.
     */
    private int page = 1;
    private String keyword = "";
    private int currentType;
    /**
     * Becomes true once a non-empty page arrives and gates two things: while true, scrolling may
     * fetch more pages and loadData does not fetch. Every reset path sets it false before calling
     * loadData.
     */
    private boolean hasMore = false;
    private MovieGridAdapter adapter;
    private RequestManager glide;
    private Context context;
    /**
     * Backing list shared with the adapter, so every change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Movies> movies;
    /**
     * The current request, kept so a new first page or the view's destruction can cancel it.
     */
    private io.reactivex.disposables.Disposable disposable;
    private String tag = getClass().getSimpleName();
    private boolean isMobile = false;

    /**
     * Starts with an empty argument bundle; SearchDetailsActivity replaces it with one holding key
     * and type.
     */
    public static SearchDetailsFragment newInstance() {

        Bundle args = new Bundle();

        SearchDetailsFragment fragment = new SearchDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Gson, the list and the Glide manager are created only while still null, so a list that
        // already has items keeps them.
        if (gson == null) {
            gson = new Gson();
        }

        if (movies == null) {
            movies = new ArrayList<>();
        }
        readArguments();
        if (glide == null) {
            glide = Glide.with(this);
        }
        isMobile=getResources().getBoolean(R.bool.is_mobile);
        adapter = new MovieGridAdapter(movies, context, glide,1);
        grFilm.setAdapter(adapter);
        grFilm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped item's id, title, year, poster and backdrop, plus currentType,
                // so the detail screen also receives whether this is a movie or a TV show.
                Movies film = movies.get(position);
                Intent intent;
                if (AppUtils.isLandscapeMode(context)){
                     intent = new Intent(context, DetailActivityLand.class);
                }else {
                     intent = new Intent(context, DetailActivityMobile.class);
                }
                intent.putExtra("id", film.getId());
                intent.putExtra("title", film.getTitle());
                intent.putExtra("year", film.getYear());
                intent.putExtra("type", currentType);
                intent.putExtra("thumb", film.getPoster_path());
                intent.putExtra("cover", film.getBackdrop_path());
                startActivity(intent);
            }
        });

        grFilm.setOnScrollListener(new EndlessScrollListener() {

            @Override
            public boolean onLoadMore(int pageC, int totalItemsCount) {
                // pageC from the scroll listener is ignored because the fragment counts pages
                // itself. Nothing is fetched until a first page has arrived and set hasMore.
                if (hasMore) {
                    page++;
                    if (vLoadmore != null) {
                        vLoadmore.setVisibility(View.VISIBLE);
                    }
                    loadPage();
                }
                return true;
            }


        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the state of a fresh search on the same keyword and type; hasMore must
                // be false first, or loadData would not fetch.
                movies.clear();
                adapter.notifyDataSetChanged();
                hasMore = false;
                page = 1;
                loadData(null);
            }
        });
    }

    @Override
    public void loadData(Bundle bundle) {
        // Each call registers this fragment for its current type, replacing whatever fragment the
        // activity held for that type.
        if (getActivity() instanceof SearchDetailsActivity) {
            if (currentType == 0) {
                ((SearchDetailsActivity) getActivity()).setMoviesListener(this);
            }else if (currentType == 1){
                ((SearchDetailsActivity) getActivity()).setTvshowListener(this);

            }
        }
        // Fetches only while no page has arrived; once hasMore is true, further pages come from
        // scrolling.
        if (!hasMore) {
            loadPage();
        }
    }

    /**
     * Adds one page to the list and stops the indicators. Any call sets hasMore to true, which
     * turns paging on. Callers in this class pass only non-empty lists.
     */
    private void appendMovies(ArrayList<Movies> listItem) {
        if (listItem != null) {
            movies.addAll(listItem);
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            if (vLoadmore != null) {
                vLoadmore.setVisibility(View.GONE);
            }
        } else {
            page = 1;
        }
        loading.setVisibility(View.GONE);
        this.hasMore = true;
    }

    private void readArguments() {
        if (getArguments() != null) {
            // Example: key "dune" with type 1 gives a TV show search for "dune"; a missing type
            // defaults to 0, movies.
            keyword = getArguments().getString("key");
            currentType = getArguments().getInt("type", 0);
        }
    }

    @Override
    public void onSearchTvshow(String key) {
        restartTvshowSearch(key);
    }

    /**
     * Forces the type to 1 and restarts from page one with the new key; restartMovieSearch does
     * the same for type 0.
     */
    private void restartTvshowSearch(String key) {
        keyword = key;
        movies.clear();
        adapter.notifyDataSetChanged();
        hasMore = false;
        page = 1;
        this.currentType = 1;
        loadData(null);
    }

    @Override
    public void onSearchMovies(String key) {
        restartMovieSearch(key);
    }

    private void restartMovieSearch(String key) {
        keyword = key;
        movies.clear();
        adapter.notifyDataSetChanged();
        hasMore = false;
        page = 1;
        this.currentType = 0;
        loadData(null);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the detail intents and the toast.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending request so its result does not reach views that are being removed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    public boolean isGridFocused() {
        return grFilm.isFocused();
    }

    public void focusGrid() {
        grFilm.requestFocus();
    }

    public void loadPage() {
        // Only the first page shows the pull-to-refresh spinner. Later pages use vLoadmore
        // instead.
        // A first page starts over, so the request before it is dropped and cannot add its page
        // to the cleared list.
        if (page == 1) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            if (disposable != null) {
                disposable.dispose();
            }
        }
        // Example: after page 1 has loaded and the grid is scrolled to the end, onLoadMore raises
        // page to 2. This call then asks for page 2 of the same keyword and type and appends the
        // result.
        disposable = TraktApi.search(keyword, page, currentType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull JsonElement jsonElement) throws Exception {
                        if (jsonElement != null) {
                            Type type = new TypeToken<ArrayList<Movies>>() {
                            }.getType();
                            // An empty results array stops the indicators on any page, but only an
                            // empty first page shows the toast.
                            ArrayList<Movies> listItem = gson.fromJson(jsonElement.getAsJsonObject().get("results"), type);
                            if (listItem != null && listItem.size() > 0) {
                                appendMovies(listItem);
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                                if (vLoadmore != null) {
                                    vLoadmore.setVisibility(View.GONE);
                                }
                                loading.setVisibility(View.GONE);
                                if (page == 1) {
                                    Toast.makeText(context, "No movies found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        onLoadError(throwable);
                    }
                });

    }

    /**
     * Steps a later page back, so that the failed page is asked for again, and stops the
     * indicators. hasMore is left as it was.
     */
    private void onLoadError(Throwable throwable) {
        // Example: if page 3 fails, page drops back to 2, so the next scroll to the end asks for
        // page 3 again; a failed page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        loading.setVisibility(View.GONE);
        if (vLoadmore != null) {
            vLoadmore.setVisibility(View.GONE);
        }
    }

}
