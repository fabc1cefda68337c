package com.eldaria.ugo.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityProductList_ViewBinding implements Unbinder {
  private ActivityProductList target;

  private View imBackView;

  private View llTypeView;

  private View llPriceView;

  private View llGeneralView;

  private View llChooseView;

  @UiThread
  public ActivityProductList_ViewBinding(ActivityProductList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProductList_ViewBinding(final ActivityProductList target, View source) {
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
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGeneral = Utils.findRequiredViewAsType(source, R.id.tv_general, "field 'tvGeneral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_general, "field 'llGeneral' and method 'onViewClicked'");
    target.llGeneral = Utils.castView(view, R.id.ll_general, "field 'llGeneral'", LinearLayout.class);
    llGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onViewClicked'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    llChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProductList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvType = null;
    target.llType = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.tvGeneral = null;
    target.llGeneral = null;
    target.tvChoose = null;
    target.llChoose = null;
    target.lv = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llGeneralView.setOnClickListener(null);
    llGeneralView = null;
    llChooseView.setOnClickListener(null);
    llChooseView = null;
  }
}
