/*
 * Fills the five view fields of a product-list row holder from the row's view and clears them in
 * unbind. A second unbind throws because target is already null.
 */
package com.eldaria.ugo.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityProductList$ListAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityProductList.ListAdapter.Holder target;

  /**
   * source is the inflated row. Each id must exist in it with the named type, or the lookup fails.
   */
  public ActivityProductList$ListAdapter$Holder_ViewBinding(ActivityProductList.ListAdapter.Holder target,
      View source) {
    this.target = target;

    target.imaPic = Utils.findRequiredViewAsType(source, R.id.ima_pic, "field 'imaPic'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPCode = Utils.findRequiredViewAsType(source, R.id.tv_p_code, "field 'tvPCode'", TextView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityProductList.ListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaPic = null;
    target.tvNum = null;
    target.tvPCode = null;
    target.tvList = null;
    target.ll = null;
  }
}
