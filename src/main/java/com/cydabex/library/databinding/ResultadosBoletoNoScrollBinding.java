/*
 * Binds the resultados_boleto_no_scroll layout with the same twenty-seven view lookups, field
 * names, aliases and lookup order as ResultadosBoletoBinding; only the inflated layout and the
 * class type differ. Creation goes through inflate, which inflates without attaching, may then add
 * the root to the parent, and always ends in bind. bind either returns an object in which every
 * field holds a found view, or throws naming the first id it could not find. The two classes have
 * the same public members, so code written against one can move to the other by changing the type
 * alone.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.tableResultados.InfoEscrutinioView;
import com.cydabex.utils.customViews.tableResultados.TableResultadosView;

/**
 * Another ViewBinding implementation, so getRoot gives the top view. Two bindings made from the
 * same root hold the same view objects.
 */
public final class ResultadosBoletoNoScrollBinding implements ViewBinding {
  /**
   * Private root, cast to LinearLayout in bind. A layout whose root is another class cannot
   * produce an instance.
   */
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.actions_container. It is non-null whenever an instance exists, since bind
   * throws before construction if the lookup fails.
   */
  public final FrameLayout actionsContainer;

  /**
   * The field name differs from the id it comes from, R.id.botonBessocer. Keep both in step when
   * renaming.
   */
  public final LinearLayout bessocerButton;

  public final LinearLayout botonComprobar;

  /**
   * Aliased by resultadosButton. Both names hold one reference, so handlers attached through
   * either one act on the same view.
   */
  public final LinearLayout botonResultados;

  /**
   * The same object as previousButton. Changes through one name show through the other.
   */
  public final ImageViewCydaBex btnAnterior;

  /**
   * The same object as nextButton.
   */
  public final ImageViewCydaBex btnSiguiente;

  /**
   * The only image field typed as the platform ImageView and not ImageViewCydaBex.
   */
  public final ImageView closeButton;

  public final LinearLayout containerContentExtra;

  /**
   * Receives the generic result of findChildViewById. The cast to InfoEscrutinioView happens at
   * that assignment and throws ClassCastException if the node is of another class.
   */
  public final InfoEscrutinioView containerInfoEscrutinio;

  /**
   * Aliased by resultadosView, which refers to this same instance.
   */
  public final TableResultadosView containerResultados;

  public final LinearLayout content;

  public final FrameLayout contentExtra;

  public final ImageViewCydaBex imagenJuego;

  /**
   * Resolved from R.id.selvilix_resultados_button. It has no alias.
   */
  public final LinearLayout selvilixResultadosButton;

  public final LinearLayout resultInfoLinesContainer;

  /**
   * Mandatory like all the others: without a resultInfoLinesOld node in the layout, bind throws.
   */
  public final LinearLayout resultInfoLinesOld;

  public final TextViewCydaBex textApuestasRecibidas;

  public final TextViewCydaBex textApuestasRecibidasLabel;

  public final TextViewCydaBex textFechaSorteo;

  public final TextViewCydaBex textFondoBote;

  public final TextViewCydaBex textFondoBoteLabel;

  public final TextViewCydaBex textJuego;

  public final TextViewCydaBex textRecaudacion;

  public final TextViewCydaBex textRecaudacionLabel;

  public final TextViewCydaBex textTotalPremios;

  public final TextViewCydaBex textTotalPremiosLabel;

  /**
   * Checked last in bind, so its absence is reported only after every other id has been found.
   */
  public final TextViewCydaBex titleContentExtra;

  /** The same view as textApuestasRecibidasLabel, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex apuestasRecibidasLabel;

  /** The same view as textApuestasRecibidas, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex apuestasRecibidasText;

  /** The same view as botonComprobar, under the name the screen reads. */
  @NonNull
  public final LinearLayout comprobarButton;

  /** The same view as containerContentExtra, under the name the screen reads. */
  @NonNull
  public final LinearLayout extraContentContainer;

  /** The same view as textFechaSorteo, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex fechaSorteoText;

  /** The same view as textFondoBoteLabel, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex fondoBoteLabel;

  /** The same view as textFondoBote, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex fondoBoteText;

  /** The same view as imagenJuego, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex gameImage;

  /** The same view as containerInfoEscrutinio, under the name the screen reads. */
  @NonNull
  public final InfoEscrutinioView infoEscrutinioView;

  /** The same view as textJuego, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex juegoText;

  /** The same view as btnSiguiente, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex nextButton;

  /** The same view as btnAnterior, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex previousButton;

  /** The same view as textRecaudacionLabel, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex recaudacionLabel;

  /** The same view as textRecaudacion, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex recaudacionText;

  /** The same view as botonResultados, under the name the screen reads. */
  @NonNull
  public final LinearLayout resultadosButton;

  /** The same view as containerResultados, under the name the screen reads. */
  @NonNull
  public final TableResultadosView resultadosView;

  /** The same view as textTotalPremiosLabel, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex totalPremiosLabel;

  /** The same view as textTotalPremios, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex totalPremiosText;

  /**
   * Private, and reached only from bind once all twenty-seven lookups have succeeded, so no
   * argument can be null here.
   */
  private ResultadosBoletoNoScrollBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionsContainer, @NonNull LinearLayout bessocerButton,
      @NonNull LinearLayout botonComprobar, @NonNull LinearLayout botonResultados,
      @NonNull ImageViewCydaBex btnAnterior, @NonNull ImageViewCydaBex btnSiguiente,
      @NonNull ImageView closeButton, @NonNull LinearLayout containerContentExtra,
      @NonNull InfoEscrutinioView containerInfoEscrutinio,
      @NonNull TableResultadosView containerResultados, @NonNull LinearLayout content,
      @NonNull FrameLayout contentExtra, @NonNull ImageViewCydaBex imagenJuego,
      @NonNull LinearLayout selvilixResultadosButton,
      @NonNull LinearLayout resultInfoLinesContainer, @NonNull LinearLayout resultInfoLinesOld,
      @NonNull TextViewCydaBex textApuestasRecibidas,
      @NonNull TextViewCydaBex textApuestasRecibidasLabel,
      @NonNull TextViewCydaBex textFechaSorteo, @NonNull TextViewCydaBex textFondoBote,
      @NonNull TextViewCydaBex textFondoBoteLabel, @NonNull TextViewCydaBex textJuego,
      @NonNull TextViewCydaBex textRecaudacion, @NonNull TextViewCydaBex textRecaudacionLabel,
      @NonNull TextViewCydaBex textTotalPremios, @NonNull TextViewCydaBex textTotalPremiosLabel,
      @NonNull TextViewCydaBex titleContentExtra) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.bessocerButton = bessocerButton;
    this.botonComprobar = botonComprobar;
    // Reads botonComprobar just assigned above. Java forbids reading a blank final through this
    // before it is definitely assigned, so this line must stay below its source.
    this.comprobarButton = this.botonComprobar;
    this.botonResultados = botonResultados;
    this.resultadosButton = this.botonResultados;
    this.btnAnterior = btnAnterior;
    // Same ordering rule: previousButton copies btnAnterior only after btnAnterior has been set.
    this.previousButton = this.btnAnterior;
    this.btnSiguiente = btnSiguiente;
    this.nextButton = this.btnSiguiente;
    this.closeButton = closeButton;
    this.containerContentExtra = containerContentExtra;
    this.extraContentContainer = this.containerContentExtra;
    this.containerInfoEscrutinio = containerInfoEscrutinio;
    this.infoEscrutinioView = this.containerInfoEscrutinio;
    this.containerResultados = containerResultados;
    this.resultadosView = this.containerResultados;
    this.content = content;
    this.contentExtra = contentExtra;
    this.imagenJuego = imagenJuego;
    this.gameImage = this.imagenJuego;
    this.selvilixResultadosButton = selvilixResultadosButton;
    this.resultInfoLinesContainer = resultInfoLinesContainer;
    this.resultInfoLinesOld = resultInfoLinesOld;
    this.textApuestasRecibidas = textApuestasRecibidas;
    this.apuestasRecibidasText = this.textApuestasRecibidas;
    this.textApuestasRecibidasLabel = textApuestasRecibidasLabel;
    this.apuestasRecibidasLabel = this.textApuestasRecibidasLabel;
    this.textFechaSorteo = textFechaSorteo;
    this.fechaSorteoText = this.textFechaSorteo;
    this.textFondoBote = textFondoBote;
    this.fondoBoteText = this.textFondoBote;
    this.textFondoBoteLabel = textFondoBoteLabel;
    this.fondoBoteLabel = this.textFondoBoteLabel;
    this.textJuego = textJuego;
    this.juegoText = this.textJuego;
    this.textRecaudacion = textRecaudacion;
    this.recaudacionText = this.textRecaudacion;
    this.textRecaudacionLabel = textRecaudacionLabel;
    this.recaudacionLabel = this.textRecaudacionLabel;
    this.textTotalPremios = textTotalPremios;
    this.totalPremiosText = this.textTotalPremios;
    this.textTotalPremiosLabel = textTotalPremiosLabel;
    this.totalPremiosLabel = this.textTotalPremiosLabel;
    this.titleContentExtra = titleContentExtra;
  }

  /**
   * Returns the LinearLayout that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.resultados_boleto_no_scroll with attachToRoot false. The parent, if present,
   * only supplies layout params at this step.
   */
  @NonNull
  public static ResultadosBoletoNoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.resultados_boleto_no_scroll, parent, false);
    // Attaching after inflation means root stays the layout's own root. Passing attachToParent
    // into inflate instead would make inflate return the parent, and bind would look in the wrong
    // tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root that is already inflated and either binds all required children or throws. No
   * partially filled binding is ever returned.
   */
  @NonNull
  public static ResultadosBoletoNoScrollBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break happens it names the id that was not found.
    int id;
    // Every failed lookup breaks out of this block to the error path below. Success leaves the
    // block only through the return.
    missingId: {
      id = R.id.actions_container;
      // Returns null, not an exception, when no child matches the id. The null check right after
      // turns that into a break.
      FrameLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.botonBessocer;
      LinearLayout bessocerButton = ViewBindings.findChildViewById(rootView, id);
      if (bessocerButton == null) {
        break missingId;
      }

      id = R.id.botonComprobar;
      LinearLayout botonComprobar = ViewBindings.findChildViewById(rootView, id);
      if (botonComprobar == null) {
        break missingId;
      }

      id = R.id.botonResultados;
      LinearLayout botonResultados = ViewBindings.findChildViewById(rootView, id);
      if (botonResultados == null) {
        break missingId;
      }

      // Example: with btnAnterior absent, four lookups pass, id becomes R.id.btnAnterior, the
      // break skips the remaining twenty-two, and the message names btnAnterior's resource.
      id = R.id.btnAnterior;
      ImageViewCydaBex btnAnterior = ViewBindings.findChildViewById(rootView, id);
      if (btnAnterior == null) {
        break missingId;
      }

      id = R.id.btnSiguiente;
      ImageViewCydaBex btnSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (btnSiguiente == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.containerContentExtra;
      LinearLayout containerContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (containerContentExtra == null) {
        break missingId;
      }

      id = R.id.containerInfoEscrutinio;
      InfoEscrutinioView containerInfoEscrutinio = ViewBindings.findChildViewById(rootView, id);
      if (containerInfoEscrutinio == null) {
        break missingId;
      }

      id = R.id.containerResultados;
      // A node with this id that is not a TableResultadosView fails at this assignment with
      // ClassCastException, which is distinct from the missing-view path.
      TableResultadosView containerResultados = ViewBindings.findChildViewById(rootView, id);
      if (containerResultados == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentExtra;
      FrameLayout contentExtra = ViewBindings.findChildViewById(rootView, id);
      if (contentExtra == null) {
        break missingId;
      }

      id = R.id.imagenJuego;
      ImageViewCydaBex imagenJuego = ViewBindings.findChildViewById(rootView, id);
      if (imagenJuego == null) {
        break missingId;
      }

      // The field name and the id spelling differ in case style; the lookup uses the snake_case
      // id.
      id = R.id.selvilix_resultados_button;
      LinearLayout selvilixResultadosButton = ViewBindings.findChildViewById(rootView, id);
      if (selvilixResultadosButton == null) {
        break missingId;
      }

      id = R.id.resultInfoLinesContainer;
      LinearLayout resultInfoLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultInfoLinesContainer == null) {
        break missingId;
      }

      id = R.id.resultInfoLinesOld;
      LinearLayout resultInfoLinesOld = ViewBindings.findChildViewById(rootView, id);
      if (resultInfoLinesOld == null) {
        break missingId;
      }

      id = R.id.textApuestasRecibidas;
      TextViewCydaBex textApuestasRecibidas = ViewBindings.findChildViewById(rootView, id);
      if (textApuestasRecibidas == null) {
        break missingId;
      }

      id = R.id.textApuestasRecibidasLabel;
      TextViewCydaBex textApuestasRecibidasLabel = ViewBindings.findChildViewById(rootView, id);
      if (textApuestasRecibidasLabel == null) {
        break missingId;
      }

      id = R.id.textFechaSorteo;
      TextViewCydaBex textFechaSorteo = ViewBindings.findChildViewById(rootView, id);
      if (textFechaSorteo == null) {
        break missingId;
      }

      id = R.id.textFondoBote;
      TextViewCydaBex textFondoBote = ViewBindings.findChildViewById(rootView, id);
      if (textFondoBote == null) {
        break missingId;
      }

      id = R.id.textFondoBoteLabel;
      TextViewCydaBex textFondoBoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (textFondoBoteLabel == null) {
        break missingId;
      }

      id = R.id.textJuego;
      TextViewCydaBex textJuego = ViewBindings.findChildViewById(rootView, id);
      if (textJuego == null) {
        break missingId;
      }

      id = R.id.textRecaudacion;
      TextViewCydaBex textRecaudacion = ViewBindings.findChildViewById(rootView, id);
      if (textRecaudacion == null) {
        break missingId;
      }

      id = R.id.textRecaudacionLabel;
      TextViewCydaBex textRecaudacionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRecaudacionLabel == null) {
        break missingId;
      }

      id = R.id.textTotalPremios;
      TextViewCydaBex textTotalPremios = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPremios == null) {
        break missingId;
      }

      id = R.id.textTotalPremiosLabel;
      TextViewCydaBex textTotalPremiosLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPremiosLabel == null) {
        break missingId;
      }

      id = R.id.titleContentExtra;
      TextViewCydaBex titleContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (titleContentExtra == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout is checked only here, after all child lookups.
      return new ResultadosBoletoNoScrollBinding((LinearLayout) rootView, actionsContainer,
          bessocerButton, botonComprobar, botonResultados, btnAnterior, btnSiguiente, closeButton,
          containerContentExtra, containerInfoEscrutinio, containerResultados, content,
          contentExtra, imagenJuego, selvilixResultadosButton, resultInfoLinesContainer,
          resultInfoLinesOld, textApuestasRecibidas, textApuestasRecibidasLabel, textFechaSorteo,
          textFondoBote, textFondoBoteLabel, textJuego, textRecaudacion, textRecaudacionLabel,
          textTotalPremios, textTotalPremiosLabel, titleContentExtra);
    }
    // getResourceName converts the numeric id into its package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
