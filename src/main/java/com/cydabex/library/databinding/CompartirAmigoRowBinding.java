/*
 * Holds typed references to the views of one row layout whose root is a ConstraintLayout, so
 * callers can reach each child without looking it up again. The static bind method is the only way
 * to build an instance. It looks up every required child id under a given root in a fixed order.
 * It then either passes all the views to the private constructor or throws on the first id it
 * cannot find. All fields are final and set once, so an instance reflects the views present when
 * bind ran.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class CompartirAmigoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dots;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextViewCydaBex iniciales;

  @NonNull
  public final ImageViewCydaBex minus;

  @NonNull
  public final TextViewCydaBex nombre;

  @NonNull
  public final View notRegisteredUserIndicator;

  @NonNull
  public final ImageViewCydaBex plus;

  @NonNull
  public final ImageViewCydaBex remove;

  @NonNull
  public final LinearLayout removeAction;

  @NonNull
  public final TextViewCydaBex rowLine1;

  @NonNull
  public final TextViewCydaBex rowLine2;

  @NonNull
  public final TextViewCydaBex telefono;

  @NonNull
  public final View translucent;

  @NonNull
  public final View transparentAboveControls;

  @NonNull
  public final View transparentBelowControls;

  @NonNull
  public final ImageViewCydaBex userImage;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private CompartirAmigoRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dots,
      @NonNull ConstraintLayout layout, @NonNull TextViewCydaBex iniciales,
      @NonNull ImageViewCydaBex minus, @NonNull TextViewCydaBex nombre,
      @NonNull View notRegisteredUserIndicator, @NonNull ImageViewCydaBex plus,
      @NonNull ImageViewCydaBex remove, @NonNull LinearLayout removeAction,
      @NonNull TextViewCydaBex rowLine1, @NonNull TextViewCydaBex rowLine2,
      @NonNull TextViewCydaBex telefono, @NonNull View translucent,
      @NonNull View transparentAboveControls, @NonNull View transparentBelowControls,
      @NonNull ImageViewCydaBex userImage) {
    this.rootView = rootView;
    this.dots = dots;
    this.layout = layout;
    this.iniciales = iniciales;
    this.minus = minus;
    this.nombre = nombre;
    this.notRegisteredUserIndicator = notRegisteredUserIndicator;
    this.plus = plus;
    this.remove = remove;
    this.removeAction = removeAction;
    this.rowLine1 = rowLine1;
    this.rowLine2 = rowLine2;
    this.telefono = telefono;
    this.translucent = translucent;
    this.transparentAboveControls = transparentAboveControls;
    this.transparentBelowControls = transparentBelowControls;
    this.userImage = userImage;
  }

  /**
   * Declares the ConstraintLayout type rather than View, so callers need no cast to use the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks each id in turn. Every failed check breaks out of the labeled block with id still
   * holding the failing id, which the code after the block turns into an error message. A view
   * that has the right id but a different class fails the generic assignment with a
   * ClassCastException instead.
   */
  @NonNull
  public static CompartirAmigoRowBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break; for example, if dots and
    // iniciales are found but minus is not, id equals R.id.minus when the exception is built.
    int id;
    missingId: {
      id = R.id.dots;
      ImageView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // Needs no lookup, but throws ClassCastException if the root is not a ConstraintLayout; this
      // runs after dots is checked, so a root that also lacks dots reports the missing id instead.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iniciales;
      TextViewCydaBex iniciales = ViewBindings.findChildViewById(rootView, id);
      if (iniciales == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageViewCydaBex minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextViewCydaBex nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.not_registered_user_indicator;
      View notRegisteredUserIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notRegisteredUserIndicator == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageViewCydaBex plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageViewCydaBex remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.remove_action;
      LinearLayout removeAction = ViewBindings.findChildViewById(rootView, id);
      if (removeAction == null) {
        break missingId;
      }

      id = R.id.row_line_1;
      TextViewCydaBex rowLine1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine1 == null) {
        break missingId;
      }

      id = R.id.row_line_2;
      TextViewCydaBex rowLine2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine2 == null) {
        break missingId;
      }

      id = R.id.telefono;
      TextViewCydaBex telefono = ViewBindings.findChildViewById(rootView, id);
      if (telefono == null) {
        break missingId;
      }

      id = R.id.translucent;
      View translucent = ViewBindings.findChildViewById(rootView, id);
      if (translucent == null) {
        break missingId;
      }

      id = R.id.transparent_above_controls;
      View transparentAboveControls = ViewBindings.findChildViewById(rootView, id);
      if (transparentAboveControls == null) {
        break missingId;
      }

      id = R.id.transparent_below_controls;
      View transparentBelowControls = ViewBindings.findChildViewById(rootView, id);
      if (transparentBelowControls == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageViewCydaBex userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // layout.
      return new CompartirAmigoRowBinding((ConstraintLayout) rootView, dots, layout, iniciales,
          minus, nombre, notRegisteredUserIndicator, plus, remove, removeAction, rowLine1, rowLine2,
          telefono, translucent, transparentAboveControls, transparentBelowControls, userImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view's resource rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
