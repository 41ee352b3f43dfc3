/*
 * Binds the fragment_manual_loteria layout, rooted at a LinearLayout, to typed fields, one of
 * which is a nested binding for an included section. inflate builds the layout and hands the root
 * to bind. bind looks up thirteen ids in order and stops at the first missing one with an
 * exception naming it. The view found under fragment_selector_decimos_abstract is passed to
 * FragmentSelectorDecimosAbstractBinding.bind, and callers get that nested binding object, not the
 * raw view.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentManualLoteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  /**
   * Holds the binding built from the included view rather than the view itself.
   */
  @NonNull
  public final FragmentSelectorDecimosAbstractBinding fragmentSelectorDecimosAbstract;

  @NonNull
  public final FrameLayout limpiarApuesta;

  @NonNull
  public final FrameLayout numDecimos;

  @NonNull
  public final ImageViewCydaBex numDecimosArrowIconDown;

  @NonNull
  public final ImageViewCydaBex numDecimosArrowIconUp;

  @NonNull
  public final TextViewCydaBex numDecimosLabel;

  @NonNull
  public final TextViewCydaBex numDecimosText;

  @NonNull
  public final LinearLayout precioBoleto;

  @NonNull
  public final TextViewCydaBex precioDecimalText;

  @NonNull
  public final TextViewCydaBex precioEnteroText;

  @NonNull
  public final TextViewCydaBex textLimpiarApuestaLabel;

  @NonNull
  public final TextViewCydaBex textPrecioBoletoLabel;

  /**
   * Takes the nested binding already built alongside the plain views. It checks nothing, so the
   * non-null guarantee comes from the early breaks in bind.
   */
  private FragmentManualLoteriaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer,
      @NonNull FragmentSelectorDecimosAbstractBinding fragmentSelectorDecimosAbstract,
      @NonNull FrameLayout limpiarApuesta, @NonNull FrameLayout numDecimos,
      @NonNull ImageViewCydaBex numDecimosArrowIconDown,
      @NonNull ImageViewCydaBex numDecimosArrowIconUp,
      @NonNull TextViewCydaBex numDecimosLabel, @NonNull TextViewCydaBex numDecimosText,
      @NonNull LinearLayout precioBoleto, @NonNull TextViewCydaBex precioDecimalText,
      @NonNull TextViewCydaBex precioEnteroText,
      @NonNull TextViewCydaBex textLimpiarApuestaLabel,
      @NonNull TextViewCydaBex textPrecioBoletoLabel) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.fragmentSelectorDecimosAbstract = fragmentSelectorDecimosAbstract;
    this.limpiarApuesta = limpiarApuesta;
    this.numDecimos = numDecimos;
    this.numDecimosArrowIconDown = numDecimosArrowIconDown;
    this.numDecimosArrowIconUp = numDecimosArrowIconUp;
    this.numDecimosLabel = numDecimosLabel;
    this.numDecimosText = numDecimosText;
    this.precioBoleto = precioBoleto;
    this.precioDecimalText = precioDecimalText;
    this.precioEnteroText = precioEnteroText;
    this.textLimpiarApuestaLabel = textLimpiarApuestaLabel;
    this.textPrecioBoletoLabel = textPrecioBoletoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentManualLoteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. Attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.fragment_manual_loteria, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualLoteriaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_selector_decimos_abstract;
      // Typed as plain View because this value is not stored; only the binding built from it is
      // kept.
      View fragmentSelectorDecimosAbstract = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectorDecimosAbstract == null) {
        // A null here breaks with id still set to this include's id, so the message names the
        // include rather than anything inside it.
        break missingId;
      }
      // Runs only after the include is found, so the nested bind never receives null. Anything it
      // throws escapes this method unchanged, since nothing here catches it.
      FragmentSelectorDecimosAbstractBinding binding_fragmentSelectorDecimosAbstract = FragmentSelectorDecimosAbstractBinding.bind(fragmentSelectorDecimosAbstract);

      id = R.id.limpiarApuesta;
      FrameLayout limpiarApuesta = ViewBindings.findChildViewById(rootView, id);
      if (limpiarApuesta == null) {
        break missingId;
      }

      id = R.id.numDecimos;
      FrameLayout numDecimos = ViewBindings.findChildViewById(rootView, id);
      if (numDecimos == null) {
        break missingId;
      }

      id = R.id.numDecimosArrowIconDown;
      ImageViewCydaBex numDecimosArrowIconDown = ViewBindings.findChildViewById(rootView, id);
      if (numDecimosArrowIconDown == null) {
        break missingId;
      }

      id = R.id.numDecimosArrowIconUp;
      ImageViewCydaBex numDecimosArrowIconUp = ViewBindings.findChildViewById(rootView, id);
      if (numDecimosArrowIconUp == null) {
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

      // The argument order must match the constructor. numDecimosArrowIconDown and
      // numDecimosArrowIconUp share a type, as do the TextViewCydaBex labels, so a swap compiles
      // and binds the wrong views.
      return new FragmentManualLoteriaBinding((LinearLayout) rootView, actionsContainer,
          binding_fragmentSelectorDecimosAbstract, limpiarApuesta, numDecimos,
          numDecimosArrowIconDown, numDecimosArrowIconUp, numDecimosLabel, numDecimosText,
          precioBoleto, precioDecimalText, precioEnteroText, textLimpiarApuestaLabel,
          textPrecioBoletoLabel);
    }
    // Reached only through a break. For example, with numDecimosText absent and every earlier id
    // present, the message ends with the numDecimosText entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
