/*
 * Fetches the views of CreateSyrelixRocketActivity's layout from the source view, writes them into
 * the activity's fields, and releases them in unbind(). Lookups run top to bottom and stop with an
 * IllegalStateException at the first absent id or wrongly typed view, so any field set before that
 * point stays set. Typed lookups check the class of views that must be a TextView, EditText,
 * ImageView, scroll view, CheckedLinearLayout or SlideSelector; the rest arrive as plain View.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.CheckedLinearLayout;
import com.cydabex.utils.SlideSelector;

/**
 * Binds the views of CreateSyrelixRocketActivity's layout into its fields. unbind() must null
 * exactly the fields the constructor sets, so a view added to or removed from one list has to
 * change the other too.
 */
public class CreateSyrelixRocketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null value is the only record that the bindings
   * were already cleared.
   */
  private CreateSyrelixRocketActivity activity;

  public CreateSyrelixRocketActivity_ViewBinding(CreateSyrelixRocketActivity activity, View source) {
    this.activity = activity;
    // The description string only feeds the error text when R.id.settingsAction is missing; the
    // id, not the string, selects the view.
    activity.settingsAction = Utils.findRequiredView(source, R.id.settingsAction, "field 'settingsAction'");
    activity.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    activity.nombreRocket = Utils.findRequiredViewAsType(source, R.id.nombreRocket, "field 'nombreRocket'", EditText.class);
    activity.save_button = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'save_button'", TextView.class);
    activity.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", TextView.class);
    activity.edit_button = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'edit_button'", TextView.class);
    activity.edit_actions = Utils.findRequiredView(source, R.id.edit_actions, "field 'edit_actions'");
    // botonJuego must be a CheckedLinearLayout, and the label and image on the next two lines must
    // be a CheckedTextView and an ImageView. A layout that swaps any of them for another widget
    // class fails here at bind time rather than later.
    activity.botonJuego = Utils.findRequiredViewAsType(source, R.id.botonJuego, "field 'botonJuego'", CheckedLinearLayout.class);
    activity.botonJuegoLabel = Utils.findRequiredViewAsType(source, R.id.botonJuegoLabel, "field 'botonJuegoLabel'", CheckedTextView.class);
    activity.botonJuegoImageView = Utils.findRequiredViewAsType(source, R.id.botonJuegoImageView, "field 'botonJuegoImageView'", ImageView.class);
    activity.dateSelectorScrollView = Utils.findRequiredViewAsType(source, R.id.dateSelectorScrollView, "field 'dateSelectorScrollView'", HorizontalScrollView.class);
    activity.sectionRepteat = Utils.findRequiredViewAsType(source, R.id.sectionRepteat, "field 'sectionRepteat'", SlideSelector.class);
    activity.sectionNotify = Utils.findRequiredViewAsType(source, R.id.sectionNotify, "field 'sectionNotify'", SlideSelector.class);
    // The minus and plus controls are fetched as plain View, while textViewPrecioParticipacion
    // after them must be a TextView.
    activity.buttonPrecioParticipacionMinus = Utils.findRequiredView(source, R.id.buttonPrecioParticipacionMinus, "field 'buttonPrecioParticipacionMinus'");
    activity.buttonPrecioParticipacionPlus = Utils.findRequiredView(source, R.id.buttonPrecioParticipacionPlus, "field 'buttonPrecioParticipacionPlus'");
    activity.textViewPrecioParticipacion = Utils.findRequiredViewAsType(source, R.id.textViewPrecioParticipacion, "field 'textViewPrecioParticipacion'", TextView.class);
    activity.sectionJuego = Utils.findRequiredView(source, R.id.sectionJuego, "field 'sectionJuego'");
    activity.sectionPrecio = Utils.findRequiredView(source, R.id.sectionPrecio, "field 'sectionPrecio'");
    activity.extraSection = Utils.findRequiredView(source, R.id.extraSection, "field 'extraSection'");
    activity.dateSelectorSection = Utils.findRequiredView(source, R.id.dateSelectorSection, "field 'dateSelectorSection'");
    activity.botonJuegoHelp = Utils.findRequiredView(source, R.id.botonJuegoHelp, "field 'botonJuegoHelp'");
    activity.botonPrecioSyrelixHelp = Utils.findRequiredView(source, R.id.botonPrecioSyrelixHelp, "field 'botonPrecioSyrelixHelp'");
    activity.ayudaJuego = Utils.findRequiredView(source, R.id.ayudaJuego, "field 'ayudaJuego'");
    activity.textAyudaPrecioSyrelix = Utils.findRequiredView(source, R.id.textAyudaPrecioSyrelix, "field 'textAyudaPrecioSyrelix'");
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the method check it, null the field, and still clear the
    // activity through the local; calling unbind() a second time reaches the throw.
    CreateSyrelixRocketActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulls the 25 fields set above; a field left out here would still reference its view from the
    // activity after unbind().
    target.settingsAction = null;
    target.subtitle = null;
    target.nombreRocket = null;
    target.save_button = null;
    target.delete_button = null;
    target.edit_button = null;
    target.edit_actions = null;
    target.botonJuego = null;
    target.botonJuegoLabel = null;
    target.botonJuegoImageView = null;
    target.dateSelectorScrollView = null;
    target.sectionRepteat = null;
    target.sectionNotify = null;
    target.buttonPrecioParticipacionMinus = null;
    target.buttonPrecioParticipacionPlus = null;
    target.textViewPrecioParticipacion = null;
    target.sectionJuego = null;
    target.sectionPrecio = null;
    target.extraSection = null;
    target.dateSelectorSection = null;
    target.botonJuegoHelp = null;
    target.botonPrecioSyrelixHelp = null;
    target.ayudaJuego = null;
    target.textAyudaPrecioSyrelix = null;
    target.scrollView = null;
  }
}
