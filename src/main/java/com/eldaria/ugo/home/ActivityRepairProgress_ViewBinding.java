/*
 * Binds the views of ActivityRepairProgress in the Butter Knife style. The constructor looks up
 * im_back, tv_go and iv_pic, stores each in the target's field and sends its clicks to
 * target.onViewClicked; et_ps is stored without a listener. The one-argument constructor searches
 * from the window's decor view. unbind nulls the target's fields and removes the listeners. It may
 * run only once; a second call throws IllegalStateException.
 */
package com.eldaria.ugo.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityRepairProgress_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null after it, which is how a repeated unbind is detected.
   */
  private ActivityRepairProgress target;

  /**
   * The clickable views are kept here as well, so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View imBackView;

  private View tvGoView;

  private View ivPicView;

  @UiThread
  public ActivityRepairProgress_ViewBinding(ActivityRepairProgress target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRepairProgress_ViewBinding(final ActivityRepairProgress target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the message names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one just handled, so a
    // double tap does not call onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text only fills a field; no click method is bound to it.
    target.etPs = Utils.findRequiredViewAsType(source, R.id.et_ps, "field 'etPs'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRepairProgress target = this.target;
    // Guards against a second unbind, which would otherwise reach view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvGo = null;
    target.ivPic = null;
    target.etPs = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
  }
}
