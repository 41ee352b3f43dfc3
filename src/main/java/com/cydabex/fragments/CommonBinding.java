/*
 * Lets callers work with either of two result layouts through one set of fields. Each constructor
 * copies the same named views out of a ResultadosBoletoBinding or a
 * ResultadosBoletoNoScrollBinding, and getRoot forwards to whichever binding was wrapped. The
 * fields are final and copied once, so they keep pointing at the views that existed when the
 * wrapper was built.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.cydabex.library.databinding.ResultadosBoletoBinding;
import com.cydabex.library.databinding.ResultadosBoletoNoScrollBinding;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.tableResultados.InfoEscrutinioView;
import com.cydabex.utils.customViews.tableResultados.TableResultadosView;

// Shared view accessors for the scrolling and non-scrolling result layouts.
class CommonBinding implements ViewBinding {

  /**
   * The wrapped binding. getRoot reads its root view from here, while the typed fields below are
   * copies taken from it during construction.
   */
  protected final ViewBinding binding;

  /**
   * Views common to both layouts. Any view listed here must exist with a compatible type in both
   * bindings, or one of the two constructors stops compiling.
   */
  public final ImageView gameImage;
  public final TextViewCydaBex juegoText;
  public final TextViewCydaBex fechaSorteoText;
  public final ViewGroup content;
  public final TableResultadosView resultadosView;
  public final InfoEscrutinioView infoEscrutinioView;
  public final View bessocerButton;
  public final View resultadosButton;
  public final View comprobarButton;
  public final View extraContentContainer;
  public final FrameLayout contentExtra;
  public final ViewGroup actionsContainer;
  public final View previousButton;
  public final View nextButton;

  public final ViewGroup resultInfoLinesOld;
  public final TextViewCydaBex titleContentExtra;

  public final ViewGroup resultInfoLinesContainer;

  public final TextViewCydaBex apuestasRecibidasText;
  public final TextViewCydaBex apuestasRecibidasLabel;
  public final TextViewCydaBex recaudacionText;
  public final TextViewCydaBex recaudacionLabel;
  public final TextViewCydaBex totalPremiosText;
  public final TextViewCydaBex totalPremiosLabel;
  public final TextViewCydaBex fondoBoteText;
  public final TextViewCydaBex fondoBoteLabel;
  public final View closeButton;

  /**
   * Wraps the scrolling layout's binding. A view added to this class needs an assignment here and
   * in the other constructor, because every final field must be set in each constructor.
   */
  CommonBinding(ResultadosBoletoBinding binding) {
    this.binding = binding;
    this.gameImage = binding.gameImage;
    this.juegoText = binding.juegoText;
    this.fechaSorteoText = binding.fechaSorteoText;
    this.content = binding.content;
    this.resultadosView = binding.resultadosView;
    this.infoEscrutinioView = binding.infoEscrutinioView;
    this.bessocerButton = binding.bessocerButton;
    this.resultadosButton = binding.resultadosButton;
    this.comprobarButton = binding.comprobarButton;
    this.extraContentContainer = binding.extraContentContainer;
    this.contentExtra = binding.contentExtra;
    this.actionsContainer = binding.actionsContainer;
    this.previousButton = binding.previousButton;
    this.nextButton = binding.nextButton;
    this.resultInfoLinesOld = binding.resultInfoLinesOld;
    this.titleContentExtra = binding.titleContentExtra;
    this.resultInfoLinesContainer = binding.resultInfoLinesContainer;
    this.apuestasRecibidasText = binding.apuestasRecibidasText;
    this.apuestasRecibidasLabel = binding.apuestasRecibidasLabel;
    this.recaudacionText = binding.recaudacionText;
    this.recaudacionLabel = binding.recaudacionLabel;
    this.totalPremiosText = binding.totalPremiosText;
    this.totalPremiosLabel = binding.totalPremiosLabel;
    this.fondoBoteText = binding.fondoBoteText;
    this.fondoBoteLabel = binding.fondoBoteLabel;
    this.closeButton = binding.closeButton;
  }

  /**
   * Does the same field-by-field copy for the no-scroll binding. The order of assignments does not
   * matter, but the list must stay in step with the first constructor.
   */
  CommonBinding(ResultadosBoletoNoScrollBinding binding) {
    this.binding = binding;
    this.gameImage = binding.gameImage;
    this.juegoText = binding.juegoText;
    this.fechaSorteoText = binding.fechaSorteoText;
    this.content = binding.content;
    this.resultadosView = binding.resultadosView;
    this.infoEscrutinioView = binding.infoEscrutinioView;
    this.bessocerButton = binding.bessocerButton;
    this.resultadosButton = binding.resultadosButton;
    this.comprobarButton = binding.comprobarButton;
    this.extraContentContainer = binding.extraContentContainer;
    this.contentExtra = binding.contentExtra;
    this.actionsContainer = binding.actionsContainer;
    this.previousButton = binding.previousButton;
    this.nextButton = binding.nextButton;
    this.resultInfoLinesOld = binding.resultInfoLinesOld;
    this.titleContentExtra = binding.titleContentExtra;
    this.resultInfoLinesContainer = binding.resultInfoLinesContainer;
    this.apuestasRecibidasText = binding.apuestasRecibidasText;
    this.apuestasRecibidasLabel = binding.apuestasRecibidasLabel;
    this.recaudacionText = binding.recaudacionText;
    this.recaudacionLabel = binding.recaudacionLabel;
    this.totalPremiosText = binding.totalPremiosText;
    this.totalPremiosLabel = binding.totalPremiosLabel;
    this.fondoBoteText = binding.fondoBoteText;
    this.fondoBoteLabel = binding.fondoBoteLabel;
    this.closeButton = binding.closeButton;
  }

  /**
   * Returns the root of the wrapped binding, so this wrapper can be passed wherever a ViewBinding
   * is expected, whichever layout it holds.
   */
  @Override
  public View getRoot() {
    return binding.getRoot();
  }
}
