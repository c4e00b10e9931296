package com.gallelor.lotus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.y0;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

/**
 * Binds tvContent and the back button of FAQActivity, and clears them again.
 */
public class FAQActivity_ViewBinding implements Unbinder {
    private FAQActivity target;

    private View backView;

    @y0
    public FAQActivity_ViewBinding(FAQActivity target) {
        // Looks up ids inside the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @y0
    public FAQActivity_ViewBinding(final FAQActivity target, View source) {
        this.target = target;

        target.tvContent = g_2.f(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        View view;
        view = g_2.e(source, R.id.imgBack, "method 'finishFaq'");
        backView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.finishFaq();
            }
        });
    }

    @Override
    @androidx.annotation.i_2
    public void unbind() {
        FAQActivity target = this.target;
        // A second unbind throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
