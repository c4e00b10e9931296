/*
 * Screen that hosts a StreamFragment for one named path and lets the user narrow its contents by
 * typing. loadData reads the name and path, sets the title and attaches the search and filter
 * listeners. Only then does it create the fragment with those values as arguments. Each edit of
 * the filter text is lowercased and passed to the fragment's filter. The search icon swaps the
 * title for the filter box, and back first closes the box before it will close the screen.
 */
package com.gallelor.lotus;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.fragment.StreamFragment;
import com.gallelor.lotus.utils.AppUtils;
import com.gallelor.lotus.widget.EditTextNotifyKeyboard;

public class StreamActivity extends BaseActivity {


    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.edtFilter)
    EditTextNotifyKeyboard edtFilter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    private StreamFragment streamFragment;
    /**
     * The "" defaults are overwritten in loadData by getStringExtra, which gives null for a
     * missing extra.
     */
    private String name = "";
    private String path = "";

    /**
     * The fragment gets name and path as arguments with is_player false, and replaces whatever
     * sits in the container. It is put on the back stack under "stream", but onBackPressed never
     * calls super, so the back key finishes the activity rather than popping that entry.
     */
    private void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        streamFragment = StreamFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("path", path);
        bundle.putBoolean("is_player", false);
        streamFragment.setArguments(bundle);
        fm.beginTransaction().addToBackStack("stream")
                .replace(R.id.content_fragment_stream, streamFragment, "stream").commit();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_stream;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initView(Bundle savedInstanceState) {
        // TV devices are locked to landscape and all others to portrait, each still following the
        // sensor between its two directions.
        if (AppUtils.isTvDevice(getApplicationContext())){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void loadData() {
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            path = getIntent().getStringExtra("path");
        }

        tvTitle.setText(name);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while the box is already open does nothing.
                if (edtFilter.getVisibility() == View.GONE) {
                    edtFilter.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });

        edtFilter.setKeyboardBackListener(new EditTextNotifyKeyboard.KeyboardBackListener() {
            @Override
            public void onKeyboardBack() {

            }
        });
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The fragment is created at the end of loadData, after this listener is
                // attached, hence the null check.
                if (streamFragment != null) {
                    // Lowercasing here means the fragment gets "drama" whether the user typed
                    // "Drama" or "DRAMA".
                    streamFragment.filter(s.toString().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setupFragment();
    }

    @OnClick(R.id.imgBack)
    void backApp() {
       finish();
    }

    @Override
    public void onBackPressed() {
        if (edtFilter.getVisibility() == View.VISIBLE) {
            // Clearing the text fires onTextChanged with an empty string, so the fragment's filter
            // is called with "" before the box hides.
            edtFilter.setText("");
            edtFilter.setVisibility(View.GONE);
        } else
            finish();
    }



}
