/*
 * Binds the toolbar views, message field, share button, row container, percentage labels and both
 * SlideSelectors of CompartirBoletoOptionsActivity by resource id, and unbind() clears them again.
 * The lookups are required, so a missing or mistyped view fails at construction. After unbind()
 * the binding holds no target, and a second call throws.
 */
package com.cydabex.activities;

import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.SlideSelector;

public class CompartirBoletoOptionsActivity_ViewBinding implements Unbinder {
  private CompartirBoletoOptionsActivity target;

  public CompartirBoletoOptionsActivity_ViewBinding(CompartirBoletoOptionsActivity target,
      View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.actionBarBackButton = Utils.findRequiredViewAsType(source, R.id.actionBarBackButton, "field 'actionBarBackButton'", ImageView.class);
    // The field is a plain View, so the untyped lookup is used and any view class with this id
    // fits.
    target.rightImagen = Utils.findRequiredView(source, R.id.rightImagen, "field 'rightImagen'");
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
    target.editTextShareMessage = Utils.findRequiredViewAsType(source, R.id.editTextShareMessage, "field 'editTextShareMessage'", EditText.class);
    // Field names and ids differ here and for sectionSoloNotificar, which is bound to
    // sectionModoPremio. The quoted text in a lookup error names the field, not the id.
    target.botonCompartir = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'botonCompartir'", TextView.class);
    target.layoutAmigos = Utils.findRequiredViewAsType(source, R.id.layoutAmigos, "field 'layoutAmigos'", ViewGroup.class);
    target.compartidoText = Utils.findRequiredViewAsType(source, R.id.compartidoText, "field 'compartidoText'", TextView.class);
    target.miPorcentajeText = Utils.findRequiredViewAsType(source, R.id.miPorcentajeText, "field 'miPorcentajeText'", TextView.class);
    target.sectionSoloNotificar = Utils.findRequiredViewAsType(source, R.id.sectionModoPremio, "field 'sectionSoloNotificar'", SlideSelector.class);
    target.sectionModoPublico = Utils.findRequiredViewAsType(source, R.id.sectionModoPublico, "field 'sectionModoPublico'", SlideSelector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling the target first makes a repeated call throw instead of clearing fields
    // twice.
    CompartirBoletoOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.actionBarBackButton = null;
    target.rightImagen = null;
    target.actionTitle = null;
    target.editTextShareMessage = null;
    target.botonCompartir = null;
    target.layoutAmigos = null;
    target.compartidoText = null;
    target.miPorcentajeText = null;
    target.sectionSoloNotificar = null;
    target.sectionModoPublico = null;
  }
}
