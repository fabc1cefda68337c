package com.eldaria.ugo.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityInstallProgressAlready_ViewBinding implements Unbinder {
  private ActivityInstallProgressAlready target;

  private View imBackView;

  private View ivPicView;

  private View tvGoView;

  private View llTimeView;

  private View llQiView;

  @UiThread
  public ActivityInstallProgressAlready_ViewBinding(ActivityInstallProgressAlready target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInstallProgressAlready_ViewBinding(final ActivityInstallProgressAlready target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tvQi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qi, "field 'llQi' and method 'onViewClicked'");
    target.llQi = Utils.castView(view, R.id.ll_qi, "field 'llQi'", LinearLayout.class);
    llQiView = view;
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
    ActivityInstallProgressAlready target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.ivPic = null;
    target.tvGo = null;
    target.tvExplain = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvQi = null;
    target.llQi = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llQiView.setOnClickListener(null);
    llQiView = null;
  }
}
