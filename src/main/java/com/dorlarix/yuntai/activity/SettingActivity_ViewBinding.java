/*
 * Binds SettingActivity's five view fields by resource id and sends clicks on both the back view
 * and the logout button to the activity's single onViewClicked, which receives the clicked view.
 * The two clickable views are also held in private fields so that unbind can remove their
 * listeners. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. unbind nulls the target and every field, and a second call throws.
 */
package com.dorlarix.yuntai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.yuntaibusiness.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131230757;

  private View btnLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    // The quoted text names both the field and the method, so the error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    // Each listener captures target, so it must be removed in unbind before the view stops
    // referencing the activity.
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.back = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.btnLogout = null;

    view2131230757.setOnClickListener(null);
    view2131230757 = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
