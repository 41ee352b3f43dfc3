/*
 * Binds the image and the two text views of an intro page onto SplashPageFragment's fields by id
 * and type, and fails at once if one is missing. unbind nulls them and throws if called twice.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class SplashPageFragment_ViewBinding implements Unbinder {
  private SplashPageFragment target;

  public SplashPageFragment_ViewBinding(SplashPageFragment target, View source) {
    this.target = target;

    target.textLine1 = Utils.findRequiredViewAsType(source, R.id.textLine1, "field 'textLine1'", TextView.class);
    target.textLine2 = Utils.findRequiredViewAsType(source, R.id.textLine2, "field 'textLine2'", TextView.class);
    target.imageSplashPage = Utils.findRequiredViewAsType(source, R.id.imageSplashPage, "field 'imageSplashPage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLine1 = null;
    target.textLine2 = null;
    target.imageSplashPage = null;
  }
}
