/*
 * Connects ActivityUpdateRepairUser's view fields and click handler to the inflated layout and
 * undoes that on unbind. The constructor looks up each id under source, which is the window's
 * decor view by default, and casts it to the field's type. For the three clickable views it also
 * keeps the view and attaches a DebouncingOnClickListener that forwards to target.onViewClicked.
 * unbind clears the target's fields and detaches those listeners; a second call throws.
 */
package com.eldaria.ugo.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityUpdateRepairUser_ViewBinding implements Unbinder {
    private ActivityUpdateRepairUser target;

    /**
     * These hold the three clickable views so unbind can detach their listeners after the target
     * fields are nulled.
     */
    private View view2131165372;
    private View view2131165402;
    private View view2131165230;

    public ActivityUpdateRepairUser_ViewBinding(ActivityUpdateRepairUser target) {
        // The one-argument form searches the whole window, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityUpdateRepairUser_ViewBinding(final ActivityUpdateRepairUser target, View source) {
        this.target = target;

        View view;
        // A missing id fails right away with the quoted description naming the field and method
        // involved.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view2131165372 = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap cannot start two
        // updates or two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        view2131165402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
        target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
        view2131165230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityUpdateRepairUser target = this.target;
        // A binding can be cleared only once; this guard makes a second unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.edName = null;
        target.edPhone = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.edAddress = null;
        target.btnCreate = null;

        // Removing the listeners stops the views from keeping the cleared activity reachable
        // through the click closures.
        view2131165372.setOnClickListener(null);
        view2131165372 = null;
        view2131165402.setOnClickListener(null);
        view2131165402 = null;
        view2131165230.setOnClickListener(null);
        view2131165230 = null;
    }
}
