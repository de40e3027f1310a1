/*
 * Binds each view field of HomeFragment to the view with its id in the given root, and routes
 * clicks on the ll_right, ll_more and ll_news containers to onViewClicked. The constructor runs
 * once per created view hierarchy. unbind then clears every field and click listener, after which
 * the fragment holds no view references.
 */
package com.dorlarix.yuntai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.yuntai.view.ResizableImageView;
import com.dorlarix.yuntaibusiness.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null so a second unbind can be detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View llRightView;
  private View llMoreView;
  private View llNewsView;

  /**
   * Must run on the main thread, since it looks up and configures views.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field in that error.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    // The typed variant also checks that the found view has the given class before assigning it.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.viewBar2 = Utils.findRequiredView(source, R.id.view_bar2, "field 'viewBar2'");
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag1, "field 'ivTag1'", ImageView.class);
    target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag2, "field 'ivTag2'", ImageView.class);
    // For clickable ids, one lookup serves both the field and the listener; castView checks the
    // type.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself on the main
    // thread, so a quick double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeBottom = Utils.findRequiredViewAsType(source, R.id.home_bottom, "field 'homeBottom'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", ImageView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ResizableImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call through to this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, which work on the local copy.
    this.target = null;

    target.viewBar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.tvNum = null;
    target.viewBar2 = null;
    target.ivTag1 = null;
    target.ivTag2 = null;
    target.llRight = null;
    target.toolbar = null;
    target.homeBottom = null;
    target.sv = null;
    target.map = null;
    target.ivCompany = null;
    target.vp = null;
    target.tvArea = null;
    target.llMore = null;
    target.llNews = null;
    target.srl = null;
    target.iv = null;
    target.iv2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    llRightView.setOnClickListener(null);
    llRightView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llNewsView.setOnClickListener(null);
    llNewsView = null;
  }
}
