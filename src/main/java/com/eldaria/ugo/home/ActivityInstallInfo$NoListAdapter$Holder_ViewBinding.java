/*
 * Looks up the five views of one progress-list row inside the inflated row and stores them on that
 * row's holder, then clears those fields again on unbind, so the adapter can reuse rows without
 * repeating the lookups.
 */
package com.eldaria.ugo.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityInstallInfo$NoListAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityInstallInfo.NoListAdapter.Holder target;

  public ActivityInstallInfo$NoListAdapter$Holder_ViewBinding(
      ActivityInstallInfo.NoListAdapter.Holder target,
      View source) {
    this.target = target;
    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type, so the layout and the holder must change together.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityInstallInfo.NoListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDescribe = null;
    target.ivPic = null;
    target.tv = null;
    target.ll = null;
  }
}
