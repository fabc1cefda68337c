/*
 * Fills the four views of one user-list row holder from a row view. The constructor binds them,
 * and unbind nulls them out and clears its target so a repeat call throws.
 */
package com.eldaria.ugo.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityUserList$ListAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityUserList.ListAdapter.Holder target;

  /**
   * Each lookup throws if the row layout lacks that id, naming the field in the message.
   */
  public ActivityUserList$ListAdapter$Holder_ViewBinding(ActivityUserList.ListAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityUserList.ListAdapter.Holder target = this.target;
    // Guards against a second unbind; the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvName = null;
    target.tvPwd = null;
    target.ivInfo = null;
  }
}
