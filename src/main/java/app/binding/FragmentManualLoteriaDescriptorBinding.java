/*
 * Maps the fragment_manual_loteria_descriptor layout onto twenty public view fields plus a private
 * LinearLayout root. inflate builds the tree and hands its root to bind. bind resolves the ids one
 * at a time in alphabetical order of field name and leaves its labeled block on the first miss.
 * Otherwise it passes every view to the private constructor in that same order. A binding is
 * all-or-nothing: either every field refers to a view or no instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances hold view references only, with no listeners or adapters, so all behaviour is wired up
 * by whoever calls bind. The binding keeps these views reachable for as long as it is itself
 * reachable.
 */
public final class FragmentManualLoteriaDescriptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * reloadButton is an androidx CardView, so the element under that id must be a CardView or a
   * subclass. A plain FrameLayout there would throw ClassCastException in bind even though
   * CardView extends FrameLayout.
   */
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
   * tooltipOk is typed as plain View, so bind accepts any view class under that id and only a
   * missing id can fail it.
   */
  @NonNull
  public final View tooltipOk;

  /**
   * The parameter order matches both the field order and the argument list in bind. With twenty
   * parameters, many of them TextViewCydaBex or LinearLayout, a swapped pair would still compile
   * and quietly bind the wrong view.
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
      @NonNull LinearLayout searchContainer, @NonNull TextViewCydaBex textLimpiarApuestaLabel,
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
    // Returns the same view bind received, narrowed to LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentManualLoteriaDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read the root's layout width and
    // height against parent. It still returns the layout root itself, which the LinearLayout cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.fragment_manual_loteria_descriptor, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualLoteriaDescriptorBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // named in the exception.
    int id;
    missingId: {
      // findChildViewById searches below rootView only, child by child, and returns null when
      // rootView is not a ViewGroup. A root with no children therefore fails on this first id.
      id = R.id.actions_container;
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

      // Reached only when all twenty lookups returned non-null. The cast then fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentManualLoteriaDescriptorBinding((LinearLayout) rootView, actionsContainer,
          ayudaLotenal, botonBorrarBuscador, buttonAyudaLotenal, emptyMessage, limpiarApuesta,
          listDecimos, numDecimos, numDecimosLabel, numDecimosText, phrase, precioBoleto,
          precioDecimalText, precioEnteroText, reloadButton, searchContainer,
          textLimpiarApuestaLabel, textPrecioBoletoLabel, titleJugarEligeFechas, tooltipOk);
    }
    // getResourceName expands the int id to its package:type/entry form. For example, a missing
    // reloadButton yields a message ending in id/reloadButton after the first fourteen lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
