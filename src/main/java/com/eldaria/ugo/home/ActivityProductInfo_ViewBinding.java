/*
 * Fills ActivityProductInfo's view fields and its back-button click from views found by id, and
 * undoes this in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor assigns every bound field, and each lookup fails if its id is missing
 * or the view has another type.
 */
package com.eldaria.ugo.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityProductInfo_ViewBinding implements Unbinder {
  private ActivityProductInfo target;

  /**
   * Kept only so unbind can take off the click listener it was given.
   */
  private View imBackView;

  public ActivityProductInfo_ViewBinding(ActivityProductInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityProductInfo_ViewBinding(final ActivityProductInfo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener routes taps on im_back to onViewClicked and ignores a tap that
    // follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvPbName = Utils.findRequiredViewAsType(source, R.id.tv_pb_name, "field 'tvPbName'", TextView.class);
    target.tvPbType = Utils.findRequiredViewAsType(source, R.id.tv_pb_type, "field 'tvPbType'", TextView.class);
    target.tvPbCriterion = Utils.findRequiredViewAsType(source, R.id.tv_pb_criterion, "field 'tvPbCriterion'", TextView.class);
    target.tvPbWeight = Utils.findRequiredViewAsType(source, R.id.tv_pb_weight, "field 'tvPbWeight'", TextView.class);
    target.tvPbContent = Utils.findRequiredViewAsType(source, R.id.tv_pb_content, "field 'tvPbContent'", TextView.class);
    target.tvPbConfigure = Utils.findRequiredViewAsType(source, R.id.tv_pb_configure, "field 'tvPbConfigure'", TextView.class);
    target.tvPbQizhong = Utils.findRequiredViewAsType(source, R.id.tv_pb_qizhong, "field 'tvPbQizhong'", TextView.class);
    target.tvPCode = Utils.findRequiredViewAsType(source, R.id.tv_p_code, "field 'tvPCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityProductInfo target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.ivPic = null;
    target.tvSeries = null;
    target.tvCode = null;
    target.tvSize = null;
    target.tvPbName = null;
    target.tvPbType = null;
    target.tvPbCriterion = null;
    target.tvPbWeight = null;
    target.tvPbContent = null;
    target.tvPbConfigure = null;
    target.tvPbQizhong = null;
    target.tvPCode = null;

    // Removing the listener drops the view's reference back to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
