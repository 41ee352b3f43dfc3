/*
 * Binds the views of the fragment_manual_descriptor layout to typed final fields, so screen code
 * can reach them without repeated lookups. A caller can pass an inflater to inflate, which builds
 * the layout and hands its root to bind, or pass an already built root straight to bind. bind
 * looks up twenty-five ids in a fixed order and builds the binding only when every one is found.
 * The first missing id stops the search with an exception that names it. All fields are set once
 * in the private constructor, and textTotal shares its view with precioEnteroText.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.MyViewPager;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds one reference per required view, and instances come only from bind because the constructor
 * is private.
 */
public final class FragmentManualDescriptorBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts the root it is given to
   * FrameLayout, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final FrameLayout aleatorioButton;

  @NonNull
  public final TextViewCydaBex aleatorioButtonLabel;

  @NonNull
  public final ImageViewCydaBex imagenApuestaJuegoBack;

  @NonNull
  public final ImageViewCydaBex imagenApuestaJuegoNext;

  @NonNull
  public final LinearLayout layoutIndicatorNumApuesta;

  @NonNull
  public final FrameLayout limpiarApuesta;

  @NonNull
  public final FrameLayout limpiarBoleto;

  @NonNull
  public final ImageViewCydaBex multiplesIcon;

  @NonNull
  public final LinearLayout numApuestas;

  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final LinearLayout precioBoleto;

  @NonNull
  public final TextViewCydaBex precioDecimalText;

  @NonNull
  public final TextViewCydaBex precioEnteroText;

  @NonNull
  public final ProgressBar progressAlmacenar;

  @NonNull
  public final RelativeLayout sectionAlmacenar;

  @NonNull
  public final TextViewCydaBex textAlmacenar;

  @NonNull
  public final TextViewCydaBex textLimpiarApuestaLabel;

  @NonNull
  public final TextViewCydaBex textLimpiarBoletoLabel;

  @NonNull
  public final TextViewCydaBex textNumApuestas;

  @NonNull
  public final TextViewCydaBex textNumApuestasLabel;

  @NonNull
  public final TextViewCydaBex textPrecioBoletoLabel;

  /**
   * Typed as plain View, so any view class under this id passes the lookup, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View tooltipOk;

  @NonNull
  public final Space topSpace;

  /** The same view as precioEnteroText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex textTotal;


  /**
   * This view is looked up last in bind and passed as the constructor's final argument, so the
   * lookup, the parameter list and the call site must keep it last together.
   */
  @NonNull
  public final TextViewCydaBex textMoneda;
  private FragmentManualDescriptorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull FrameLayout aleatorioButton,
      @NonNull TextViewCydaBex aleatorioButtonLabel,
      @NonNull ImageViewCydaBex imagenApuestaJuegoBack,
      @NonNull ImageViewCydaBex imagenApuestaJuegoNext,
      @NonNull LinearLayout layoutIndicatorNumApuesta, @NonNull FrameLayout limpiarApuesta,
      @NonNull FrameLayout limpiarBoleto, @NonNull ImageViewCydaBex multiplesIcon,
      @NonNull LinearLayout numApuestas, @NonNull MyViewPager pager,
      @NonNull LinearLayout precioBoleto, @NonNull TextViewCydaBex precioDecimalText,
      @NonNull TextViewCydaBex precioEnteroText, @NonNull ProgressBar progressAlmacenar,
      @NonNull RelativeLayout sectionAlmacenar, @NonNull TextViewCydaBex textAlmacenar,
      @NonNull TextViewCydaBex textLimpiarApuestaLabel,
      @NonNull TextViewCydaBex textLimpiarBoletoLabel, @NonNull TextViewCydaBex textNumApuestas,
      @NonNull TextViewCydaBex textNumApuestasLabel,
      @NonNull TextViewCydaBex textPrecioBoletoLabel, @NonNull View tooltipOk,
      @NonNull Space topSpace,
      @NonNull TextViewCydaBex textMoneda) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.aleatorioButton = aleatorioButton;
    this.aleatorioButtonLabel = aleatorioButtonLabel;
    this.imagenApuestaJuegoBack = imagenApuestaJuegoBack;
    this.imagenApuestaJuegoNext = imagenApuestaJuegoNext;
    this.layoutIndicatorNumApuesta = layoutIndicatorNumApuesta;
    this.limpiarApuesta = limpiarApuesta;
    this.limpiarBoleto = limpiarBoleto;
    this.multiplesIcon = multiplesIcon;
    this.numApuestas = numApuestas;
    this.pager = pager;
    this.precioBoleto = precioBoleto;
    this.precioDecimalText = precioDecimalText;
    this.precioEnteroText = precioEnteroText;
    // Copies the reference just stored, so textTotal and precioEnteroText are one object and text
    // set through either shows in the same view. It must come after the precioEnteroText
    // assignment, which is why textTotal has no constructor parameter of its own.
    this.textTotal = this.precioEnteroText;
    this.progressAlmacenar = progressAlmacenar;
    this.sectionAlmacenar = sectionAlmacenar;
    this.textAlmacenar = textAlmacenar;
    this.textLimpiarApuestaLabel = textLimpiarApuestaLabel;
    this.textLimpiarBoletoLabel = textLimpiarBoletoLabel;
    this.textNumApuestas = textNumApuestas;
    this.textNumApuestasLabel = textNumApuestasLabel;
    this.textPrecioBoletoLabel = textPrecioBoletoLabel;
    this.tooltipOk = tooltipOk;
    this.topSpace = topSpace;
    this.textMoneda = textMoneda;
  }

  /**
   * Returns the same FrameLayout that bind received, the only top-level view this binding holds.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so a given parent only supplies layout params for the
    // new root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_manual_descriptor, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // With false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated tree goes through the same lookups that a direct caller of bind gets, so a
    // layout lacking any id fails here too.
    return bind(root);
  }

  @NonNull
  public static FragmentManualDescriptorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each lookup below either continues or breaks out of this block, and only a run that finds
    // every view reaches the return, so no binding is ever built with a null view.
    missingId: {
      id = R.id.actions_container;
      // findChildViewById looks among rootView's descendants and takes its result type from the
      // assignment, so a view of the wrong class under this id fails with ClassCastException
      // rather than with the missing-view message.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.aleatorioButton;
      FrameLayout aleatorioButton = ViewBindings.findChildViewById(rootView, id);
      if (aleatorioButton == null) {
        break missingId;
      }

      id = R.id.aleatorioButtonLabel;
      TextViewCydaBex aleatorioButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (aleatorioButtonLabel == null) {
        break missingId;
      }

      id = R.id.imagenApuestaJuegoBack;
      ImageViewCydaBex imagenApuestaJuegoBack = ViewBindings.findChildViewById(rootView, id);
      if (imagenApuestaJuegoBack == null) {
        break missingId;
      }

      id = R.id.imagenApuestaJuegoNext;
      ImageViewCydaBex imagenApuestaJuegoNext = ViewBindings.findChildViewById(rootView, id);
      if (imagenApuestaJuegoNext == null) {
        break missingId;
      }

      id = R.id.layoutIndicatorNumApuesta;
      LinearLayout layoutIndicatorNumApuesta = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorNumApuesta == null) {
        break missingId;
      }

      id = R.id.limpiarApuesta;
      FrameLayout limpiarApuesta = ViewBindings.findChildViewById(rootView, id);
      if (limpiarApuesta == null) {
        break missingId;
      }

      id = R.id.limpiarBoleto;
      FrameLayout limpiarBoleto = ViewBindings.findChildViewById(rootView, id);
      if (limpiarBoleto == null) {
        break missingId;
      }

      id = R.id.multiples_icon;
      ImageViewCydaBex multiplesIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiplesIcon == null) {
        break missingId;
      }

      id = R.id.numApuestas;
      LinearLayout numApuestas = ViewBindings.findChildViewById(rootView, id);
      if (numApuestas == null) {
        break missingId;
      }

      id = R.id.pager;
      MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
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

      id = R.id.progressAlmacenar;
      ProgressBar progressAlmacenar = ViewBindings.findChildViewById(rootView, id);
      if (progressAlmacenar == null) {
        break missingId;
      }

      id = R.id.sectionAlmacenar;
      RelativeLayout sectionAlmacenar = ViewBindings.findChildViewById(rootView, id);
      if (sectionAlmacenar == null) {
        break missingId;
      }

      id = R.id.textAlmacenar;
      TextViewCydaBex textAlmacenar = ViewBindings.findChildViewById(rootView, id);
      if (textAlmacenar == null) {
        break missingId;
      }

      id = R.id.textLimpiarApuestaLabel;
      TextViewCydaBex textLimpiarApuestaLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLimpiarApuestaLabel == null) {
        break missingId;
      }

      id = R.id.textLimpiarBoletoLabel;
      TextViewCydaBex textLimpiarBoletoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLimpiarBoletoLabel == null) {
        break missingId;
      }

      id = R.id.textNumApuestas;
      TextViewCydaBex textNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (textNumApuestas == null) {
        break missingId;
      }

      id = R.id.textNumApuestasLabel;
      TextViewCydaBex textNumApuestasLabel = ViewBindings.findChildViewById(rootView, id);
      if (textNumApuestasLabel == null) {
        break missingId;
      }

      id = R.id.textPrecioBoletoLabel;
      TextViewCydaBex textPrecioBoletoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPrecioBoletoLabel == null) {
        break missingId;
      }

      id = R.id.tooltipOk;
      View tooltipOk = ViewBindings.findChildViewById(rootView, id);
      if (tooltipOk == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.textMoneda;
      TextViewCydaBex textMoneda = ViewBindings.findChildViewById(rootView, id);
      if (textMoneda == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout. The argument order must match the constructor's parameter
      // order exactly, since many neighbouring parameters share the TextViewCydaBex type and a
      // swap would still compile but bind the wrong views.
      return new FragmentManualDescriptorBinding((FrameLayout) rootView, actionsContainer,
          aleatorioButton, aleatorioButtonLabel, imagenApuestaJuegoBack, imagenApuestaJuegoNext,
          layoutIndicatorNumApuesta, limpiarApuesta, limpiarBoleto, multiplesIcon, numApuestas,
          pager, precioBoleto, precioDecimalText, precioEnteroText, progressAlmacenar,
          sectionAlmacenar, textAlmacenar, textLimpiarApuestaLabel, textLimpiarBoletoLabel,
          textNumApuestas, textNumApuestasLabel, textPrecioBoletoLabel, tooltipOk, topSpace, textMoneda);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so if tooltipOk and textMoneda were both absent, the message would
    // name only tooltipOk, the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not forced
    // to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
