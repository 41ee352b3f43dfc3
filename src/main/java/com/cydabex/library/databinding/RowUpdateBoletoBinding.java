/*
 * Binds a row layout whose root is the custom RowUpdateView and whose children are a CardView, a
 * LinearLayout, two ImageViewCydaBex views and a TextViewCydaBex. inflate builds row_update_boleto
 * and hands the tree to bind. bind finds the five children in order and then casts the root to
 * RowUpdateView, so getRoot returns that custom type directly. The first child that cannot be
 * found stops the binding with its resource name.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.RowUpdateView;

public final class RowUpdateBoletoBinding implements ViewBinding {
  @NonNull
  private final RowUpdateView rootView;

  @NonNull
  public final CardView bodyBoleto;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final ImageViewCydaBex imageJuego;

  @NonNull
  public final ImageViewCydaBex imagenOndulacion;

  @NonNull
  public final TextViewCydaBex textUpdateBoleto;

  private RowUpdateBoletoBinding(@NonNull RowUpdateView rootView, @NonNull CardView bodyBoleto,
      @NonNull LinearLayout containerText, @NonNull ImageViewCydaBex imageJuego,
      @NonNull ImageViewCydaBex imagenOndulacion, @NonNull TextViewCydaBex textUpdateBoleto) {
    this.rootView = rootView;
    this.bodyBoleto = bodyBoleto;
    this.containerText = containerText;
    this.imageJuego = imageJuego;
    this.imagenOndulacion = imagenOndulacion;
    this.textUpdateBoleto = textUpdateBoleto;
  }

  @Override
  @NonNull
  public RowUpdateView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUpdateBoletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root while attach stays false, so the root is what
    // gets bound; with attachToParent true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.row_update_boleto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUpdateBoletoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters only for reporting: with bodyBoleto present but containerText and
      // textUpdateBoleto both absent, the message names containerText.
      id = R.id.bodyBoleto;
      CardView bodyBoleto = ViewBindings.findChildViewById(rootView, id);
      if (bodyBoleto == null) {
        break missingId;
      }

      id = R.id.containerText;
      LinearLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.imageJuego;
      ImageViewCydaBex imageJuego = ViewBindings.findChildViewById(rootView, id);
      if (imageJuego == null) {
        break missingId;
      }

      id = R.id.imagenOndulacion;
      ImageViewCydaBex imagenOndulacion = ViewBindings.findChildViewById(rootView, id);
      if (imagenOndulacion == null) {
        break missingId;
      }

      id = R.id.textUpdateBoleto;
      TextViewCydaBex textUpdateBoleto = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateBoleto == null) {
        break missingId;
      }

      // A root that is not a RowUpdateView or one of its subclasses fails here with
      // ClassCastException, after all five children were found.
      return new RowUpdateBoletoBinding((RowUpdateView) rootView, bodyBoleto, containerText,
          imageJuego, imagenOndulacion, textUpdateBoleto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
