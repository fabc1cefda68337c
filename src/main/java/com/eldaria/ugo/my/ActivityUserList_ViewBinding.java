/*
 * Binds the user-list screen's back image and list view to the activity's fields. A click on the
 * back image calls onViewClicked. unbind clears both fields and the listener, and throws if called
 * twice.
 */
package com.eldaria.ugo.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityUserList_ViewBinding implements Unbinder {
  private ActivityUserList target;

  /**
   * Kept so unbind can detach the listener after imBack is nulled.
   */
  private View viewImBack;

  public ActivityUserList_ViewBinding(ActivityUserList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserList_ViewBinding(final ActivityUserList target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound after the back image, so a missing back image fails first.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityUserList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.lv = null;

    // Detaches the listener so the view no longer calls into the cleared activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
