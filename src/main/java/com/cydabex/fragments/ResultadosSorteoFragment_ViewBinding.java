/*
 * Ties each view field of ResultadosSorteoFragment to the view with the matching id under a given
 * root, and clears those fields again. The constructor does all the lookups and writes straight
 * into the target's package-private fields. unbind nulls every field and can run only once per
 * instance.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class ResultadosSorteoFragment_ViewBinding implements Unbinder {

  private ResultadosSorteoFragment target;

  /**
   * Any layout bound through this class must contain every id looked up as required. A field added
   * to the fragment needs a matching line both here and in unbind.
   */
  public ResultadosSorteoFragment_ViewBinding(ResultadosSorteoFragment target, View source) {
    this.target = target;

    // The required lookups throw IllegalStateException when the id is absent. The AsType form also
    // fails when the found view is not of the given class. The quoted field name is what that
    // exception's message reports.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    // This is the only optional lookup, so a layout without imagenJuego leaves the field null. The
    // fragment checks for that before setting the image.
    target.imagenJuego = Utils.findOptionalViewAsType(source, R.id.imagenJuego, "field 'imagenJuego'", ImageView.class);
    target.textJuego = Utils.findRequiredViewAsType(source, R.id.textJuego, "field 'textJuego'", TextView.class);
    target.textFechaSorteo = Utils.findRequiredViewAsType(source, R.id.textFechaSorteo, "field 'textFechaSorteo'", TextView.class);
    target.resultInfoLinesOld = Utils.findRequiredViewAsType(source, R.id.resultInfoLinesOld, "field 'resultInfoLinesOld'", ViewGroup.class);
    target.resultInfoLinesContainer = Utils.findRequiredViewAsType(source, R.id.resultInfoLinesContainer, "field 'resultInfoLinesContainer'", ViewGroup.class);
    target.textApuestasRecibidasLabel = Utils.findRequiredViewAsType(source, R.id.textApuestasRecibidasLabel, "field 'textApuestasRecibidasLabel'", TextView.class);
    target.textApuestasRecibidas = Utils.findRequiredViewAsType(source, R.id.textApuestasRecibidas, "field 'textApuestasRecibidas'", TextView.class);
    target.textRecaudacionLabel = Utils.findRequiredViewAsType(source, R.id.textRecaudacionLabel, "field 'textRecaudacionLabel'", TextView.class);
    target.textRecaudacion = Utils.findRequiredViewAsType(source, R.id.textRecaudacion, "field 'textRecaudacion'", TextView.class);
    target.textTotalPremiosLabel = Utils.findRequiredViewAsType(source, R.id.textTotalPremiosLabel, "field 'textTotalPremiosLabel'", TextView.class);
    target.textTotalPremios = Utils.findRequiredViewAsType(source, R.id.textTotalPremios, "field 'textTotalPremios'", TextView.class);
    target.textFondoBoteLabel = Utils.findRequiredViewAsType(source, R.id.textFondoBoteLabel, "field 'textFondoBoteLabel'", TextView.class);
    target.textFondoBote = Utils.findRequiredViewAsType(source, R.id.textFondoBote, "field 'textFondoBote'", TextView.class);
    target.containerResultados = Utils.findRequiredViewAsType(source, R.id.containerResultados, "field 'containerResultados'", ViewGroup.class);
    target.textHeaderCategoria = Utils.findRequiredViewAsType(source, R.id.textHeaderCategoria, "field 'textHeaderCategoria'", TextView.class);
    // The untyped form returns a plain View, which matches these container and button fields
    // declared as View.
    target.category_header_container = Utils.findRequiredView(source, R.id.category_header_container, "field 'category_header_container'");
    target.textHeaderAcertantes = Utils.findRequiredViewAsType(source, R.id.textHeaderAcertantes, "field 'textHeaderAcertantes'", TextView.class);
    target.winners_header_container = Utils.findRequiredView(source, R.id.winners_header_container, "field 'winners_header_container'");
    target.textHeaderPremio = Utils.findRequiredViewAsType(source, R.id.textHeaderPremio, "field 'textHeaderPremio'", TextView.class);
    target.prize_header_container = Utils.findRequiredView(source, R.id.prize_header_container, "field 'prize_header_container'");
    target.actions_container = Utils.findRequiredViewAsType(source, R.id.actions_container, "field 'actions_container'", ViewGroup.class);
    target.btnAnterior = Utils.findRequiredView(source, R.id.btnAnterior, "field 'btnAnterior'");
    target.btnSiguiente = Utils.findRequiredView(source, R.id.btnSiguiente, "field 'btnSiguiente'");
    // The id botonResultados binds the field selvilixResultadosButton.
    target.selvilixResultadosButton = Utils.findRequiredView(source, R.id.botonResultados, "field 'selvilixResultadosButton'");
    target.botonBessocer = Utils.findRequiredView(source, R.id.botonBessocer, "field 'botonBessocer'");
    target.botonComprobar = Utils.findRequiredView(source, R.id.botonComprobar, "field 'botonComprobar'");
  }

  @Override
  public void unbind() {
    ResultadosSorteoFragment target = this.target;
    // The target is cleared before the fields, so a second call finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds any view of the tree that was bound.
    target.content = null;
    target.imagenJuego = null;
    target.textJuego = null;
    target.textFechaSorteo = null;
    target.resultInfoLinesOld = null;
    target.resultInfoLinesContainer = null;
    target.textApuestasRecibidasLabel = null;
    target.textApuestasRecibidas = null;
    target.textRecaudacionLabel = null;
    target.textRecaudacion = null;
    target.textTotalPremiosLabel = null;
    target.textTotalPremios = null;
    target.textFondoBoteLabel = null;
    target.textFondoBote = null;
    target.containerResultados = null;
    target.textHeaderCategoria = null;
    target.category_header_container = null;
    target.textHeaderAcertantes = null;
    target.winners_header_container = null;
    target.textHeaderPremio = null;
    target.prize_header_container = null;
    target.actions_container = null;
    target.btnAnterior = null;
    target.btnSiguiente = null;
    target.selvilixResultadosButton = null;
    target.botonBessocer = null;
    target.botonComprobar = null;
  }
}
