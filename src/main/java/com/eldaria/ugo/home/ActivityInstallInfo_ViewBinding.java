/*
 * Wires ActivityInstallInfo to its layout. Each annotated field is looked up by id and stored on
 * the activity, and the back, phone, record and acceptance views get click listeners that all call
 * onViewClicked. unbind later clears every field and listener, so the views are no longer
 * reachable through this object.
 */
package com.eldaria.ugo.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.eldaria.ugo.R;

public class ActivityInstallInfo_ViewBinding implements Unbinder {
  private ActivityInstallInfo target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View imBackClickable;
  private View tvPhoneClickable;
  private View btnRecordClickable;
  private View btnSureClickable;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before
   * binding, as onCreate does.
   */
  public ActivityInstallInfo_ViewBinding(ActivityInstallInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityInstallInfo_ViewBinding(final ActivityInstallInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and method
    // that need the view. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickable = view;
    // The debouncing listener passes one click, then drops further clicks until a posted re-enable
    // runs on the main thread. As a result, a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only a lookup and a type check, done in one call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvSellTime = Utils.findRequiredViewAsType(source, R.id.tv_sell_time, "field 'tvSellTime'", TextView.class);
    target.tvInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_install_time, "field 'tvInstallTime'", TextView.class);
    target.tvInstallPeo = Utils.findRequiredViewAsType(source, R.id.tv_install_peo, "field 'tvInstallPeo'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.noLv = Utils.findRequiredViewAsType(source, R.id.no_lv, "field 'noLv'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    btnRecordClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoFinish = Utils.findRequiredViewAsType(source, R.id.ll_no_finish, "field 'llNoFinish'", LinearLayout.class);
    target.ivPbPic = Utils.findRequiredViewAsType(source, R.id.iv_pb_pic, "field 'ivPbPic'", ImageView.class);
    target.tvPCode = Utils.findRequiredViewAsType(source, R.id.tv_p_code, "field 'tvPCode'", TextView.class);
    target.tvPbName = Utils.findRequiredViewAsType(source, R.id.tv_pb_name, "field 'tvPbName'", TextView.class);
    target.tvPbCode = Utils.findRequiredViewAsType(source, R.id.tv_pb_code, "field 'tvPbCode'", TextView.class);
    target.tvGaiQizhong = Utils.findRequiredViewAsType(source, R.id.tv_gai_qizhong, "field 'tvGaiQizhong'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityInstallInfo target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvProduct = null;
    target.llInfo = null;
    target.tvDescribe = null;
    target.tvNote = null;
    target.tvSellTime = null;
    target.tvInstallTime = null;
    target.tvInstallPeo = null;
    target.tvShop = null;
    target.noLv = null;
    target.btnRecord = null;
    target.btnSure = null;
    target.llNoFinish = null;
    target.ivPbPic = null;
    target.tvPCode = null;
    target.tvPbName = null;
    target.tvPbCode = null;
    target.tvGaiQizhong = null;

    // Removing the listeners drops the clicked views' references back to the activity, which each
    // listener holds through target.
    imBackClickable.setOnClickListener(null);
    imBackClickable = null;
    tvPhoneClickable.setOnClickListener(null);
    tvPhoneClickable = null;
    btnRecordClickable.setOnClickListener(null);
    btnRecordClickable = null;
    btnSureClickable.setOnClickListener(null);
    btnSureClickable = null;
  }
}
