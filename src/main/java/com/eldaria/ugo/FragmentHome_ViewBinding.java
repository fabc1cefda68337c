/*
 * Connects FragmentHome's banner view and four tile layouts to its fields. It sends a click on any
 * tile to the shared onViewClicked method, passing the clicked view so that method can switch on
 * its id. Each tile is stored in its own field so that unbind can later detach its listener.
 * unbind nulls the target's fields, removes the four listeners, and throws if it is called twice.
 */
package com.eldaria.ugo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  /**
   * These four fields hold the tile views only so that unbind can clear their listeners.
   */
  private View view2131165403;

  private View view2131165418;

  private View view2131165415;

  private View view2131165410;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    target.rgv = Utils.findRequiredViewAsType(source, R.id.rgv, "field 'rgv'", RollPagerView.class);
    // findRequiredView, then castView, yields one view that is both stored in llAgency and given
    // the listener. The same pattern repeats for each tile below.
    view = Utils.findRequiredView(source, R.id.ll_agency, "field 'llAgency' and method 'onViewClicked'");
    target.llAgency = Utils.castView(view, R.id.ll_agency, "field 'llAgency'", LinearLayout.class);
    view2131165403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked tile, and FragmentHome.onViewClicked picks the screen to open by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    view2131165415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    view2131165418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_install, "field 'llInstall' and method 'onViewClicked'");
    target.llInstall = Utils.castView(view, R.id.ll_install, "field 'llInstall'", LinearLayout.class);
    view2131165410 = view;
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
    FragmentHome target = this.target;
    // Guards against a second unbind, which would otherwise dereference fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgv = null;
    target.llAgency = null;
    target.llProduct = null;
    target.llService = null;
    target.llInstall = null;

    // Removing the listeners drops their references to target, which was captured when the binding
    // was built.
    view2131165403.setOnClickListener(null);
    view2131165403 = null;
    view2131165415.setOnClickListener(null);
    view2131165415 = null;
    view2131165418.setOnClickListener(null);
    view2131165418 = null;
    view2131165410.setOnClickListener(null);
    view2131165410 = null;
  }
}
