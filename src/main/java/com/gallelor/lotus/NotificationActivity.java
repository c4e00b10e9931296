/*
 * Shows the stored push notifications in a list and opens a detail screen for the one that is
 * tapped. loadData reads the pushes from PushDatabase once. It gives that same list to PushAdapter
 * and to the click listener, so a ListView position indexes the data the adapter shows. showDetail
 * picks the landscape or mobile detail activity by device type and passes the push's id, title,
 * type and year as extras. The back image finishes the activity.
 */
package com.gallelor.lotus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.adapter.PushAdapter;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.model.PushModel;
import com.gallelor.lotus.utils.AppUtils;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity {
    @BindView(R.id.lvNotification)
    ListView lvNotification;
    private PushAdapter pushAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        PushDatabase pushDatabase = new PushDatabase(getApplicationContext());
        final ArrayList<PushModel> pushes = pushDatabase.getPushes();
        pushAdapter = new PushAdapter(pushes, getApplicationContext());
        lvNotification.setAdapter(pushAdapter);
        lvNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PushModel item = pushes.get(position);
                showDetail(item);
            }
        });
    }

    public void showDetail(PushModel item) {
        Intent intent = null;
        // TV devices get DetailActivityLand and all others get DetailActivityMobile. Both receive
        // the same extras.
        if (AppUtils.isTvDevice(getApplicationContext())) {
            intent = new Intent(getApplicationContext(), DetailActivityLand.class);
        } else {
            intent = new Intent(getApplicationContext(), DetailActivityMobile.class);
        }
        // The stored id is a string and is parsed to an int here, so it must hold a decimal
        // integer or parseInt throws NumberFormatException.
        intent.putExtra("id", Integer.parseInt(item.getId()));
        intent.putExtra("title", item.getTitle());
        intent.putExtra("type", item.getType());
        intent.putExtra("year", item.getYear());
        startActivity(intent);
    }

    @OnClick(R.id.imgBack)
    void back() {
        finish();
    }
}
