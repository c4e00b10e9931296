/*
 * Gives activities one fixed start-up order inside onCreate: set the layout named by the subclass,
 * bind ButterKnife fields, then let the subclass build its views and load data.
 */
package com.gallelor.lotus.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gallelor.lotus.preferences.AppPreferences;

/**
 * Sets the layout from getLayoutId(), binds the views, then runs initView and loadData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind, because binding searches the
        // views this layout creates.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        // loadData runs after initView, so it can rely on the views and adapters that initView set
        // up.
        loadData();
    }

    /** Drops the saved value that is no longer found in the app's config. */
    public void handleConfigMismatch() {
        AppPreferences.getInstance().clearSavedValue();
    }
}
