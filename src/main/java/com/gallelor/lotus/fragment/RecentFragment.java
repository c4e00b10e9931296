/*
 * Shows recently played titles from PushDatabase in a list. initView creates the store and an
 * adapter over the shared recents list, and loadRecents refills that same list and clears the
 * adapter's selection. While the fragment is started, a receiver that is not exported reloads on
 * REFRESH_RECENT. The public clearSelection, deleteSelected and focusList methods act on the
 * adapter, the store and the list view, all of which initView sets up.
 */
package com.gallelor.lotus.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.gallelor.lotus.DetailActivityLand;
import com.gallelor.lotus.DetailActivityMobile;
import com.gallelor.lotus.R;
import com.gallelor.lotus.RecentActivity;
import com.gallelor.lotus.adapter.RecentAdapter;
import com.gallelor.lotus.base.BaseFragment;
import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.Recent;
import com.gallelor.lotus.utils.AdConstants;
import com.gallelor.lotus.utils.AppUtils;

import java.util.ArrayList;

/**
 * Lists the recently played titles. In RecentActivity's select mode a tap selects a row, otherwise it
 * opens the title's detail screen. Reloads on AdConstants.WidgetAction.REFRESH_RECENT while started.
 */
public class RecentFragment extends BaseFragment {
    @BindView(R.id.lvRecent)
    ListView lvRecent;
    /**
     * The adapter gets this list once in initView, so reloads must change it in place rather than
     * assign a new list.
     */
    private final ArrayList<Recent> recents = new ArrayList<>();
    private RecentAdapter recentAdapter;
    private PushDatabase recentStore;

    /**
     * Registered in onStart and unregistered in onStop, so it receives the refresh broadcast only
     * while the fragment is started.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadRecents();
        }
    };

    public static RecentFragment newInstance() {
        return new RecentFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // loadRecents, deleteSelected and clearSelection all use recentStore and recentAdapter,
        // which are set only here.
        recentStore = new PushDatabase(context);
        recentAdapter = new RecentAdapter(recents, context);
        lvRecent.setAdapter(recentAdapter);
        lvRecent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Select mode applies only when the host is RecentActivity. In any other activity
                // a tap always opens the detail screen.
                if (getActivity() instanceof RecentActivity && ((RecentActivity) getActivity()).isSelectMode()) {
                    recentAdapter.toggleSelection(position);
                } else {
                    showDetail(recents.get(position));
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        loadRecents();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(AdConstants.WidgetAction.REFRESH_RECENT);
        // The overload that takes an export flag exists from API 33. RECEIVER_NOT_EXPORTED keeps
        // broadcasts sent by other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(refreshReceiver, filter);
        }
    }

    @Override
    public void onStop() {
        // Must stay paired with the registration in onStart, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        context.unregisterReceiver(refreshReceiver);
        super.onStop();
    }

    private void loadRecents() {
        recents.clear();
        recents.addAll(recentStore.getRecents());
        // Clearing on every reload means no selection outlives a refresh or a delete.
        recentAdapter.clearSelection();
    }

    private void showDetail(Recent recent) {
        Intent intent;
        // Both detail screens receive the same four extras; only the activity class depends on
        // orientation.
        if (AppUtils.isLandscapeMode(context)) {
            intent = new Intent(context, DetailActivityLand.class);
        } else {
            intent = new Intent(context, DetailActivityMobile.class);
        }
        // The id is kept as a String but sent as an int. Integer.parseInt throws
        // NumberFormatException when it is not all digits.
        intent.putExtra("id", Integer.parseInt(recent.getId()));
        intent.putExtra("title", recent.getName());
        intent.putExtra("year", recent.getYear());
        intent.putExtra("type", recent.getType());
        startActivity(intent);
    }

    public void clearSelection() {
        recentAdapter.clearSelection();
    }

    public void deleteSelected() {
        // Each row is deleted by id together with type, so a movie and an episode with the same id
        // are told apart. The list reloads once, after all the deletes.
        for (Recent recent : recentAdapter.getSelected()) {
            recentStore.deleteRecent(recent.getId(), recent.getType());
        }
        loadRecents();
    }

    public void focusList() {
        lvRecent.requestFocus();
    }
}
