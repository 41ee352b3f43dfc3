/*
 * Wraps an inflated fragment_manual_loteria_descriptor layout so callers reach its twenty child
 * views through typed final fields instead of repeated lookups. inflate builds the view tree and
 * passes its root to bind. bind looks up every required id below that root in a fixed order. If
 * all lookups succeed, it hands the results to the private constructor; otherwise it throws as
 * soon as the first lookup comes back null. The instance holds no state besides these references,
 * which are set once, and getRoot returns the LinearLayout that every field lives under.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentManualLoteriaDescriptorBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, whose return type narrows
   * ViewBinding's View to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and is filled only by the constructor. A binding therefore
   * never holds a partly found layout: bind either supplies all of them or creates no instance.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final LinearLayout ayudaLotenal;

  @NonNull
  public final ImageViewCydaBex botonBorrarBuscador;

  @NonNull
  public final ImageViewCydaBex buttonAyudaLotenal;

  @NonNull
  public final TextViewCydaBex emptyMessage;

  @NonNull
  public final FrameLayout limpiarApuesta;

  /**
   * Only the list itself is bound; none of its row views are looked up here.
   */
  @NonNull
  public final ListView listDecimos;

  @NonNull
  public final LinearLayout numDecimos;

  @NonNull
  public final TextViewCydaBex numDecimosLabel;

  @NonNull
  public final TextViewCydaBex numDecimosText;

  @NonNull
  public final TextViewCydaBex phrase;

  @NonNull
  public final LinearLayout precioBoleto;

  @NonNull
  public final TextViewCydaBex precioDecimalText;

  @NonNull
  public final TextViewCydaBex precioEnteroText;

  @NonNull
  public final CardView reloadButton;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextViewCydaBex textLimpiarApuestaLabel;

  @NonNull
  public final TextViewCydaBex textPrecioBoletoLabel;

  @NonNull
  public final TextViewCydaBex titleJugarEligeFechas;

  /**
   * Declared as plain View, so any widget class carrying this id is accepted, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View tooltipOk;

  /**
   * Only stores references. Being private, it is reached only through bind, directly or via
   * inflate, and bind passes it no null argument.
   */
  private FragmentManualLoteriaDescriptorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull LinearLayout ayudaLotenal,
      @NonNull ImageViewCydaBex botonBorrarBuscador,
      @NonNull ImageViewCydaBex buttonAyudaLotenal, @NonNull TextViewCydaBex emptyMessage,
      @NonNull FrameLayout limpiarApuesta, @NonNull ListView listDecimos,
      @NonNull LinearLayout numDecimos, @NonNull TextViewCydaBex numDecimosLabel,
      @NonNull TextViewCydaBex numDecimosText, @NonNull TextViewCydaBex phrase,
      @NonNull LinearLayout precioBoleto, @NonNull TextViewCydaBex precioDecimalText,
      @NonNull TextViewCydaBex precioEnteroText, @NonNull CardView reloadButton,
      @NonNull LinearLayout searchContainer,
      @NonNull TextViewCydaBex textLimpiarApuestaLabel,
      @NonNull TextViewCydaBex textPrecioBoletoLabel,
      @NonNull TextViewCydaBex titleJugarEligeFechas, @NonNull View tooltipOk) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.ayudaLotenal = ayudaLotenal;
    this.botonBorrarBuscador = botonBorrarBuscador;
    this.buttonAyudaLotenal = buttonAyudaLotenal;
    this.emptyMessage = emptyMessage;
    this.limpiarApuesta = limpiarApuesta;
    this.listDecimos = listDecimos;
    this.numDecimos = numDecimos;
    this.numDecimosLabel = numDecimosLabel;
    this.numDecimosText = numDecimosText;
    this.phrase = phrase;
    this.precioBoleto = precioBoleto;
    this.precioDecimalText = precioDecimalText;
    this.precioEnteroText = precioEnteroText;
    this.reloadButton = reloadButton;
    this.searchContainer = searchContainer;
    this.textLimpiarApuestaLabel = textLimpiarApuestaLabel;
    this.textPrecioBoletoLabel = textPrecioBoletoLabel;
    this.titleJugarEligeFechas = titleJugarEligeFechas;
    this.tooltipOk = tooltipOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualLoteriaDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater return the layout's own root
    // rather than parent, while still building that root's layout params for parent.
    View root = inflater.inflate(R.layout.fragment_manual_loteria_descriptor, parent, false);
    // The root is added by hand so that it, not parent, is what bind receives. With attachToParent
    // true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works for a view inflated elsewhere, as long as it is this layout's root. Each id is
   * searched among rootView's descendants by ViewBindings.findChildViewById, and the root must be
   * a LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentManualLoteriaDescriptorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block has two exits: the return at its end when every lookup succeeds, or a
    // break on the first null, after which id still holds that lookup's id. Example: if both
    // phrase and tooltipOk were absent, the break happens at phrase, so only phrase is named in
    // the exception.
    missingId: {
      id = R.id.actions_container;
      // findChildViewById is generic, so assigning its result to a typed local casts it. A view
      // with the right id but a different class fails here with ClassCastException instead of
      // reaching the break.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.ayudaLotenal;
      LinearLayout ayudaLotenal = ViewBindings.findChildViewById(rootView, id);
      if (ayudaLotenal == null) {
        break missingId;
      }

      id = R.id.botonBorrarBuscador;
      ImageViewCydaBex botonBorrarBuscador = ViewBindings.findChildViewById(rootView, id);
      if (botonBorrarBuscador == null) {
        break missingId;
      }

      id = R.id.buttonAyudaLotenal;
      ImageViewCydaBex buttonAyudaLotenal = ViewBindings.findChildViewById(rootView, id);
      if (buttonAyudaLotenal == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextViewCydaBex emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.limpiarApuesta;
      FrameLayout limpiarApuesta = ViewBindings.findChildViewById(rootView, id);
      if (limpiarApuesta == null) {
        break missingId;
      }

      id = R.id.listDecimos;
      ListView listDecimos = ViewBindings.findChildViewById(rootView, id);
      if (listDecimos == null) {
        break missingId;
      }

      id = R.id.numDecimos;
      LinearLayout numDecimos = ViewBindings.findChildViewById(rootView, id);
      if (numDecimos == null) {
        break missingId;
      }

      id = R.id.numDecimosLabel;
      TextViewCydaBex numDecimosLabel = ViewBindings.findChildViewById(rootView, id);
      if (numDecimosLabel == null) {
        break missingId;
      }

      id = R.id.numDecimosText;
      TextViewCydaBex numDecimosText = ViewBindings.findChildViewById(rootView, id);
      if (numDecimosText == null) {
        break missingId;
      }

      id = R.id.phrase;
      TextViewCydaBex phrase = ViewBindings.findChildViewById(rootView, id);
      if (phrase == null) {
        break missingId;
      }

      id = R.id.precioBoleto;
      LinearLayout precioBoleto = ViewBindings.findChildViewById(rootView, id);
      if (precioBoleto == null) {
        break missingId;
      }

      id = R.id.precioDecimalText;
      TextViewCydaBex precioDecimalText = ViewBindings.findChildViewById(rootView, id);
      if (precioDecimalText == null) {
        break missingId;
      }

      id = R.id.precioEnteroText;
      TextViewCydaBex precioEnteroText = ViewBindings.findChildViewById(rootView, id);
      if (precioEnteroText == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      CardView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // The id is search_container while the field is searchContainer. The lookup uses the id, so
      // renaming it in the layout has to be matched here.
      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.textLimpiarApuestaLabel;
      TextViewCydaBex textLimpiarApuestaLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLimpiarApuestaLabel == null) {
        break missingId;
      }

      id = R.id.textPrecioBoletoLabel;
      TextViewCydaBex textPrecioBoletoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPrecioBoletoLabel == null) {
        break missingId;
      }

      id = R.id.title_jugar_elige_fechas;
      TextViewCydaBex titleJugarEligeFechas = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeFechas == null) {
        break missingId;
      }

      id = R.id.tooltipOk;
      View tooltipOk = ViewBindings.findChildViewById(rootView, id);
      if (tooltipOk == null) {
        break missingId;
      }

      // The root cast runs only after all twenty lookups succeed. A missing child is therefore
      // reported before a root of the wrong type, which would throw ClassCastException here.
      return new FragmentManualLoteriaDescriptorBinding((LinearLayout) rootView, actionsContainer,
          ayudaLotenal, botonBorrarBuscador, buttonAyudaLotenal, emptyMessage, limpiarApuesta,
          listDecimos, numDecimos, numDecimosLabel, numDecimosText, phrase, precioBoleto,
          precioDecimalText, precioEnteroText, reloadButton, searchContainer,
          textLimpiarApuestaLabel, textPrecioBoletoLabel, titleJugarEligeFechas, tooltipOk);
    }
    // getResourceName turns the numeric id into the resource's full name (package, type id and
    // entry), which can be matched against the layout directly.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so every binding that exists
    // has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
