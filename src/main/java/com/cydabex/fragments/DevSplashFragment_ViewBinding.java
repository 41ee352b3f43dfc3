/*
 * ButterKnife-style binder for DevSplashFragment: the constructor resolves the eight required
 * views of the developer endpoint screen by id and writes them into the fragment's package-visible
 * fields. unbind reverses this once. Calling it twice throws.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class DevSplashFragment_ViewBinding implements Unbinder {
  private DevSplashFragment target;

  public DevSplashFragment_ViewBinding(DevSplashFragment target, View source) {
    this.target = target;

    // The scroll field is bound to the register_form id; a missing id or a view that is not a
    // ScrollView makes binding throw.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.register_form, "field 'scroll'", ScrollView.class);
    target.endpointView = Utils.findRequiredViewAsType(source, R.id.endpoint, "field 'endpointView'", EditText.class);
    target.saveButton = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.defaultButton = Utils.findRequiredView(source, R.id.default_button, "field 'defaultButton'");
    target.actionBarBackButton = Utils.findRequiredView(source, R.id.actionBarBackButton, "field 'actionBarBackButton'");
    target.countrySelector = Utils.findRequiredView(source, R.id.countrySelector, "field 'countrySelector'");
    target.countryFlag = Utils.findRequiredViewAsType(source, R.id.countryFlag, "field 'countryFlag'", ImageView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.countryName, "field 'countryName'", TextView.class);
  }

  @Override
  public void unbind() {
    DevSplashFragment target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.endpointView = null;
    target.saveButton = null;
    target.defaultButton = null;
    target.actionBarBackButton = null;
    target.countrySelector = null;
    target.countryFlag = null;
    target.countryName = null;
  }
}
