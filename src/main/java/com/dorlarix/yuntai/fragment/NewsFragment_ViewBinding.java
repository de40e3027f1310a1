/*
 * Binds NewsFragment's news row, image, title and date views inside the given source view, and
 * sends clicks on the row, llNews, to the fragment's onViewClicked. The row is also held in
 * llNewsView so unbind can remove its listener after nulling the fragment's fields. A second
 * unbind throws.
 */
package com.dorlarix.yuntai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.yuntaibusiness.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View llNewsView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    // The listener captures target, so the row view keeps the fragment reachable until unbind
    // clears it. The debouncing listener also drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNews = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvDate = null;

    llNewsView.setOnClickListener(null);
    llNewsView = null;
  }
}
