/*
 * Finds ListChannelActivity's four ImageViews, imgBack, imgDelete, imgAdd and imgSelect, under a
 * root view and routes their clicks to exitChannel, clickDelete, add and clickSelect. unbind
 * undoes both. Each view is looked up once, cast to ImageView for the activity's field, and also
 * kept in a private field here so its listener can be removed later. The one-argument constructor
 * uses the window's decor view as the root. unbind may run only once, and a second call throws.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListChannelActivity_ViewBinding implements Unbinder {
    private ListChannelActivity target;

    /**
     * Views are held here and not read back from the activity, because unbind nulls the activity's
     * fields before removing the listeners.
     */
    private View imgBackView;
    private View imgAddView;
    private View imgDeleteView;
    private View imgSelectView;

    @UiThread
    public ListChannelActivity_ViewBinding(ListChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListChannelActivity_ViewBinding(final ListChannelActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding. The description names both in
        // the error raised if the id is missing, and castView fails if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'exitChannel'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores clicks in quick succession, so a double tap runs the
        // action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitChannel();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'clickDelete'");
        target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
        imgDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'add'");
        target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSelect, "field 'imgSelect' and method 'clickSelect'");
        target.imgSelect = Utils.castView(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        imgSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelect();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListChannelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind fails at the guard above.
        this.target = null;

        target.imgBack = null;
        target.imgDelete = null;
        target.imgAdd = null;
        target.imgSelect = null;

        // Removing each listener drops the anonymous class's reference to the activity, and the
        // view fields are nulled after it.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;
        imgAddView.setOnClickListener(null);
        imgAddView = null;
        imgSelectView.setOnClickListener(null);
        imgSelectView = null;
    }
}
