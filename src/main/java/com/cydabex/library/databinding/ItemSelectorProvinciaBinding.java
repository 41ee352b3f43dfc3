/*
 * Gives typed access to a selector row with a selection image and two text views under a
 * RelativeLayout root. inflate builds the row from item_selector_provincia, attaches it if asked
 * and hands the root to bind. bind looks up the three children in order and either builds the
 * holder or throws on the first absent one.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ItemSelectorProvinciaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * R.id.imgSeleccionActual is also looked up by ItemSelectorTipoBetBinding. The lookup stays
   * scoped to this row's root, so the shared id only requires that each layout use it once.
   */
  @NonNull
  public final ImageViewCydaBex imgSeleccionActual;

  @NonNull
  public final TextViewCydaBex textNumAdmins;

  @NonNull
  public final TextViewCydaBex textProvincia;

  private ItemSelectorProvinciaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewCydaBex imgSeleccionActual, @NonNull TextViewCydaBex textNumAdmins,
      @NonNull TextViewCydaBex textProvincia) {
    this.rootView = rootView;
    this.imgSeleccionActual = imgSeleccionActual;
    this.textNumAdmins = textNumAdmins;
    this.textProvincia = textProvincia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorProvinciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, never for attaching during inflation. attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_selector_provincia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorProvinciaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is imgSeleccionActual, textNumAdmins, textProvincia. A row missing both text views
    // reports only textNumAdmins.
    missingId: {
      id = R.id.imgSeleccionActual;
      ImageViewCydaBex imgSeleccionActual = ViewBindings.findChildViewById(rootView, id);
      if (imgSeleccionActual == null) {
        break missingId;
      }

      id = R.id.textNumAdmins;
      TextViewCydaBex textNumAdmins = ViewBindings.findChildViewById(rootView, id);
      if (textNumAdmins == null) {
        break missingId;
      }

      id = R.id.textProvincia;
      TextViewCydaBex textProvincia = ViewBindings.findChildViewById(rootView, id);
      if (textProvincia == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws ClassCastException here.
      return new ItemSelectorProvinciaBinding((RelativeLayout) rootView, imgSeleccionActual,
          textNumAdmins, textProvincia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
