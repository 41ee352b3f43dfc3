/*
 * Binds the activity_compartir_options_start layout to its RelativeLayout root and fifteen
 * children held in public final fields, two of which are nested bindings built from included
 * views. bind searches for each child in a fixed order; the first null breaks out of the labeled
 * block and becomes a NullPointerException naming that id, so a returned binding has every field
 * set. Both inflate overloads only create the root view and pass it to bind, and the private
 * constructor just stores what bind found.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ExpandedListView;

/**
 * Fields mix direct views, such as the ScrollView and the ExpandedListView, with two nested
 * binding objects; each nested one wraps the view found for its id.
 */
public final class ActivityCompartirOptionsStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final ExpandedListView compartidoConList;

  @NonNull
  public final TextViewCydaBex compartidoConTitle;

  @NonNull
  public final TextViewCydaBex editarValores;

  @NonNull
  public final TextViewCydaBex nombreJuegoONumero;

  @NonNull
  public final TextViewCydaBex numeroApuestasEImporte;

  @NonNull
  public final SlideSelector repartirPremio;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextViewCydaBex shareButton;

  @NonNull
  public final FrameLayout tuParteRow;

  /**
   * Unlike tuParteRow, which holds a FrameLayout directly, this holds the binding built from the
   * view with id tu_parte_row_include.
   */
  @NonNull
  public final CompartirAmigoRowBinding tuParteRowInclude;

  @NonNull
  public final TextViewCydaBex tuParteTitle;

  @NonNull
  public final TextViewCydaBex unidadComparticionLabel;

  @NonNull
  public final TextViewCydaBex unidadComparticionSelector;

  /**
   * Typed as plain View, so any view type under unidad_comparticion_selector_overlay_button
   * satisfies the lookup.
   */
  @NonNull
  public final View unidadComparticionSelectorOverlayButton;

  /**
   * Stores each argument without checks; bind has already rejected every null before calling it.
   */
  private ActivityCompartirOptionsStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull ExpandedListView compartidoConList,
      @NonNull TextViewCydaBex compartidoConTitle, @NonNull TextViewCydaBex editarValores,
      @NonNull TextViewCydaBex nombreJuegoONumero,
      @NonNull TextViewCydaBex numeroApuestasEImporte, @NonNull SlideSelector repartirPremio,
      @NonNull ScrollView scrollView, @NonNull TextViewCydaBex shareButton,
      @NonNull FrameLayout tuParteRow, @NonNull CompartirAmigoRowBinding tuParteRowInclude,
      @NonNull TextViewCydaBex tuParteTitle, @NonNull TextViewCydaBex unidadComparticionLabel,
      @NonNull TextViewCydaBex unidadComparticionSelector,
      @NonNull View unidadComparticionSelectorOverlayButton) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.compartidoConList = compartidoConList;
    this.compartidoConTitle = compartidoConTitle;
    this.editarValores = editarValores;
    this.nombreJuegoONumero = nombreJuegoONumero;
    this.numeroApuestasEImporte = numeroApuestasEImporte;
    this.repartirPremio = repartirPremio;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.tuParteRow = tuParteRow;
    this.tuParteRowInclude = tuParteRowInclude;
    this.tuParteTitle = tuParteTitle;
    this.unidadComparticionLabel = unidadComparticionLabel;
    this.unidadComparticionSelector = unidadComparticionSelector;
    this.unidadComparticionSelectorOverlayButton = unidadComparticionSelectorOverlayButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompartirOptionsStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompartirOptionsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false on this call; the parent only supplies layout params, and a true
    // attachToParent adds the root by hand, so a null parent is only allowed when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.activity_compartir_options_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so a missing view leaves the root attached to parent when the
    // exception leaves.
    return bind(root);
  }

  @NonNull
  public static ActivityCompartirOptionsStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The action bar's binding is created before any other lookup; if its bind throws, that
      // exception leaves this method unchanged rather than through missingId.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.compartido_con_list;
      ExpandedListView compartidoConList = ViewBindings.findChildViewById(rootView, id);
      if (compartidoConList == null) {
        break missingId;
      }

      id = R.id.compartido_con_title;
      TextViewCydaBex compartidoConTitle = ViewBindings.findChildViewById(rootView, id);
      if (compartidoConTitle == null) {
        break missingId;
      }

      id = R.id.editar_valores;
      TextViewCydaBex editarValores = ViewBindings.findChildViewById(rootView, id);
      if (editarValores == null) {
        break missingId;
      }

      id = R.id.nombre_juego_o_numero;
      TextViewCydaBex nombreJuegoONumero = ViewBindings.findChildViewById(rootView, id);
      if (nombreJuegoONumero == null) {
        break missingId;
      }

      id = R.id.numero_apuestas_e_importe;
      TextViewCydaBex numeroApuestasEImporte = ViewBindings.findChildViewById(rootView, id);
      if (numeroApuestasEImporte == null) {
        break missingId;
      }

      id = R.id.repartir_premio;
      SlideSelector repartirPremio = ViewBindings.findChildViewById(rootView, id);
      if (repartirPremio == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextViewCydaBex shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // tu_parte_row and tu_parte_row_include are found separately and stored as two fields, so
      // both ids must be present in the layout.
      id = R.id.tu_parte_row;
      FrameLayout tuParteRow = ViewBindings.findChildViewById(rootView, id);
      if (tuParteRow == null) {
        break missingId;
      }

      id = R.id.tu_parte_row_include;
      View tuParteRowInclude = ViewBindings.findChildViewById(rootView, id);
      if (tuParteRowInclude == null) {
        break missingId;
      }
      // This second nested binding is built only after the ten lookups before it, and its own view
      // lookup, succeed.
      CompartirAmigoRowBinding binding_tuParteRowInclude = CompartirAmigoRowBinding.bind(tuParteRowInclude);

      id = R.id.tu_parte_title;
      TextViewCydaBex tuParteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tuParteTitle == null) {
        break missingId;
      }

      id = R.id.unidad_comparticion_label;
      TextViewCydaBex unidadComparticionLabel = ViewBindings.findChildViewById(rootView, id);
      if (unidadComparticionLabel == null) {
        break missingId;
      }

      id = R.id.unidad_comparticion_selector;
      TextViewCydaBex unidadComparticionSelector = ViewBindings.findChildViewById(rootView, id);
      if (unidadComparticionSelector == null) {
        break missingId;
      }

      // Example: if only this overlay view is absent, fourteen lookups succeed and both nested
      // bindings are already built, yet id ends as
      // R.id.unidad_comparticion_selector_overlay_button and bind still throws, discarding them.
      id = R.id.unidad_comparticion_selector_overlay_button;
      View unidadComparticionSelectorOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (unidadComparticionSelectorOverlayButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; arguments follow the lookup order, with the two
      // nested bindings passed in place of their raw views.
      return new ActivityCompartirOptionsStartBinding((RelativeLayout) rootView,
          binding_actionbarCustomview, compartidoConList, compartidoConTitle, editarValores,
          nombreJuegoONumero, numeroApuestasEImporte, repartirPremio, scrollView, shareButton,
          tuParteRow, binding_tuParteRowInclude, tuParteTitle, unidadComparticionLabel,
          unidadComparticionSelector, unidadComparticionSelectorOverlayButton);
    }
    // Only the first missing id is named, since the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
