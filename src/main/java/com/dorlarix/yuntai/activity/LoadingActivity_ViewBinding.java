/*
 * Assigns LoadingActivity's video view and four image fields from views found under a root view,
 * and clears them again in unbind; no listeners are set.
 */
package com.dorlarix.yuntai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlarix.yuntaibusiness.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    // Searches from the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
  }
}
