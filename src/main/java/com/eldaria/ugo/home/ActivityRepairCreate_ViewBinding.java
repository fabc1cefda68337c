/*
 * Connects the ActivityRepairCreate layout to its @BindView fields by id and gives the five
 * clickable views a listener that forwards to onViewClicked. unbind undoes this: it nulls the
 * target's fields and detaches the listeners. Because unbind clears target first, it can run only
 * once.
 */
package com.eldaria.ugo.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ActivityRepairCreate_ViewBinding implements Unbinder {
  private ActivityRepairCreate target;

  /**
   * The five view fields keep the clickable views so unbind can remove their listeners; views
   * without a click handler need no reference here.
   */
  private View view2131165372;

  private View view2131165402;

  private View view2131165569;

  private View view2131165387;

  private View view2131165230;

  @UiThread
  public ActivityRepairCreate_ViewBinding(ActivityRepairCreate target) {
    // Uses the activity's decor view as the root when searching for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRepairCreate_ViewBinding(final ActivityRepairCreate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message names the field
    // and method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131165372 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one it already
    // accepted, before onViewClicked sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step; it is used for views that only need the
    // field set and get no listener.
    target.tvPCode = Utils.findRequiredViewAsType(source, R.id.tv_p_code, "field 'tvPCode'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_r_type, "field 'tvRType' and method 'onViewClicked'");
    target.tvRType = Utils.castView(view, R.id.tv_r_type, "field 'tvRType'", TextView.class);
    view2131165569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDescribe = Utils.findRequiredViewAsType(source, R.id.ed_describe, "field 'edDescribe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131165387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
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
  @CallSuper
  public void unbind() {
    ActivityRepairCreate target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.imBack = null;
    target.tvPCode = null;
    target.tvProduct = null;
    target.tvState = null;
    target.edName = null;
    target.edPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvRType = null;
    target.edDescribe = null;
    target.ivPhoto = null;
    target.tvNote = null;
    target.btnCreate = null;

    // Detaching each listener stops the views from calling back into the activity after unbind.
    view2131165372.setOnClickListener(null);
    view2131165372 = null;
    view2131165402.setOnClickListener(null);
    view2131165402 = null;
    view2131165569.setOnClickListener(null);
    view2131165569 = null;
    view2131165387.setOnClickListener(null);
    view2131165387 = null;
    view2131165230.setOnClickListener(null);
    view2131165230 = null;
  }
}
