/*
 * Connects each view field of ComprobarLoteriaManualFragment to its layout id when the binding is
 * constructed, and sets the same fields back to null in unbind. The constructor takes the fragment
 * and the root view whose children are looked up. The binding keeps the fragment only until
 * unbind, and a second unbind throws.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cydabex.R;
import com.cydabex.utils.AutoResizeTextView;

public class ComprobarLoteriaManualFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  private ComprobarLoteriaManualFragment target;

  /**
   * Fields declared as plain View use the two-argument lookup, and the others pass the expected
   * widget class. Each call also carries the R.id and a "field '...'" label naming the target
   * field.
   */
  public ComprobarLoteriaManualFragment_ViewBinding(ComprobarLoteriaManualFragment target,
      View source) {
    this.target = target;

    target.textLimpiarApuestaLabel = butterknife.a.b_2.b(source, R.id.textLimpiarApuestaLabel, "field 'textLimpiarApuestaLabel'", TextView.class);
    target.textPremioBoletoLabel = butterknife.a.b_2.b(source, R.id.textPremioBoletoLabel, "field 'textPremioBoletoLabel'", TextView.class);
    target.limpiarApuesta = butterknife.a.b_2.a(source, R.id.limpiarApuesta, "field 'limpiarApuesta'");
    target.numeroDecimo = butterknife.a.b_2.b(source, R.id.numeroDecimo, "field 'numeroDecimo'", EditText.class);
    target.importeDecimo = butterknife.a.b_2.b(source, R.id.importeDecimo, "field 'importeDecimo'", EditText.class);
    target.euroSymbol = butterknife.a.b_2.b(source, R.id.euroSymbol, "field 'euroSymbol'", TextView.class);
    target.premioProgress = butterknife.a.b_2.a(source, R.id.premioProgress, "field 'premioProgress'");
    target.premioContainer = butterknife.a.b_2.a(source, R.id.premioContainer, "field 'premioContainer'");
    target.premioText = butterknife.a.b_2.b(source, R.id.premioText, "field 'premioText'", AutoResizeTextView.class);
    target.premioDecimalesContainer = butterknife.a.b_2.a(source, R.id.premioDecimalesContainer, "field 'premioDecimalesContainer'");
    target.premioEnteroText = butterknife.a.b_2.b(source, R.id.premioEnteroText, "field 'premioEnteroText'", TextView.class);
    target.premioDecimalText = butterknife.a.b_2.b(source, R.id.premioDecimalText, "field 'premioDecimalText'", TextView.class);
    target.sectionImporte = butterknife.a.b_2.a(source, R.id.sectionImporte, "field 'sectionImporte'");
    target.textAlmacenar = butterknife.a.b_2.a(source, R.id.textAlmacenar, "field 'textAlmacenar'");
    target.progressAlmacenar = butterknife.a.b_2.a(source, R.id.progressAlmacenar, "field 'progressAlmacenar'");
    target.sectionAlmacenar = butterknife.a.b_2.a(source, R.id.sectionAlmacenar, "field 'sectionAlmacenar'");
    target.premiosLayout = butterknife.a.b_2.a(source, R.id.premiosLayout, "field 'premiosLayout'");
    target.premioBoleto = butterknife.a.b_2.a(source, R.id.premioBoleto, "field 'premioBoleto'");
    target.extraordinarioSection = butterknife.a.b_2.a(source, R.id.extraordinarioSection, "field 'extraordinarioSection'");
    target.premio1 = butterknife.a.b_2.b(source, R.id.premio1, "field 'premio1'", TextView.class);
    target.premio2 = butterknife.a.b_2.b(source, R.id.premio2, "field 'premio2'", TextView.class);
    target.fraccionText = butterknife.a.b_2.b(source, R.id.fraccionText, "field 'fraccionText'", TextView.class);
    target.serieText = butterknife.a.b_2.b(source, R.id.serieText, "field 'serieText'", TextView.class);
    target.reintegro1 = butterknife.a.b_2.b(source, R.id.reintegro1, "field 'reintegro1'", TextView.class);
    target.reintegro2 = butterknife.a.b_2.b(source, R.id.reintegro2, "field 'reintegro2'", TextView.class);
    target.reintegro3 = butterknife.a.b_2.b(source, R.id.reintegro3, "field 'reintegro3'", TextView.class);
    target.reintegrosContainer = butterknife.a.b_2.a(source, R.id.reintegrosContainer, "field 'reintegrosContainer'");
    // The field name differs from its id: borrarBoleto is bound to botonBorrarBuscador.
    target.borrarBoleto = butterknife.a.b_2.b(source, R.id.botonBorrarBuscador, "field 'borrarBoleto'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComprobarLoteriaManualFragment target = this.target;
    // A second unbind fails here instead of silently clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the check above fires on
    // any later call.
    this.target = null;

    // Every field set in the constructor is cleared here in the same order, so a field added to
    // one list must be added to the other.
    target.textLimpiarApuestaLabel = null;
    target.textPremioBoletoLabel = null;
    target.limpiarApuesta = null;
    target.numeroDecimo = null;
    target.importeDecimo = null;
    target.euroSymbol = null;
    target.premioProgress = null;
    target.premioContainer = null;
    target.premioText = null;
    target.premioDecimalesContainer = null;
    target.premioEnteroText = null;
    target.premioDecimalText = null;
    target.sectionImporte = null;
    target.textAlmacenar = null;
    target.progressAlmacenar = null;
    target.sectionAlmacenar = null;
    target.premiosLayout = null;
    target.premioBoleto = null;
    target.extraordinarioSection = null;
    target.premio1 = null;
    target.premio2 = null;
    target.fraccionText = null;
    target.serieText = null;
    target.reintegro1 = null;
    target.reintegro2 = null;
    target.reintegro3 = null;
    target.reintegrosContainer = null;
    target.borrarBoleto = null;
  }
}
