/*
 * Connects views in a layout to the fields of a JugarSyrelixActivity, using Butter Knife's
 * Unbinder contract, and later disconnects them. The constructor looks up each view by resource id
 * under the given root view and assigns it to the matching field, checking the type where one is
 * given. unbind sets every one of those fields to null and drops the held activity, so it works
 * once per binding; a second call throws.
 */
package com.cydabex.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class JugarSyrelixActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private JugarSyrelixActivity target;

  /**
   * source is the root searched for every id; a required view that is missing or of the wrong type
   * fails here, and the quoted string names the field in that error.
   */
  public JugarSyrelixActivity_ViewBinding(JugarSyrelixActivity target, View source) {
    this.target = target;

    target.saldoTabText = Utils.findRequiredViewAsType(source, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
    target.precioTabText = Utils.findRequiredViewAsType(source, R.id.precioTabText, "field 'precioTabText'", TextView.class);
    target.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.precioEnteroText = Utils.findRequiredViewAsType(source, R.id.precioEnteroText, "field 'precioEnteroText'", TextView.class);
    target.precioDecimalText = Utils.findRequiredViewAsType(source, R.id.precioDecimalText, "field 'precioDecimalText'", TextView.class);
    target.phrase = Utils.findRequiredViewAsType(source, R.id.phrase, "field 'phrase'", TextView.class);
    target.jugarButton = Utils.findRequiredViewAsType(source, R.id.jugar_button, "field 'jugarButton'", TextView.class);
    // Looked up without a type check, so any kind of view under this id is accepted.
    target.progressJugarLayout = Utils.findRequiredView(source, R.id.progressJugarLayout, "field 'progressJugarLayout'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.progressContainer = Utils.findRequiredView(source, R.id.progressContainer, "field 'progressContainer'");
    target.rightImagen = Utils.findRequiredViewAsType(source, R.id.rightImagen, "field 'rightImagen'", ImageView.class);
    target.popup = Utils.findRequiredView(source, R.id.popup, "field 'popup'");
    target.closePopup = Utils.findRequiredViewAsType(source, R.id.closePopup, "field 'closePopup'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the views can still be cleared below.
    JugarSyrelixActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference stops the activity from holding onto these views after unbinding.
    target.saldoTabText = null;
    target.precioTabText = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.precioEnteroText = null;
    target.precioDecimalText = null;
    target.phrase = null;
    target.jugarButton = null;
    target.progressJugarLayout = null;
    target.viewPager = null;
    target.slidingTabs = null;
    target.progressContainer = null;
    target.rightImagen = null;
    target.popup = null;
    target.closePopup = null;
  }
}
