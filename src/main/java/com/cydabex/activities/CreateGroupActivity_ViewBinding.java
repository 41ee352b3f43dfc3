/*
 * Looks up each view the CreateGroupActivity screen needs inside the source view and stores it
 * straight into the activity's fields, and unbind() clears those same fields. The constructor must
 * run once the layout holding every referenced id is in place. A missing id, or a view of the
 * wrong class in a typed lookup, throws IllegalStateException and leaves the activity partly
 * bound. The instance keeps the activity only from construction until unbind(), which succeeds a
 * single time.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.SlideSelector;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() knows which activity to clear; it is null once unbind() has run, and
   * that null is what marks the bindings as released.
   */
  private CreateGroupActivity activity;

  public CreateGroupActivity_ViewBinding(CreateGroupActivity activity, View source) {
    this.activity = activity;
    // The quoted string is only a description that ButterKnife puts into the exception message
    // when the id is missing; the id, not the string, selects the view. findRequiredView returns a
    // plain View with no class check.
    activity.settingsAction = Utils.findRequiredView(source, R.id.settingsAction, "field 'settingsAction'");
    activity.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // The field name and the id differ here: disableAutoKeyboardEdit is filled from
    // R.id.disableEdit, so renaming either side means editing this line and its partner in
    // unbind().
    activity.disableAutoKeyboardEdit = Utils.findRequiredView(source, R.id.disableEdit, "field 'disableAutoKeyboardEdit'");
    activity.save_button = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'save_button'", TextView.class);
    activity.leave_button = Utils.findRequiredViewAsType(source, R.id.leave_button, "field 'leave_button'", TextView.class);
    activity.edit_button = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'edit_button'", TextView.class);
    activity.edit_actions = Utils.findRequiredView(source, R.id.edit_actions, "field 'edit_actions'");
    activity.imagenSyrelix = Utils.findRequiredViewAsType(source, R.id.imagenSyrelix, "field 'imagenSyrelix'", ImageView.class);
    activity.codigo_valid = Utils.findRequiredViewAsType(source, R.id.codigo_valid, "field 'codigo_valid'", ImageView.class);
    activity.nombrePeña = Utils.findRequiredViewAsType(source, R.id.nombrePeña, "field 'nombrePeña'", EditText.class);
    activity.creation_date_textview = Utils.findRequiredViewAsType(source, R.id.creation_date_textview, "field 'creation_date_textview'", TextView.class);
    activity.codigoPeña = Utils.findRequiredViewAsType(source, R.id.codigoPeña, "field 'codigoPeña'", EditText.class);
    activity.sectionCompartirCodigo = Utils.findRequiredViewAsType(source, R.id.sectionCompartirCodigo, "field 'sectionCompartirCodigo'", SlideSelector.class);
    // keepPrizes reads R.id.splitPrizes, and mandatoryWithdraw on the next line reads
    // R.id.section_balance_mode; both views must be SlideSelector instances or the cast check
    // throws.
    activity.keepPrizes = Utils.findRequiredViewAsType(source, R.id.splitPrizes, "field 'keepPrizes'", SlideSelector.class);
    activity.mandatoryWithdraw = Utils.findRequiredViewAsType(source, R.id.section_balance_mode, "field 'mandatoryWithdraw'", SlideSelector.class);
    activity.code_extended_info = Utils.findRequiredView(source, R.id.code_extended_info, "field 'code_extended_info'");
    activity.sectionAdmin = Utils.findRequiredView(source, R.id.sectionAdmin, "field 'sectionAdmin'");
    activity.title_amin = Utils.findRequiredViewAsType(source, R.id.title_amin, "field 'title_amin'", TextView.class);
    activity.botonAdminLabel = Utils.findRequiredViewAsType(source, R.id.botonAdminLabel, "field 'botonAdminLabel'", CheckedTextView.class);
    activity.botonAdminHelp = Utils.findRequiredView(source, R.id.botonAdminHelp, "field 'botonAdminHelp'");
    activity.ayudaAdmin = Utils.findRequiredView(source, R.id.ayudaAdmin, "field 'ayudaAdmin'");
    activity.muteGroup = Utils.findRequiredViewAsType(source, R.id.muteGroup, "field 'muteGroup'", SlideSelector.class);
    activity.global_config_hint = Utils.findRequiredView(source, R.id.global_config_hint, "field 'global_config_hint'");
    activity.personal_config_hint = Utils.findRequiredView(source, R.id.personal_config_hint, "field 'personal_config_hint'");
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be checked and set to null before the activity's
    // own fields are touched; a second call finds null and throws instead of running again.
    CreateGroupActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Clears the same 25 fields the constructor set, in the same order, so the activity keeps no
    // view references after unbind().
    target.settingsAction = null;
    target.subtitle = null;
    target.disableAutoKeyboardEdit = null;
    target.save_button = null;
    target.leave_button = null;
    target.edit_button = null;
    target.edit_actions = null;
    target.imagenSyrelix = null;
    target.codigo_valid = null;
    target.nombrePeña = null;
    target.creation_date_textview = null;
    target.codigoPeña = null;
    target.sectionCompartirCodigo = null;
    target.keepPrizes = null;
    target.mandatoryWithdraw = null;
    target.code_extended_info = null;
    target.sectionAdmin = null;
    target.title_amin = null;
    target.botonAdminLabel = null;
    target.botonAdminHelp = null;
    target.ayudaAdmin = null;
    target.muteGroup = null;
    target.global_config_hint = null;
    target.personal_config_hint = null;
    target.scrollView = null;
  }
}
