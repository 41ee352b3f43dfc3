/*
 * Connects JugarSyrelixPrivadaActivity's view fields to the views under a given root, and clears
 * them again. The constructor looks each id up with ButterKnife's Utils, which throws if the view
 * is missing, and the AsType form also throws when the view has another type. The quoted field
 * description goes into that error message. unbind nulls the stored target first and then every
 * field, so it may be called only once per instance.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.SlideSelector;

public class JugarSyrelixPrivadaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  private JugarSyrelixPrivadaActivity target;

  public JugarSyrelixPrivadaActivity_ViewBinding(JugarSyrelixPrivadaActivity target, View source) {
    this.target = target;

    // Each typed lookup casts the view to the field's declared type, such as TextView here.
    target.saldoTabText = Utils.findRequiredViewAsType(source, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
    target.precioTabText = Utils.findRequiredViewAsType(source, R.id.precioTabText, "field 'precioTabText'", TextView.class);
    target.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.precioEnteroText = Utils.findRequiredViewAsType(source, R.id.precioEnteroText, "field 'precioEnteroText'", TextView.class);
    target.precioDecimalText = Utils.findRequiredViewAsType(source, R.id.precioDecimalText, "field 'precioDecimalText'", TextView.class);
    // The abono selector is bound as the custom SlideSelector type.
    target.sectionAbono = Utils.findRequiredViewAsType(source, R.id.sectionAbono, "field 'sectionAbono'", SlideSelector.class);
    // The counter buttons, progress layout and settings action are plain View lookups with no
    // cast.
    target.buttonNumApuestasPlus = Utils.findRequiredView(source, R.id.buttonNumApuestasPlus, "field 'buttonNumApuestasPlus'");
    target.buttonNumApuestasMinus = Utils.findRequiredView(source, R.id.buttonNumApuestasMinus, "field 'buttonNumApuestasMinus'");
    target.textViewNumApuestas = Utils.findRequiredViewAsType(source, R.id.textViewNumApuestas, "field 'textViewNumApuestas'", TextView.class);
    target.jugarButton = Utils.findRequiredViewAsType(source, R.id.jugar_button, "field 'jugarButton'", TextView.class);
    target.progressJugarLayout = Utils.findRequiredView(source, R.id.progressJugarLayout, "field 'progressJugarLayout'");
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.settingsAction = Utils.findRequiredView(source, R.id.settingsAction, "field 'settingsAction'");
    target.actionTitleImg = Utils.findRequiredViewAsType(source, R.id.actionTitleImg, "field 'actionTitleImg'", ImageView.class);
    target.dateSelectorScrollView = Utils.findRequiredViewAsType(source, R.id.dateSelectorScrollView, "field 'dateSelectorScrollView'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    JugarSyrelixPrivadaActivity target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the object stops referring to the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the inflated views.
    target.saldoTabText = null;
    target.precioTabText = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.precioEnteroText = null;
    target.precioDecimalText = null;
    target.sectionAbono = null;
    target.buttonNumApuestasPlus = null;
    target.buttonNumApuestasMinus = null;
    target.textViewNumApuestas = null;
    target.jugarButton = null;
    target.progressJugarLayout = null;
    target.subtitle = null;
    target.settingsAction = null;
    target.actionTitleImg = null;
    target.dateSelectorScrollView = null;
  }
}
