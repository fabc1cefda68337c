package com.eldaria.ugo.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.ugo.R;

public class ActivityInstallProgress_ViewBinding implements Unbinder {
  private ActivityInstallProgress target;

  private View imBackView;

  private View ivPicView;

  private View tvGoView;

  private View mlStepView;

  @UiThread
  public ActivityInstallProgress_ViewBinding(ActivityInstallProgress target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInstallProgress_ViewBinding(final ActivityInstallProgress target, View source) {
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
    view = Utils.findRequiredView(source, R.id.ml_step, "field 'mlStep' and method 'onViewClicked'");
    target.mlStep = Utils.castView(view, R.id.ml_step, "field 'mlStep'", MyLine.class);
    mlStepView = view;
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
    ActivityInstallProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.ivPic = null;
    target.tvGo = null;
    target.mlStep = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    mlStepView.setOnClickListener(null);
    mlStepView = null;
  }
}
