/*
 * Resolves the 41 views that DescriptorJugarActivity works with from the source view, assigns each
 * to a field of the activity, and clears all of them in unbind(). Lookups run in order, and the
 * first missing id or view of the wrong class throws IllegalStateException, leaving the earlier
 * fields assigned. The class is final and keeps the activity in a field named target, which the
 * unbind() local of the same name shadows. Construction must happen once the layout holding the
 * drawer and every listed id is present.
 */
package com.cydabex.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.FullRightDrawerLayout;
import com.cydabex.utils.SlideSelector;

public final class DescriptorJugarActivity_ViewBinding implements Unbinder {
  /**
   * Refers to the activity from construction until unbind(); it is null afterwards, and that null
   * is what stops a second unbind().
   */
  private DescriptorJugarActivity target;

  public DescriptorJugarActivity_ViewBinding(DescriptorJugarActivity target, View source) {
    // The parameter shadows the field, so the this. qualifier is what stores the activity; without
    // it the field would stay null and unbind() would throw at once.
    this.target = target;

    // The drawer field is filled from R.id.drawer_layout_jugar, and the view there must be a
    // FullRightDrawerLayout or the typed lookup throws.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_jugar, "field 'mDrawerLayout'", FullRightDrawerLayout.class);
    target.dateSelectorScrollView = Utils.findRequiredViewAsType(source, R.id.dateSelectorScrollView, "field 'dateSelectorScrollView'", HorizontalScrollView.class);
    // botonAleatorio and botonManual must both be CheckedTextView, as must botonModoApuesta
    // further down.
    target.botonAleatorio = Utils.findRequiredViewAsType(source, R.id.botonAleatorio, "field 'botonAleatorio'", CheckedTextView.class);
    target.botonManual = Utils.findRequiredViewAsType(source, R.id.botonManual, "field 'botonManual'", CheckedTextView.class);
    target.title_jugar_elige_modo = Utils.findRequiredViewAsType(source, R.id.title_jugar_elige_modo, "field 'title_jugar_elige_modo'", TextView.class);
    target.botonModoJuegoHelp = Utils.findRequiredView(source, R.id.botonModoJuegoHelp, "field 'botonModoJuegoHelp'");
    target.ayudaModoJuego = Utils.findRequiredView(source, R.id.ayudaModoJuego, "field 'ayudaModoJuego'");
    target.textAyudaModoJuego = Utils.findRequiredViewAsType(source, R.id.textAyudaModoJuego, "field 'textAyudaModoJuego'", TextView.class);
    // Each minus/plus pair is fetched as plain View, while the count beside it must be a TextView:
    // textViewNumApuestas here and textViewNumCantidad below.
    target.buttonNumApuestasMinus = Utils.findRequiredView(source, R.id.buttonNumApuestasMinus, "field 'buttonNumApuestasMinus'");
    target.buttonNumApuestasPlus = Utils.findRequiredView(source, R.id.buttonNumApuestasPlus, "field 'buttonNumApuestasPlus'");
    target.textViewNumApuestas = Utils.findRequiredViewAsType(source, R.id.textViewNumApuestas, "field 'textViewNumApuestas'", TextView.class);
    target.motivo_billete = Utils.findRequiredView(source, R.id.motivo_billete, "field 'motivo_billete'");
    target.motivo_billete_image = Utils.findRequiredViewAsType(source, R.id.motivo_billete_image, "field 'motivo_billete_image'", ImageView.class);
    target.buttonCantidadMinus = Utils.findRequiredView(source, R.id.buttonCantidadMinus, "field 'buttonCantidadMinus'");
    target.buttonCantidadPlus = Utils.findRequiredView(source, R.id.buttonCantidadPlus, "field 'buttonCantidadPlus'");
    target.textViewNumCantidad = Utils.findRequiredViewAsType(source, R.id.textViewNumCantidad, "field 'textViewNumCantidad'", TextView.class);
    target.botonModoApuesta = Utils.findRequiredViewAsType(source, R.id.botonModoApuesta, "field 'botonModoApuesta'", CheckedTextView.class);
    target.title_jugar_elige_fechas = Utils.findRequiredViewAsType(source, R.id.title_jugar_elige_fechas, "field 'title_jugar_elige_fechas'", TextView.class);
    target.title_jugar_elige_apuestas = Utils.findRequiredViewAsType(source, R.id.title_jugar_elige_apuestas, "field 'title_jugar_elige_apuestas'", TextView.class);
    target.title_jugar_elige_cantidad = Utils.findRequiredViewAsType(source, R.id.title_jugar_elige_cantidad, "field 'title_jugar_elige_cantidad'", TextView.class);
    target.title_jugar_modo_apuesta = Utils.findRequiredViewAsType(source, R.id.title_jugar_modo_apuesta, "field 'title_jugar_modo_apuesta'", TextView.class);
    target.saldoTab = Utils.findRequiredView(source, R.id.saldoTab, "field 'saldoTab'");
    target.saldoTabText = Utils.findRequiredViewAsType(source, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
    target.precioTabText = Utils.findRequiredViewAsType(source, R.id.precioTabText, "field 'precioTabText'", TextView.class);
    target.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.precioEnteroText = Utils.findRequiredViewAsType(source, R.id.precioEnteroText, "field 'precioEnteroText'", TextView.class);
    target.precioDecimalText = Utils.findRequiredViewAsType(source, R.id.precioDecimalText, "field 'precioDecimalText'", TextView.class);
    target.phrase = Utils.findRequiredViewAsType(source, R.id.phrase, "field 'phrase'", TextView.class);
    // jugarButton comes from R.id.jugar_button, whose spelling differs from the field name, and
    // the view there must be a TextView.
    target.jugarButton = Utils.findRequiredViewAsType(source, R.id.jugar_button, "field 'jugarButton'", TextView.class);
    target.progressJugarLayout = Utils.findRequiredView(source, R.id.progressJugarLayout, "field 'progressJugarLayout'");
    // jackpots_container, like extraBooleanTypes at the end, is typed as LinearLayout, so those
    // ids must name LinearLayout views or subclasses of it.
    target.jackpots_container = Utils.findRequiredViewAsType(source, R.id.jackpots_container, "field 'jackpots_container'", LinearLayout.class);
    target.sectionNumApuestas = Utils.findRequiredView(source, R.id.sectionNumApuestas, "field 'sectionNumApuestas'");
    target.sectionAmountBet = Utils.findRequiredView(source, R.id.sectionAmountBet, "field 'sectionAmountBet'");
    target.sectionTipoBet = Utils.findRequiredView(source, R.id.sectionTipoBet, "field 'sectionTipoBet'");
    // sectionModoCompraJuego reads R.id.sectionModoJuego, so searching the layout for the field
    // name will not find its view.
    target.sectionModoCompraJuego = Utils.findRequiredView(source, R.id.sectionModoJuego, "field 'sectionModoCompraJuego'");
    target.sectionCompartir = Utils.findRequiredView(source, R.id.sectionCompartir, "field 'sectionCompartir'");
    target.sectionCompartirText = Utils.findRequiredViewAsType(source, R.id.sectionCompartirText, "field 'sectionCompartirText'", TextView.class);
    // rightDrawer reads R.id.right_drawer_jugar and only has to be some ViewGroup, a looser check
    // than the one on the drawer layout at the top.
    target.rightDrawer = Utils.findRequiredViewAsType(source, R.id.right_drawer_jugar, "field 'rightDrawer'", ViewGroup.class);
    target.sectionAbono = Utils.findRequiredViewAsType(source, R.id.sectionAbono, "field 'sectionAbono'", SlideSelector.class);
    target.extraBooleanTypes = Utils.findRequiredViewAsType(source, R.id.extraBooleanTypes, "field 'extraBooleanTypes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local lets the method test it and clear it before nulling the
    // activity's fields; a second call sees null and throws.
    DescriptorJugarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the local shadows the field, only this.target clears the stored activity; target =
    // null here would null the local, and the lines below would then throw NullPointerException.
    this.target = null;

    // Nulls the same 41 fields in constructor order, so the activity references none of these
    // views afterwards.
    target.mDrawerLayout = null;
    target.dateSelectorScrollView = null;
    target.botonAleatorio = null;
    target.botonManual = null;
    target.title_jugar_elige_modo = null;
    target.botonModoJuegoHelp = null;
    target.ayudaModoJuego = null;
    target.textAyudaModoJuego = null;
    target.buttonNumApuestasMinus = null;
    target.buttonNumApuestasPlus = null;
    target.textViewNumApuestas = null;
    target.motivo_billete = null;
    target.motivo_billete_image = null;
    target.buttonCantidadMinus = null;
    target.buttonCantidadPlus = null;
    target.textViewNumCantidad = null;
    target.botonModoApuesta = null;
    target.title_jugar_elige_fechas = null;
    target.title_jugar_elige_apuestas = null;
    target.title_jugar_elige_cantidad = null;
    target.title_jugar_modo_apuesta = null;
    target.saldoTab = null;
    target.saldoTabText = null;
    target.precioTabText = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.precioEnteroText = null;
    target.precioDecimalText = null;
    target.phrase = null;
    target.jugarButton = null;
    target.progressJugarLayout = null;
    target.jackpots_container = null;
    target.sectionNumApuestas = null;
    target.sectionAmountBet = null;
    target.sectionTipoBet = null;
    target.sectionModoCompraJuego = null;
    target.sectionCompartir = null;
    target.sectionCompartirText = null;
    target.rightDrawer = null;
    target.sectionAbono = null;
    target.extraBooleanTypes = null;
  }
}
