/*
 * Looks up each view that OfficeWorkFragment uses inside the given root view, stores it in the
 * fragment's matching field, and routes clicks on three layouts to the fragment's onViewClicked.
 * unbind undoes this: it nulls every field the constructor set, removes the three click listeners
 * and clears its own target. The constructor must run first and is marked for the UI thread; a
 * second unbind call throws instead of clearing again.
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

import com.dorlarix.yuntai.view.AutofitHeightViewPager;
import com.dorlarix.yuntai.view.MyListView;
import com.dorlarix.yuntaibusiness.R;

public class OfficeWorkFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OfficeWorkFragment target;

  /**
   * The clickable views are kept here as well as on the fragment, so unbind can still reach them
   * to remove their listeners after the fragment's fields are nulled.
   */
  private View rightMsgView;

  private View llMore1View;

  private View llMore2View;

  @UiThread
  public OfficeWorkFragment_ViewBinding(final OfficeWorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // One lookup serves both the field and the click binding, so the message names both.
    view = Utils.findRequiredView(source, R.id.right_msg, "field 'rightMsg' and method 'onViewClicked'");
    target.rightMsg = Utils.castView(view, R.id.right_msg, "field 'rightMsg'", LinearLayout.class);
    rightMsgView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // dispatched, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more1, "field 'llMore1' and method 'onViewClicked'");
    target.llMore1 = Utils.castView(view, R.id.ll_more1, "field 'llMore1'", LinearLayout.class);
    llMore1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views need only a type-checked lookup because no click handler is attached to them.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", AutofitHeightViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more2, "field 'llMore2' and method 'onViewClicked'");
    target.llMore2 = Utils.castView(view, R.id.ll_more2, "field 'llMore2'", LinearLayout.class);
    llMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.lvAdministration = Utils.findRequiredViewAsType(source, R.id.lv_administration, "field 'lvAdministration'", MyListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeWorkFragment target = this.target;
    // Reading the field into a local first lets the check and the clearing below work on the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.tvNum = null;
    target.rightMsg = null;
    target.llMore1 = null;
    target.vp = null;
    target.llIndicator = null;
    target.llMore2 = null;
    target.lv = null;
    target.lvAdministration = null;
    target.llEmpty = null;
    target.sv = null;
    target.srl = null;

    // Listeners are detached so the views no longer hold the fragment through the anonymous
    // listeners.
    rightMsgView.setOnClickListener(null);
    rightMsgView = null;
    llMore1View.setOnClickListener(null);
    llMore1View = null;
    llMore2View.setOnClickListener(null);
    llMore2View = null;
  }
}
