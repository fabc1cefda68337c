/*
 * Connects the repair-details activity to its layout. The constructor finds each required view by
 * id and assigns it to the matching activity field. For the back, phone, record and confirm views
 * it also installs a click listener that forwards to onViewClicked. It keeps those four views in
 * fields so unbind can later remove their listeners. unbind nulls every field it set and may run
 * only once; a second call throws.
 */
package com.eldaria.ugo.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ActivityRepairInfo_ViewBinding implements Unbinder {
  private ActivityRepairInfo target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View imBackView;

  private View tvPhoneView;

  private View btnRecordView;

  private View btnSureView;

  @UiThread
  public ActivityRepairInfo_ViewBinding(ActivityRepairInfo target) {
    // Uses the window's decor view as the root to search, so the activity must have called
    // setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRepairInfo_ViewBinding(final ActivityRepairInfo target, View source) {
    this.target = target;

    View view;
    // Views that also take a click are found untyped first and then cast, so an error message can
    // name both the field and the method.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a wrong view type throws here at bind time, with the field named in the
    // message.
    target.ivPbPic = Utils.findRequiredViewAsType(source, R.id.iv_pb_pic, "field 'ivPbPic'", ImageView.class);
    target.tvPCode = Utils.findRequiredViewAsType(source, R.id.tv_p_code, "field 'tvPCode'", TextView.class);
    target.tvPbName = Utils.findRequiredViewAsType(source, R.id.tv_pb_name, "field 'tvPbName'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvRType = Utils.findRequiredViewAsType(source, R.id.tv_r_type, "field 'tvRType'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvSellTime = Utils.findRequiredViewAsType(source, R.id.tv_sell_time, "field 'tvSellTime'", TextView.class);
    target.tvProTime = Utils.findRequiredViewAsType(source, R.id.tv_pro_time, "field 'tvProTime'", TextView.class);
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    target.tvRepairPeo = Utils.findRequiredViewAsType(source, R.id.tv_repair_peo, "field 'tvRepairPeo'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.noLv = Utils.findRequiredViewAsType(source, R.id.no_lv, "field 'noLv'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoFinish = Utils.findRequiredViewAsType(source, R.id.ll_no_finish, "field 'llNoFinish'", LinearLayout.class);
    target.tvPbCode = Utils.findRequiredViewAsType(source, R.id.tv_pb_code, "field 'tvPbCode'", TextView.class);
    target.tvGaiQizhong = Utils.findRequiredViewAsType(source, R.id.tv_gai_qizhong, "field 'tvGaiQizhong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRepairInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.imBack = null;
    target.ivPbPic = null;
    target.tvPCode = null;
    target.tvPbName = null;
    target.tvProduct = null;
    target.llInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvDescribe = null;
    target.tvRType = null;
    target.ivPhoto = null;
    target.tvNote = null;
    target.tvSellTime = null;
    target.tvProTime = null;
    target.tvRepairTime = null;
    target.tvRepairPeo = null;
    target.tvShop = null;
    target.noLv = null;
    target.btnRecord = null;
    target.btnSure = null;
    target.llNoFinish = null;
    target.tvPbCode = null;
    target.tvGaiQizhong = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
