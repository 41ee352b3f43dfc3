/*
 * Connects the view fields of ManualFragment to views looked up by id in a given root, and nulls
 * them again in unbind. The constructor assigns each of the 36 fields once. unbind clears the
 * stored target first and then every field, so the two methods must list the same fields and
 * unbind can run only once per binding.
 */
package com.cydabex.fragments;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.cydabex.R;
import com.cydabex.utils.AutoResizeTextView;
import com.cydabex.utils.TooltipsContainerRelativeLayout;

public class ManualFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private ManualFragment target;

  /**
   * source is the inflated root that must contain every id below; the first id it lacks throws,
   * leaving the fields before it already assigned.
   */
  public ManualFragment_ViewBinding(ManualFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, so a layout whose view
    // at this id has another type fails here rather than at the field's first use.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // findRequiredView returns a plain View, for fields that need no subtype.
    target.tooltipOk = Utils.findRequiredView(source, R.id.tooltipOk, "field 'tooltipOk'");
    target.layoutIndicatorNumApuesta = Utils.findRequiredViewAsType(source, R.id.layoutIndicatorNumApuesta, "field 'layoutIndicatorNumApuesta'", ViewGroup.class);
    target.textLimpiarApuestaLabel = Utils.findRequiredViewAsType(source, R.id.textLimpiarApuestaLabel, "field 'textLimpiarApuestaLabel'", TextView.class);
    target.textNumApuestasLabel = Utils.findRequiredViewAsType(source, R.id.textNumApuestasLabel, "field 'textNumApuestasLabel'", TextView.class);
    target.textPrecioBoletoLabel = Utils.findRequiredViewAsType(source, R.id.textPrecioBoletoLabel, "field 'textPrecioBoletoLabel'", TextView.class);
    target.textLimpiarBoletoLabel = Utils.findRequiredViewAsType(source, R.id.textLimpiarBoletoLabel, "field 'textLimpiarBoletoLabel'", TextView.class);
    target.textNumApuestas = Utils.findRequiredViewAsType(source, R.id.textNumApuestas, "field 'textNumApuestas'", TextView.class);
    target.textLimpiarApuestaLabelComprobar = Utils.findRequiredViewAsType(source, R.id.textLimpiarApuestaLabelComprobar, "field 'textLimpiarApuestaLabelComprobar'", TextView.class);
    target.textLimpiarBoletoLabelComprobar = Utils.findRequiredViewAsType(source, R.id.textLimpiarBoletoLabelComprobar, "field 'textLimpiarBoletoLabelComprobar'", TextView.class);
    target.limpiarApuestaComprobar = Utils.findRequiredView(source, R.id.limpiarApuestaComprobar, "field 'limpiarApuestaComprobar'");
    target.limpiarBoletoComprobar = Utils.findRequiredView(source, R.id.limpiarBoletoComprobar, "field 'limpiarBoletoComprobar'");
    target.sectionAlmacenar = Utils.findRequiredView(source, R.id.sectionAlmacenar, "field 'sectionAlmacenar'");
    target.textAlmacenar = Utils.findRequiredViewAsType(source, R.id.textAlmacenar, "field 'textAlmacenar'", TextView.class);
    target.progressAlmacenar = Utils.findRequiredView(source, R.id.progressAlmacenar, "field 'progressAlmacenar'");
    target.textPremioBoletoLabel = Utils.findRequiredViewAsType(source, R.id.textPremioBoletoLabel, "field 'textPremioBoletoLabel'", TextView.class);
    target.premioBoleto = Utils.findRequiredView(source, R.id.premioBoleto, "field 'premioBoleto'");
    target.premioProgress = Utils.findRequiredView(source, R.id.premioProgress, "field 'premioProgress'");
    target.premioContainer = Utils.findRequiredView(source, R.id.premioContainer, "field 'premioContainer'");
    // Custom view classes from the app's utils package go through the same cast; premioText must
    // be an AutoResizeTextView in the layout.
    target.premioText = Utils.findRequiredViewAsType(source, R.id.premioText, "field 'premioText'", AutoResizeTextView.class);
    target.premioDecimalesContainer = Utils.findRequiredView(source, R.id.premioDecimalesContainer, "field 'premioDecimalesContainer'");
    target.premioEnteroText = Utils.findRequiredViewAsType(source, R.id.premioEnteroText, "field 'premioEnteroText'", TextView.class);
    target.premioDecimalText = Utils.findRequiredViewAsType(source, R.id.premioDecimalText, "field 'premioDecimalText'", TextView.class);
    target.limpiarApuesta = Utils.findRequiredView(source, R.id.limpiarApuesta, "field 'limpiarApuesta'");
    // The field name and the id differ here (numApuestasView from R.id.numApuestas); renaming
    // either side needs the matching change in this line and in the error text.
    target.numApuestasView = Utils.findRequiredView(source, R.id.numApuestas, "field 'numApuestasView'");
    target.limpiarBoleto = Utils.findRequiredView(source, R.id.limpiarBoleto, "field 'limpiarBoleto'");
    // The id tooltipRelativeLayout differs from the field toolTipRelativeLayout only in letter
    // case.
    target.toolTipRelativeLayout = Utils.findRequiredViewAsType(source, R.id.tooltipRelativeLayout, "field 'toolTipRelativeLayout'", ToolTipRelativeLayout.class);
    // rootLayout must be the app's TooltipsContainerRelativeLayout, not a plain RelativeLayout.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", TooltipsContainerRelativeLayout.class);
    // Another id that does not match its field name: multiples_icon feeds iconoMultiples.
    target.iconoMultiples = Utils.findRequiredViewAsType(source, R.id.multiples_icon, "field 'iconoMultiples'", ImageView.class);
    target.precioEnteroText = Utils.findRequiredViewAsType(source, R.id.precioEnteroText, "field 'precioEnteroText'", TextView.class);
    target.precioDecimalText = Utils.findRequiredViewAsType(source, R.id.precioDecimalText, "field 'precioDecimalText'", TextView.class);
    target.jokerButton = Utils.findRequiredView(source, R.id.jokerButton, "field 'jokerButton'");
    target.jokerImage = Utils.findRequiredViewAsType(source, R.id.jokerImage, "field 'jokerImage'", ImageView.class);
    // jokerLabel reads R.id.textJokerLabel.
    target.jokerLabel = Utils.findRequiredViewAsType(source, R.id.textJokerLabel, "field 'jokerLabel'", TextView.class);
    target.aleatorioButton = Utils.findRequiredView(source, R.id.aleatorioButton, "field 'aleatorioButton'");
    target.actions_container = Utils.findRequiredView(source, R.id.actions_container, "field 'actions_container'");
  }

  /**
   * Copies target to a local before clearing the member, so the fields below are nulled on the
   * fragment even though the binding no longer refers to it.
   */
  @Override
  public void unbind() {
    ManualFragment target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views; any fragment code reading
    // these fields afterwards sees null.
    target.mPager = null;
    target.tooltipOk = null;
    target.layoutIndicatorNumApuesta = null;
    target.textLimpiarApuestaLabel = null;
    target.textNumApuestasLabel = null;
    target.textPrecioBoletoLabel = null;
    target.textLimpiarBoletoLabel = null;
    target.textNumApuestas = null;
    target.textLimpiarApuestaLabelComprobar = null;
    target.textLimpiarBoletoLabelComprobar = null;
    target.limpiarApuestaComprobar = null;
    target.limpiarBoletoComprobar = null;
    target.sectionAlmacenar = null;
    target.textAlmacenar = null;
    target.progressAlmacenar = null;
    target.textPremioBoletoLabel = null;
    target.premioBoleto = null;
    target.premioProgress = null;
    target.premioContainer = null;
    target.premioText = null;
    target.premioDecimalesContainer = null;
    target.premioEnteroText = null;
    target.premioDecimalText = null;
    target.limpiarApuesta = null;
    target.numApuestasView = null;
    target.limpiarBoleto = null;
    target.toolTipRelativeLayout = null;
    target.rootLayout = null;
    target.iconoMultiples = null;
    target.precioEnteroText = null;
    target.precioDecimalText = null;
    target.jokerButton = null;
    target.jokerImage = null;
    target.jokerLabel = null;
    target.aleatorioButton = null;
    // actions_container closes the same list the constructor assigns, one entry per field.
    target.actions_container = null;
  }
}
