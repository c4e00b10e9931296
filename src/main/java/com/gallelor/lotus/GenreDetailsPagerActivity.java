/*
 * Hosts one GenreDetailsFragment for the genre given in the launching intent and offers a year
 * filter. initView reads genre_id, genre_name, type and the year list. loadData then adds the
 * fragment with those values as arguments and prepares the banner container. The fragment
 * registers itself back as the movies or TV-show listener, and a year picked in the dialog goes to
 * the listener that matches type. selectedIndex keeps the last choice, so the dialog reopens with
 * it checked.
 */
package com.gallelor.lotus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b.c.d.e0;
import b.c.d.k0;
import b.c.d.l0;

import butterknife.BindView;
import butterknife.OnClick;

import com.ctrlplusz.anytextview.AnyTextView;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.callback.MovieGridCallback;
import com.gallelor.lotus.utils.AppUtils;

public class GenreDetailsPagerActivity extends BaseActivity {
    /**
     * 0 routes the chosen year to moviesListener and 1 to tvShowListener; any other value reaches
     * neither.
     */
    private int type = 0;
    /**
     * Index into years of the last chosen item; it is 0 until a choice is made.
     */
    private int selectedIndex = 0;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvNameCategory)
    AnyTextView tvNameCategory;

    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    
    private AlertDialog filterDialog;
    private l0 adView;
    /**
     * Filled from AppUtils.getYears. The dialog items and the value sent to listeners both come
     * from it by index.
     */
    private String[] years;
    public String genreName;
    public int genreId;

    private MovieGridCallback moviesListener;
    private MovieGridCallback tvShowListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_genre_details;
    }

    @Override
    public void initView(Bundle state) {
        // loadData passes the type and genreId read here into the fragment's arguments.
        readIntentExtras();
    }

    @Override
    public void loadData() {
        imgBack.requestFocus();
        
        setupBanner();
        Fragment fragment = GenreDetailsFragment.newInstance();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("genre_id", genreId);
        fragment.setArguments(args);
        addFragment(fragment, "genres");
    }

    public void addFragment(Fragment fragment, String name) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment already added under the same tag is kept and the new one is dropped, so a
        // second loadData does not stack another grid. commitAllowingStateLoss lets the add run
        // even after state is saved.
        Fragment existing = fragmentManager.findFragmentByTag(name);
        if (existing == null) {
            fragmentTransaction.add(R.id.frmListGenre, fragment, name);
            // onBackPressed finishes the activity directly, so it never pops this back-stack
            // entry.
            fragmentTransaction.addToBackStack(name);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void setupBanner() {
        // In portrait the container is cleared and the view from k0.c is added when it is
        // non-null; in landscape the container is only cleared.
        if (!AppUtils.isLandscapeMode(getApplicationContext())) {
            adView = k0.c(this, e0.g);
            if (bannerContainer != null) {
                // The cast requires bannerContainer's layout params to be RelativeLayout ones;
                // both branches set them to full width and wrap height.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                bannerContainer.removeAllViews();
                if (adView != null) {
                    bannerContainer.addView(adView);
                }
            }
            if (adView != null) {
                // Every callback is empty, so these events change nothing here.
                adView.setBannerListener(new b.c.d.v1.b_2() {
                    @Override
                    public void h() {

                    }

                    @Override
                    public void a(b.c.d.s1.c_2 error) {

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

                    @Override
                    public void f() {

                    }
                });
                k0.u(adView);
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
     * Runs from initView, before loadData builds the fragment arguments from genreId and type;
     * missing extras give 0 and a null title.
     */
    public void readIntentExtras() {
        years = AppUtils.getYears();
        genreId = getIntent().getIntExtra("genre_id", 0);
        genreName = getIntent().getStringExtra("genre_name");
        type = getIntent().getIntExtra("type", 0);
        tvNameCategory.setText(genreName);
    }

    /**
     * region Click
     */
    @OnClick(R.id.imgBack)
    void backCategory() {
        finish();
    }

    @OnClick(R.id.imgFilter)
    void filterYear() {
        showDialogYearFilter();
    }

    /**
     * Forwards a dialog click, with its item index, to onYearChosen.
     */
    public void onYearClick(DialogInterface dialog, int which) {
        onYearChosen(dialog, which);
    }

    /**
     * endregion
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing keeps the dialog from staying attached to the window of a destroyed activity.
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // adView is only set in portrait, so this runs only after setupBanner has built it.
        if (adView != null) {
            k0.d(adView);
        }
    }
    

    public void setMoviesListener(MovieGridCallback onFilterMovies) {
        this.moviesListener = onFilterMovies;
    }

    public void setTvShowListener(MovieGridCallback onFilterTvShow) {
        this.tvShowListener = onFilterTvShow;
    }

    public void showDialogYearFilter() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_Dark);
        builder.setTitle(R.string.filter);
        // selectedIndex pre-checks the previous year, and each item click goes to a
        // YearFilterListener holding this activity.
        builder.setSingleChoiceItems(years, selectedIndex, new YearFilterListener(this));
        filterDialog = builder.create();
        filterDialog.show();
        // The list view is read after show, and its selector is drawn on top so the focused year
        // stays visible.
        ListView listView = filterDialog.getListView();
        if (listView != null) {
            listView.setSelector(R.drawable.search_focus);
            listView.setDrawSelectorOnTop(true);
        }
    }

    /**
     * year selected in the filter dialog
     */
    private void onYearChosen(DialogInterface dialog, int which) {
        // For example, choosing the third item sets selectedIndex to 2 and sends years[2] to the
        // listener for type, whose fragment then clears its list and reloads page 1. While that
        // listener is still null, only selectedIndex changes.
        filterDialog.dismiss();
        selectedIndex = which;
        if (type == 0) {
            if (moviesListener != null) {
                moviesListener.onYearChanged(years[which]);
            }
        }
        if (type == 1) {
            if (tvShowListener != null) {
                tvShowListener.onYearChanged(years[selectedIndex]);
            }
        }
    }

}
