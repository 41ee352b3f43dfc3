/*
 * Binds a horizontally scrolling strip made of six LinearLayout children looked up by id plus the
 * HorizontalScrollView root itself. There is no inflate method, so the caller inflates or finds
 * the root and passes it to bind. bind checks the ids one after another and stops at the first one
 * it cannot find. A layout missing several ids therefore reports only the earliest in this order:
 * digital_button, empresas_button, envio_button, recogida_button, reservas_button, row_of_circles,
 * scanner_button.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutServiceSelectorBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout digitalButton;

  @NonNull
  public final LinearLayout empresasButton;

  @NonNull
  public final LinearLayout envioButton;

  /**
   * Holds the same object as rootView; the root itself serves as the scroll view, so no lookup is
   * made for it.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout recogidaButton;

  @NonNull
  public final LinearLayout reservasButton;

  @NonNull
  public final LinearLayout rowOfCircles;

  @NonNull
  public final LinearLayout scannerButton;

  private LayoutServiceSelectorBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout digitalButton, @NonNull LinearLayout empresasButton,
      @NonNull LinearLayout envioButton, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout recogidaButton, @NonNull LinearLayout reservasButton,
      @NonNull LinearLayout rowOfCircles, @NonNull LinearLayout scannerButton) {
    this.rootView = rootView;
    this.digitalButton = digitalButton;
    this.empresasButton = empresasButton;
    this.envioButton = envioButton;
    this.scrollView = scrollView;
    this.recogidaButton = recogidaButton;
    this.reservasButton = reservasButton;
    this.rowOfCircles = rowOfCircles;
    this.scannerButton = scannerButton;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.digital_button;
      // A view with this id but of a class other than LinearLayout fails this assignment with
      // ClassCastException rather than reaching the missing-id message.
      LinearLayout digitalButton = ViewBindings.findChildViewById(rootView, id);
      if (digitalButton == null) {
        break missingId;
      }

      id = R.id.empresas_button;
      LinearLayout empresasButton = ViewBindings.findChildViewById(rootView, id);
      if (empresasButton == null) {
        break missingId;
      }

      id = R.id.envio_button;
      LinearLayout envioButton = ViewBindings.findChildViewById(rootView, id);
      if (envioButton == null) {
        break missingId;
      }

      // No id is assigned for this step because the value is the root cast directly; a root of the
      // wrong type throws ClassCastException here, before the remaining four lookups run.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.recogida_button;
      LinearLayout recogidaButton = ViewBindings.findChildViewById(rootView, id);
      if (recogidaButton == null) {
        break missingId;
      }

      id = R.id.reservas_button;
      LinearLayout reservasButton = ViewBindings.findChildViewById(rootView, id);
      if (reservasButton == null) {
        break missingId;
      }

      id = R.id.row_of_circles;
      LinearLayout rowOfCircles = ViewBindings.findChildViewById(rootView, id);
      if (rowOfCircles == null) {
        break missingId;
      }

      id = R.id.scanner_button;
      LinearLayout scannerButton = ViewBindings.findChildViewById(rootView, id);
      if (scannerButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; scrollView and the first argument are the
      // same object.
      return new LayoutServiceSelectorBinding((HorizontalScrollView) rootView, digitalButton,
          empresasButton, envioButton, scrollView, recogidaButton, reservasButton, rowOfCircles,
          scannerButton);
    }
    // Example: if reservas_button is absent, id still holds R.id.reservas_button when the break
    // fires, so the message ends with its full name of the form package:id/reservas_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
