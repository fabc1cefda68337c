/*
 * Binds ActivityInstallCreate's fields from a root view. Eight fields are plain lookups, and three
 * clickable views (the back icon, address row and create button) send their debounced clicks to
 * onViewClicked along with the clicked view. unbind nulls all eleven fields, detaches the three
 * listeners and works only once.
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

public class ActivityInstallCreate_ViewBinding implements Unbinder {
  private ActivityInstallCreate target;

  private View imBackView;

  private View llAddressView;

  private View btnCreateView;

  @UiThread
  public ActivityInstallCreate_ViewBinding(ActivityInstallCreate target) {
    // Without an explicit root, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInstallCreate_ViewBinding(final ActivityInstallCreate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view along lets the shared handler switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvPCode = Utils.findRequiredViewAsType(source, R.id.tv_p_code, "field 'tvPCode'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The address row is clickable so that the picker can be opened from it.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDescribe = Utils.findRequiredViewAsType(source, R.id.ed_describe, "field 'edDescribe'", EditText.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edAddress is bound like any other field; the activity hides it in init until an address is
    // picked.
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInstallCreate target = this.target;
    // target is nulled before the fields, so a second call fails fast with this exception instead
    // of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvPCode = null;
    target.tvProduct = null;
    target.edName = null;
    target.edPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.edDescribe = null;
    target.tvNote = null;
    target.btnCreate = null;
    target.edAddress = null;

    // Listeners are removed through the view references kept here, since the activity's fields
    // were nulled above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
