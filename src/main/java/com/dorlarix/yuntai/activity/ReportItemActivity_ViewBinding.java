/*
 * Binds ReportItemActivity's view fields to views found by resource id, and sends clicks on the
 * back view to the activity's onViewClicked; unbind undoes both. The one-argument constructor
 * searches the activity window's decor view, so the content view must already be set or the
 * required lookups throw. The back view is also held in view2131230757 so that unbind can still
 * reach it to remove its listener.
 */
package com.dorlarix.yuntai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.yuntaibusiness.R;

public class ReportItemActivity_ViewBinding implements Unbinder {
  private ReportItemActivity target;

  private View view2131230757;

  @UiThread
  public ReportItemActivity_ViewBinding(ReportItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportItemActivity_ViewBinding(final ReportItemActivity target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230757 = view;
    // The anonymous listener captures target, so the back view keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportItemActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.back = null;
    target.tvTitle = null;
    target.gv = null;

    view2131230757.setOnClickListener(null);
    view2131230757 = null;
  }
}
