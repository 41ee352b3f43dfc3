/*
 * Looks up InitActivity's video view and placeholder view in a source view and stores them in its
 * fields, and nulls them again on unbind; the target reference also marks whether the bindings are
 * still active.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class InitActivity_ViewBinding implements Unbinder {
  private InitActivity target;

  public InitActivity_ViewBinding(InitActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.preparedVideoViewImage = Utils.findRequiredView(source, R.id.preparedVideoViewImage, "field 'preparedVideoViewImage'");
  }

  @Override
  public void unbind() {
    InitActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.preparedVideoViewImage = null;
  }
}
