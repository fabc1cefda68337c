/*
 * Binds ActivityProductChoose's annotated fields to views found under a root view and routes
 * clicks on btn_clear, btn_sure, rl and ll to its onViewClicked. The constructor must run after
 * the activity's content is set, because each required lookup fails when its id is missing. unbind
 * undoes this: it nulls the activity's fields and removes the four click listeners, and it can
 * succeed only once.
 */
package com.eldaria.ugo.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.pattonutil1_0.views.FlowLayout;
import com.eldaria.ugo.R;

public class ActivityProductChoose_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ActivityProductChoose target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View view2131165229;

  private View view2131165234;

  private View view2131165461;

  private View view2131165397;

  @UiThread
  public ActivityProductChoose_ViewBinding(ActivityProductChoose target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProductChoose_ViewBinding(final ActivityProductChoose target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view: it is found as a plain View, kept in its
    // field, given a listener, then cast into the activity's field.
    View view;
    target.cbProductAll = Utils.findRequiredViewAsType(source, R.id.cb_product_all, "field 'cbProductAll'", CheckBox.class);
    target.cbProduct1 = Utils.findRequiredViewAsType(source, R.id.cb_product_1, "field 'cbProduct1'", CheckBox.class);
    target.cbProduct2 = Utils.findRequiredViewAsType(source, R.id.cb_product_2, "field 'cbProduct2'", CheckBox.class);
    target.cbProduct3 = Utils.findRequiredViewAsType(source, R.id.cb_product_3, "field 'cbProduct3'", CheckBox.class);
    target.cbProduct4 = Utils.findRequiredViewAsType(source, R.id.cb_product_4, "field 'cbProduct4'", CheckBox.class);
    target.cbProduct5 = Utils.findRequiredViewAsType(source, R.id.cb_product_5, "field 'cbProduct5'", CheckBox.class);
    target.cbGas1 = Utils.findRequiredViewAsType(source, R.id.cb_gas_1, "field 'cbGas1'", CheckBox.class);
    target.cbGas2 = Utils.findRequiredViewAsType(source, R.id.cb_gas_2, "field 'cbGas2'", CheckBox.class);
    target.cbCooking1 = Utils.findRequiredViewAsType(source, R.id.cb_cooking_1, "field 'cbCooking1'", CheckBox.class);
    target.cbCooking2 = Utils.findRequiredViewAsType(source, R.id.cb_cooking_2, "field 'cbCooking2'", CheckBox.class);
    target.cbCooking3 = Utils.findRequiredViewAsType(source, R.id.cb_cooking_3, "field 'cbCooking3'", CheckBox.class);
    target.cbCooking4 = Utils.findRequiredViewAsType(source, R.id.cb_cooking_4, "field 'cbCooking4'", CheckBox.class);
    target.cbCooking5 = Utils.findRequiredViewAsType(source, R.id.cb_cooking_5, "field 'cbCooking5'", CheckBox.class);
    target.etMinPrice = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'etMinPrice'", EditText.class);
    target.etMaxPrice = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'etMaxPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    view2131165229 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131165234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl and ll are wired like the buttons; onViewClicked finishes the activity for both.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view2131165461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onViewClicked'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    view2131165397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The flow layouts are bound but given no listeners; getInfo's callback fills them with labels
    // later.
    target.flSeries = Utils.findRequiredViewAsType(source, R.id.fl_series, "field 'flSeries'", FlowLayout.class);
    target.flGas = Utils.findRequiredViewAsType(source, R.id.fl_gas, "field 'flGas'", FlowLayout.class);
    target.flCooking = Utils.findRequiredViewAsType(source, R.id.fl_cooking, "field 'flCooking'", FlowLayout.class);
    target.flType = Utils.findRequiredViewAsType(source, R.id.fl_type, "field 'flType'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProductChoose target = this.target;
    // A second call throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from keeping references to its views after unbind.
    target.cbProductAll = null;
    target.cbProduct1 = null;
    target.cbProduct2 = null;
    target.cbProduct3 = null;
    target.cbProduct4 = null;
    target.cbProduct5 = null;
    target.cbGas1 = null;
    target.cbGas2 = null;
    target.cbCooking1 = null;
    target.cbCooking2 = null;
    target.cbCooking3 = null;
    target.cbCooking4 = null;
    target.cbCooking5 = null;
    target.etMinPrice = null;
    target.etMaxPrice = null;
    target.btnClear = null;
    target.btnSure = null;
    target.rl = null;
    target.ll = null;
    target.flSeries = null;
    target.flGas = null;
    target.flCooking = null;
    target.flType = null;

    // Each listener is removed before its field is dropped, so the view no longer holds a listener
    // that refers to the activity.
    view2131165229.setOnClickListener(null);
    view2131165229 = null;
    view2131165234.setOnClickListener(null);
    view2131165234 = null;
    view2131165461.setOnClickListener(null);
    view2131165461 = null;
    view2131165397.setOnClickListener(null);
    view2131165397 = null;
  }
}
