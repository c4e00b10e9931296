package com.gallelor.lotus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.gallelor.lotus.DetailActivityLand;
import com.gallelor.lotus.DetailActivityMobile;
import com.gallelor.lotus.MainActivity;
import com.gallelor.lotus.MainActivityNew;
import com.gallelor.lotus.R;
import com.gallelor.lotus.adapter.MovieGridAdapter;
import com.gallelor.lotus.api.TraktApi;
import com.gallelor.lotus.base.BaseFragment;
import com.gallelor.lotus.callback.MovieGridCallback;
import com.gallelor.lotus.listener.EndlessScrollListener;
import com.gallelor.lotus.model.Movies;
import com.gallelor.lotus.utils.AppUtils;
import com.gallelor.lotus.utils.SettingsStore;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BaseGridFragment extends BaseFragment implements MovieGridCallback {
    private String category;
    private ArrayList<Movies> movies;
    private MovieGridAdapter movieAdapter;
    private int page = 1;
    private ArrayList<Movies> fetchedMovies;
    private Type movieListType;
    private Gson gson;
    private RequestManager glideManager;
    private int mediaType;
    private boolean canLoadMore = false;
    private SettingsStore settingsStore;
    private io.reactivex.disposables.Disposable tvRequest;
    private io.reactivex.disposables.Disposable movieRequest;

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.prLoadingMore)
    View vLoadMore;

    private void cancelRequest(io.reactivex.disposables.Disposable request) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    public BaseGridFragment() {
    }


    public static BaseGridFragment newInstance() {
        return new BaseGridFragment();
    }

    @Override
    public void onYearChanged(String year) {

    }

    int retryCount = 0;

    private void retryOnUnauthorized(String error) {
        if (!TextUtils.isEmpty(error) && error.contains("HTTP 401")) {//unauthorize exception
            if (retryCount <= 3) {
                retryCount++;
                getData();
            }
        }
    }

    public void getData() {
        // typeM 1 and 0 are loaded from different endpoints
        if (mediaType == 1) {
            tvRequest = TraktApi.getTvList(category, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement jsonElement) throws Exception {
                            if (vLoadMore != null) {
                                vLoadMore.setVisibility(View.GONE);
                            }
                            if (jsonElement != null) {
                                movieListType = new TypeToken<ArrayList<Movies>>() {
                                }.getType();
                                fetchedMovies = gson.fromJson(jsonElement.getAsJsonObject().get("results"), movieListType);
                                appendMovies(fetchedMovies);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            onLoadError(throwable);
                            if (vLoadMore != null) {
                                vLoadMore.setVisibility(View.GONE);
                            }
                        }
                    });
        } else if (mediaType == 0) {
            movieRequest = TraktApi.getMovieList(category, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull JsonElement jsonElement) throws Exception {
                            if (vLoadMore != null) {
                                vLoadMore.setVisibility(View.GONE);
                            }
                            if (jsonElement != null) {
                                movieListType = new TypeToken<ArrayList<Movies>>() {
                                }.getType();
                                fetchedMovies = gson.fromJson(jsonElement.getAsJsonObject().get("results"), movieListType);
                                appendMovies(fetchedMovies);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            onLoadError(throwable);
                            if (vLoadMore != null) {
                                vLoadMore.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        if (movies == null) {
            movies = new ArrayList<>();
        }
        if (glideManager == null) {
            glideManager = Glide.with(this);
        }
        if (gson == null) {
            gson = new Gson();
        }
        settingsStore = new SettingsStore(context);
        int spanCount = AppUtils.getColumnCount(context);
        int dimen = AppUtils.getItemWidth(context, spanCount);
        if (AppUtils.isLandscapeMode(context)) {
            dimen = AppUtils.getItemWidthLandscape(context, spanCount);
        }
        gridView.setNumColumns(spanCount);
        movieAdapter = new MovieGridAdapter(movies, context, glideManager, 1);
        movieAdapter.setItemWidth(dimen);
        gridView.setAdapter(movieAdapter);
        gridView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                if (canLoadMore) {
                    if (vLoadMore != null) {
                        vLoadMore.setVisibility(View.VISIBLE);
                    }
                    getData();
                }
                return true;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Movies movie = movies.get(position);
                Intent intent = null;
                if (AppUtils.isLandscapeMode(context)) {
                    intent = new Intent(context, DetailActivityLand.class);
                } else {
                    intent = new Intent(context, DetailActivityMobile.class);
                }
                intent.putExtra("id", movie.getId());
                intent.putExtra("title", movie.getTitle());
                intent.putExtra("year", movie.getYear());
                intent.putExtra("type", mediaType);
                intent.putExtra("thumb", movie.getPoster_path());
                intent.putExtra("cover", movie.getBackdrop_path());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            category = getArguments().getString("type");
            mediaType = getArguments().getInt("typeM");
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setFilterListener(this);
        } else if (getActivity() instanceof MainActivityNew) {
            ((MainActivityNew) getActivity()).setFilterListener(this);
        }
        if (!canLoadMore) {
            refreshLayout.setRefreshing(true);
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        cancelRequest(movieRequest);
        cancelRequest(tvRequest);
        if (movies != null) {
            movies.clear();
            movies = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onLoadError(Throwable anError) {
        retryOnUnauthorized(anError.getMessage());
        refreshLayout.setRefreshing(false);
        loading.setVisibility(View.GONE);
    }


    public void appendMovies(ArrayList<Movies> fetchedMovies) {
        if (fetchedMovies.size() > 0) {
            movies.addAll(fetchedMovies);
            movieAdapter.notifyDataSetChanged();
            page++;
            canLoadMore = true;
        }
        refreshLayout.setRefreshing(false);
        loading.setVisibility(View.GONE);
    }

    public int getItemCount() {
        return fetchedMovies != null ? fetchedMovies.size() : 0;
    }

    public int getSelectedPosition() {
        return gridView.getSelectedItemPosition();
    }

    public boolean isGridFocused() {
        return gridView.isFocused();
    }

    public boolean isLoadMoreVisible() {
        return vLoadMore.getVisibility() == View.VISIBLE;
    }

    public int getCurrentPosition() {
        return gridView.getSelectedItemPosition();
    }

    public void scrollToPosition(int position) {
        if (gridView != null) {
            gridView.smoothScrollToPosition(position);
        }
    }

    public void requestGridFocus() {
        if (gridView != null && !gridView.isFocused()) {
            gridView.requestFocus();
        }
    }
}
