/*
 * Connects one row holder of the repair progress list to its row's child views, and later lets go
 * of them. The constructor finds five required views in the row and writes each into the holder's
 * fields. unbind clears those fields and may run only once.
 */
package com.eldaria.ugo.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityRepairInfo$NoListAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityRepairInfo.NoListAdapter.Holder target;

  @UiThread
  public ActivityRepairInfo$NoListAdapter$Holder_ViewBinding(
      ActivityRepairInfo.NoListAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or the view
    // there has a different type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRepairInfo.NoListAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDescribe = null;
    target.ivPic = null;
    target.tv = null;
    target.ll = null;
  }
}
