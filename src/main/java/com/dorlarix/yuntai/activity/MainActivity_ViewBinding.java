/*
 * Looks up MainActivity's four tab TextViews, stores them in its fields, and gives each one a
 * debounced click listener that calls onViewClicked, which then switches on the view id. Each tab
 * view is also kept in a field here, so unbind can remove its listener after the activity's fields
 * are cleared. When only the activity is passed, binding runs against its decor view.
 */
package com.dorlarix.yuntai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.yuntaibusiness.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tabHomeView;

  private View tabOfficeView;

  private View tabReportView;

  private View tabMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The local view is reused for each tab in turn: find it, cast and store it, remember it, then
    // attach the listener.
    View view;
    // findRequiredView throws with the quoted description if the id is absent, naming both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onViewClicked'");
    target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", TextView.class);
    tabHomeView = view;
    // All four listeners forward to the same onViewClicked, which tells the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_office, "field 'tabOffice' and method 'onViewClicked'");
    target.tabOffice = Utils.castView(view, R.id.tab_office, "field 'tabOffice'", TextView.class);
    tabOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_report, "field 'tabReport' and method 'onViewClicked'");
    target.tabReport = Utils.castView(view, R.id.tab_report, "field 'tabReport'", TextView.class);
    tabReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'onViewClicked'");
    target.tabMine = Utils.castView(view, R.id.tab_mine, "field 'tabMine'", TextView.class);
    tabMineView = view;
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
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHome = null;
    target.tabOffice = null;
    target.tabReport = null;
    target.tabMine = null;

    // Listeners are removed through the kept views, since target's fields were nulled just above.
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabOfficeView.setOnClickListener(null);
    tabOfficeView = null;
    tabReportView.setOnClickListener(null);
    tabReportView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
  }
}
