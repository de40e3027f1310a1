/*
 * Looks up each view that ReportFormsFragment uses inside the given root view and stores it in the
 * matching field, routing clicks on the message button to onViewClicked through a debouncing
 * listener. unbind nulls those fields, removes the listener and clears its own target, so the
 * constructor must run first and a second unbind throws.
 */
package com.dorlarix.yuntai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.yuntai.view.MyGridView;
import com.dorlarix.yuntaibusiness.R;

public class ReportFormsFragment_ViewBinding implements Unbinder {
  private ReportFormsFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been nulled.
   */
  private View rightMsgView;

  @UiThread
  public ReportFormsFragment_ViewBinding(final ReportFormsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with the quoted field name in
    // its message.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_msg, "field 'rightMsg' and method 'onViewClicked'");
    target.rightMsg = Utils.castView(view, R.id.right_msg, "field 'rightMsg'", LinearLayout.class);
    rightMsgView = view;
    // Repeated clicks that arrive before the current one is dispatched are dropped, so
    // onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.gvReport = Utils.findRequiredViewAsType(source, R.id.gv_report, "field 'gvReport'", MyGridView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFormsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.tvNum = null;
    target.rightMsg = null;
    target.gv = null;
    target.sv = null;
    target.gvReport = null;
    target.srl = null;

    // Detaching the listener stops the view from holding the fragment through the anonymous
    // listener.
    rightMsgView.setOnClickListener(null);
    rightMsgView = null;
  }
}
