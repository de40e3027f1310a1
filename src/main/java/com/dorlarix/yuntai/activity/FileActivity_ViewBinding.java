/*
 * Connects FileActivity's bar, back button and title fields to views in its layout, and forwards
 * back-button clicks to onViewClicked; unbind undoes all of it. The one-argument constructor
 * passes the window's decor view as the lookup root to the two-argument constructor, which does
 * the work.
 */
package com.dorlarix.yuntai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.yuntaibusiness.R;

public class FileActivity_ViewBinding implements Unbinder {
  private FileActivity target;

  /**
   * Holds the back view so unbind can detach the click listener from that same view.
   */
  private View view2131230757;

  @UiThread
  public FileActivity_ViewBinding(FileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230757 = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.back = null;
    target.tvTitle = null;

    view2131230757.setOnClickListener(null);
    view2131230757 = null;
  }
}
