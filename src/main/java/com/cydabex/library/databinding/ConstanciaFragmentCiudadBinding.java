/*
 * Binds a layout of two Spinner controls under a LinearLayout root. inflate builds the view tree
 * from the layout resource and optionally adds it to a parent. bind then finds both spinners by
 * id, checking ciudad before estado, and throws with the first id that is absent.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ConstanciaFragmentCiudadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner ciudad;

  @NonNull
  public final Spinner estado;

  private ConstanciaFragmentCiudadBinding(@NonNull LinearLayout rootView, @NonNull Spinner ciudad,
      @NonNull Spinner estado) {
    this.rootView = rootView;
    this.ciudad = ciudad;
    this.estado = estado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstanciaFragmentCiudadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ciudad;
      // A match whose view is not a Spinner fails here with ClassCastException, because the
      // generic lookup returns whatever type the assignment asks for.
      Spinner ciudad = ViewBindings.findChildViewById(rootView, id);
      if (ciudad == null) {
        break missingId;
      }

      id = R.id.estado;
      Spinner estado = ViewBindings.findChildViewById(rootView, id);
      if (estado == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups, so a root of another type throws
      // ClassCastException at this point.
      return new ConstanciaFragmentCiudadBinding((LinearLayout) rootView, ciudad, estado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConstanciaFragmentCiudadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects; a
    // non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.constancia_fragment_ciudad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
