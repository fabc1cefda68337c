/*
 * Binds the success screen's image, text and button views to the activity's fields and routes
 * button clicks to its onViewClicked method. The constructor looks each view up by id under the
 * source view and fails if any is missing. unbind clears the fields and the click listener and may
 * be called once only.
 */
package com.eldaria.ugo.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaria.ugo.R;

public class ActivityUpdateSuccess_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ActivityUpdateSuccess target;

  /**
   * Kept so unbind can remove the click listener after the button field has been cleared.
   */
  private View viewBtn;

  public ActivityUpdateSuccess_ViewBinding(ActivityUpdateSuccess target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUpdateSuccess_ViewBinding(final ActivityUpdateSuccess target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // One lookup serves both the field cast below and the click listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onViewClicked runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUpdateSuccess target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.btn = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
