/*
 * Links ActivityAgency to its views by id. It assigns the back icon and four text views from the
 * given root and wires the back icon's clicks to onViewClicked; unbind undoes both.
 */
package com.eldaria.ugo.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityAgency_ViewBinding implements Unbinder {
  private ActivityAgency target;

  private View imBackView;

  @UiThread
  public ActivityAgency_ViewBinding(ActivityAgency target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAgency_ViewBinding(final ActivityAgency target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, with a message naming the field and method,
    // so a layout without im_back fails at bind time.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener drops clicks that come in quick succession after one was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAgency target = this.target;
    // unbind works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvStore = null;
    target.tvPeople = null;
    target.tvPhone = null;
    target.tvAddress = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
