/*
 * A ButterKnife Unbinder that sets the content TextView of FAQActivity and wires the back image to
 * finishFaq; unbind clears both.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FAQActivity_ViewBinding implements Unbinder {
    private FAQActivity target;

    private View backView;

    @UiThread
    public FAQActivity_ViewBinding(FAQActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws if tvContent or imgBack is missing or of another type. Rapid repeat taps on back are
     * suppressed.
     */
    @UiThread
    public FAQActivity_ViewBinding(final FAQActivity target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'finishFaq'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishFaq();
            }
        });
    }

    /**
     * Works once: a second call throws because target is already null.
     */
    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        FAQActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
