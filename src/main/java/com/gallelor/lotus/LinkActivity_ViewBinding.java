/*
 * Finds LinkActivity's views under a root view, stores them in the activity's fields, and routes
 * clicks on imgBack to target.back(). unbind undoes both. The one-argument constructor uses the
 * window's decor view as the root, and the two-argument one does the lookups. unbind may run only
 * once, because it clears target first and a second call throws.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LinkActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private LinkActivity target;

    /**
     * Kept so unbind can remove the click listener, since the activity has no field for imgBack.
     */
    private View imgBackView;

    @UiThread
    public LinkActivity_ViewBinding(LinkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkActivity_ViewBinding(final LinkActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup casts to the given widget class, and the quoted text names the binding in
        // the error raised when the id is missing or the view has another type.
        target.rcLink = Utils.findRequiredViewAsType(source, R.id.rcLink, "field 'rcLink'", ListView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
        imgBackView = view;
        // The debouncing listener ignores clicks that come in quick succession, so a fast double
        // tap runs back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.rcLink = null;
        target.tvCount = null;
        target.loading = null;
        target.tvName = null;
        target.tvSubName = null;
        target.bannerContainer = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
