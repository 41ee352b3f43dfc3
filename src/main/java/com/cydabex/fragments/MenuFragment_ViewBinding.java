/*
 * Looks up the menu fragment's views inside a source view by resource id, stores them in the
 * fragment's fields, and clears those fields again on unbind. The constructor must run on the
 * inflated layout before the fragment uses any of these fields. Calling unbind a second time
 * throws instead of clearing again.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private MenuFragment target;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source. The typed lookups also throw
    // if the view has another class, and the quoted text names the field in that error.
    target.menuOptionsContainer = Utils.findRequiredViewAsType(source, R.id.menuOptionsContainer, "field 'menuOptionsContainer'", ViewGroup.class);
    target.pronosticos_agent_image = Utils.findRequiredViewAsType(source, R.id.pronosticos_agent_image, "field 'pronosticos_agent_image'", ImageView.class);
    target.menu_facebook = Utils.findRequiredView(source, R.id.menu_facebook, "field 'menu_facebook'");
    target.menu_twitter = Utils.findRequiredView(source, R.id.menu_twitter, "field 'menu_twitter'");
    target.menu_web = Utils.findRequiredView(source, R.id.menu_web, "field 'menu_web'");
    target.menu_mail = Utils.findRequiredView(source, R.id.menu_mail, "field 'menu_mail'");
    target.menu_app_version = Utils.findRequiredViewAsType(source, R.id.menu_app_version, "field 'menu_app_version'", TextView.class);
    // The user image and initials are bound from the ids user_image and user_iniciales, which
    // differ from the field names.
    target.menu_user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'menu_user_image'", ImageView.class);
    target.menu_user_iniciales = Utils.findRequiredViewAsType(source, R.id.user_iniciales, "field 'menu_user_iniciales'", TextView.class);
    target.menu_user_name = Utils.findRequiredViewAsType(source, R.id.menu_user_name, "field 'menu_user_name'", TextView.class);
    target.menu_user_settings = Utils.findRequiredView(source, R.id.menu_user_settings, "field 'menu_user_settings'");
    target.menu_embajador = Utils.findRequiredView(source, R.id.menu_embajador, "field 'menu_embajador'");
    // The badge field is bound from the id sponsorCountTextView.
    target.embajadorBadge = Utils.findRequiredViewAsType(source, R.id.sponsorCountTextView, "field 'embajadorBadge'", TextView.class);
    target.customScollIndicator = Utils.findRequiredView(source, R.id.customScollIndicator, "field 'customScollIndicator'");
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so those views can
    // be garbage collected.
    target.menuOptionsContainer = null;
    target.pronosticos_agent_image = null;
    target.menu_facebook = null;
    target.menu_twitter = null;
    target.menu_web = null;
    target.menu_mail = null;
    target.menu_app_version = null;
    target.menu_user_image = null;
    target.menu_user_iniciales = null;
    target.menu_user_name = null;
    target.menu_user_settings = null;
    target.menu_embajador = null;
    target.embajadorBadge = null;
    target.customScollIndicator = null;
  }
}
