/*
 * Binds ActivityWeb's back image, the ll1 container and the title TextView from the window's
 * layout. It attaches a debouncing click listener on the back image that forwards to
 * onViewClicked. unbind nulls the three fields and detaches that listener, and throws if the
 * bindings were already cleared.
 */
package com.eldaria.ugo.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityWeb_ViewBinding implements Unbinder {
    private ActivityWeb target;

    /**
     * Kept only so unbind can detach the back image's listener.
     */
    private View view2131165372;

    public ActivityWeb_ViewBinding(ActivityWeb target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityWeb_ViewBinding(final ActivityWeb target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view2131165372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll1 is the parent that ActivityWeb passes to AgentWeb, so it must exist before any page
        // loads.
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityWeb target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.ll1 = null;
        target.tvTitle = null;

        view2131165372.setOnClickListener(null);
        view2131165372 = null;
    }
}
