/*
 * Fills four View fields of CreateSyrelixTypeActivity from the source view and clears them in
 * unbind(), which throws if it is called again after the first time.
 */
package com.cydabex.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

/**
 * Binds four views of CreateSyrelixTypeActivity. All of them use findRequiredView, so a layout
 * lacking any of these ids makes construction throw IllegalStateException.
 */
public class CreateSyrelixTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(); its null state is what the repeated-call
   * check tests.
   */
  private CreateSyrelixTypeActivity activity;

  public CreateSyrelixTypeActivity_ViewBinding(CreateSyrelixTypeActivity activity, View source) {
    this.activity = activity;
    activity.rightImagen = Utils.findRequiredView(source, R.id.rightImagen, "field 'rightImagen'");
    activity.rocket_option = Utils.findRequiredView(source, R.id.rocket_option, "field 'rocket_option'");
    activity.botonHelpRocket = Utils.findRequiredView(source, R.id.botonHelpRocket, "field 'botonHelpRocket'");
    activity.rocketHelpContainer = Utils.findRequiredView(source, R.id.rocketHelpContainer, "field 'rocketHelpContainer'");
  }

  @Override
  public void unbind() {
    CreateSyrelixTypeActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Clears the same four fields the constructor filled, so none of them still points at a view
    // once unbind() returns.
    target.rightImagen = null;
    target.rocket_option = null;
    target.botonHelpRocket = null;
    target.rocketHelpContainer = null;
  }
}
