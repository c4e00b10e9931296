/*
 * Start screen that shows the app name with a version label and immediately hands over to the main
 * screen. The seven string extras it receives are copied into fields in initView. They are
 * forwarded under the same keys to the next activity, which is MainActivityNew on a TV device and
 * MainActivity otherwise. The splash then finishes, so pressing back from the main screen does not
 * return here.
 */
package com.gallelor.lotus;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.ctrlplusz.anytextview.AnyTextView;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.utils.AppUtils;

public class SplashActivity extends BaseActivity {

    private String title;
    private String content;
    private String url;
    private String type;
    private String id;
    private String typeData;
    private String year;

    @BindView(R.id.tvVersion)
    AnyTextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null){
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
            url = getIntent().getStringExtra("url");
            type = getIntent().getStringExtra("type");
            id = getIntent().getStringExtra("id");
            typeData = getIntent().getStringExtra("type_data");
            year = getIntent().getStringExtra("year");
        }
        tvVersion.setText(getResources().getString(R.string.app_name)+". v10.6.2r-release");
        // Navigation happens inside initView, so loadData has nothing left to do.
        openMainScreen();
    }

    @Override
    public void loadData() {

    }

    public void openMainScreen(){
        Intent intent = new Intent(this, MainActivity.class);
        // The TV check only swaps the target before any extras are added, so either activity
        // receives the same set.
        if (AppUtils.isTvDevice(getApplicationContext())){
            intent = new Intent(this, MainActivityNew.class);
        }
        // An extra that was absent is null here and is forwarded as null, which the receiver reads
        // the same as absent.
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        intent.putExtra("type_data", typeData);
        intent.putExtra("year", year);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
