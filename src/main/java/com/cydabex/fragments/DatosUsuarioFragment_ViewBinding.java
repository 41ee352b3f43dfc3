/*
 * ButterKnife-style binder that looks up each view of the personal-data fragment's inflated layout
 * by resource id and stores it in the matching field of DatosUsuarioFragment; unbind later nulls
 * the same fields. The constructor does all the lookups at once and unbind undoes them, so the two
 * must be called in that order and unbind only once. Because it assigns the fragment's fields
 * directly from another class, those fields cannot be private; they must stay visible within this
 * package.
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

public class DatosUsuarioFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null so a second unbind can be detected.
   */
  private DatosUsuarioFragment target;

  /**
   * Every lookup here is a required one: ButterKnife throws if the id is missing from source, and
   * the quoted string names the field in that error, so a layout that drops any of these ids fails
   * at bind time rather than later with a null view.
   */
  public DatosUsuarioFragment_ViewBinding(DatosUsuarioFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, so the layout element
    // must really be an EditText or a subclass, or binding throws.
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
    target.repeatpassword = Utils.findRequiredViewAsType(source, R.id.repeatpassword, "field 'repeatpassword'", EditText.class);

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.surname, "field 'surname'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.postalCode = Utils.findRequiredViewAsType(source, R.id.postalCode, "field 'postalCode'", EditText.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", EditText.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.nif = Utils.findRequiredViewAsType(source, R.id.nif, "field 'nif'", EditText.class);
    // birthday is bound as a TextView, not an EditText like the fields around it, so the layout
    // can use a plain text view for it.
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.mobilePrefix = Utils.findRequiredViewAsType(source, R.id.mobilePrefix, "field 'mobilePrefix'", EditText.class);
    // Fields bound with plain findRequiredView are typed as View, so any widget type under that id
    // is accepted and no cast is checked.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // The field name and the layout id differ here (eliminarCuentaButton against eliminarCuenta),
    // as they do for verificarButton and scrollView below; renaming either side means editing this
    // line.
    target.eliminarCuentaButton = Utils.findRequiredView(source, R.id.eliminarCuenta, "field 'eliminarCuentaButton'");
    target.verificacionMailLayout = Utils.findRequiredView(source, R.id
        .verificacionMailLayout, "field 'verificacionMailLayout'");
    target.verificacionMailText = Utils.findRequiredViewAsType(source, R.id.verificacionMailText,"field 'verificacionMailText'", TextView.class);
    target.verificarButton = Utils.findRequiredView(source, R.id.verificar_button, "field 'verificarButton'");
    target.verificar_button_edit_text = Utils.findRequiredView(source, R.id
        .verificar_button_edit_text, "field 'verificar_button_edit_text'");
    target.cerrarSesionButton = Utils.findRequiredView(source, R.id.cerrar_sesion_button,
        "field 'cerrarSesionButton'");
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.user_iniciales = Utils.findRequiredViewAsType(source, R.id.user_iniciales, "field 'user_iniciales'",
        TextView.class);
    target.user_name_label = Utils.findRequiredViewAsType(source, R.id.user_name_label, "field 'user_name_label'",
        TextView.class);
    target.card_user_image = Utils.findRequiredView(source, R.id.card_user_image, "field 'card_user_image'");

    // The scrollView field is looked up under the id scroll, not under its own name.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'",
        ScrollView.class);
    target.campos_obligatorios = Utils.findRequiredView(source, R.id
        .campos_obligatorios, "field 'campos_obligatorios'");

    target.save_button = Utils.findRequiredView(source, R.id.save_button, "field 'save_button'");

  }

  /**
   * Reads target into a local first so the fields can still be cleared after this.target has been
   * nulled.
   */
  @Override
  public void unbind() {
    DatosUsuarioFragment target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the fragment's references to views of a layout that is
    // being torn down; any field added to the constructor needs a matching line here.
    target.newpassword = null;
    target.repeatpassword = null;
    target.email = null;
    target.name = null;
    target.surname = null;
    target.address = null;
    target.postalCode = null;
    target.location = null;
    target.region = null;
    target.country = null;
    target.mobile = null;
    target.nif = null;
    target.birthday = null;
    target.mobilePrefix = null;
    target.progress = null;
    target.eliminarCuentaButton = null;
    target.verificacionMailLayout = null;
    target.verificacionMailText = null;
    target.verificarButton = null;
    target.verificar_button_edit_text = null;
    target.cerrarSesionButton = null;
    target.user_image = null;
    target.user_iniciales = null;
    target.user_name_label = null;
    target.card_user_image = null;
    target.scrollView = null;
    target.campos_obligatorios = null;
    target.save_button = null;
  }
}
