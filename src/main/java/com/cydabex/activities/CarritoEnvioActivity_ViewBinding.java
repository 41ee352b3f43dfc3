/*
 * Wires the views of a CarritoEnvioActivity layout into that activity's fields and later clears
 * them, under Butter Knife's Unbinder contract. The constructor looks up each view by resource id
 * under the given source view and stores it on the target. unbind() undoes this once, nulling the
 * same fields so the activity no longer holds its views; a second call throws.
 */
package com.cydabex.activities;

import android.support.annotation.CallSuper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class CarritoEnvioActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null means this binding has already been
   * released.
   */
  private CarritoEnvioActivity target;

  /**
   * Each lookup is required: if an id is missing under source, or its view is not of the stated
   * class, Butter Knife's Utils throws and names the field from the quoted description. A layout
   * change that drops or retypes one of these views therefore fails here, when the activity is
   * bound.
   */
  public CarritoEnvioActivity_ViewBinding(CarritoEnvioActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.rightDrawer = Utils.findRequiredViewAsType(source, R.id.right_drawer, "field 'rightDrawer'", ViewGroup.class);
    target.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.saldoTabText = Utils.findRequiredViewAsType(source, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
    target.importeTabText = Utils.findRequiredViewAsType(source, R.id.importeTabText, "field 'importeTabText'", TextView.class);
    target.layoutBoletos = Utils.findRequiredViewAsType(source, R.id.layoutBoletos, "field 'layoutBoletos'", ViewGroup.class);
    target.precioDecimalText = Utils.findRequiredViewAsType(source, R.id.precioDecimalText, "field 'precioDecimalText'", TextView.class);
    target.precioEnteroText = Utils.findRequiredViewAsType(source, R.id.precioEnteroText, "field 'precioEnteroText'", TextView.class);
    // enviar_button is looked up as a TextView, so the layout's view with that id must be a
    // TextView or a subclass.
    target.enviarButton = Utils.findRequiredViewAsType(source, R.id.enviar_button, "field 'enviarButton'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", Spinner.class);
    target.nombre = Utils.findRequiredViewAsType(source, R.id.nombre, "field 'nombre'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.postalCode = Utils.findRequiredViewAsType(source, R.id.postalCode, "field 'postalCode'", EditText.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and the field nulled before any view is cleared, so a repeated call hits
    // the null check and throws instead of clearing twice.
    CarritoEnvioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.rightDrawer = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.saldoTabText = null;
    target.importeTabText = null;
    target.layoutBoletos = null;
    target.precioDecimalText = null;
    target.precioEnteroText = null;
    target.enviarButton = null;
    target.region = null;
    target.nombre = null;
    target.address = null;
    target.postalCode = null;
    target.location = null;
  }
}
