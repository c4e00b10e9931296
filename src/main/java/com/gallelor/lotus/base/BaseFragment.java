/*
 * Gives fragments one start-up order across the lifecycle. The context is saved when the fragment
 * is attached, the layout is inflated and bound with initView in onCreateView, and loadData runs
 * in onViewCreated once the view exists.
 */
package com.gallelor.lotus.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds the views, runs initView with the root view, then loadData.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so initView and loadData can use it.
     */
    protected Context context;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState, View rootView);

    public abstract void loadData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(savedInstanceState, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the view, so all bound fields and everything
        // initView made are already there.
        loadData(savedInstanceState);
    }
}
