/*
 * Binds the escrutinio_vacio layout, a LinearLayout root holding one required TextViewCydaBex
 * named jugarButton. inflate builds the tree and hands it to bind, which returns a binding or
 * throws with the missing id's name.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class EscrutinioVacioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex jugarButton;

  private EscrutinioVacioBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex jugarButton) {
    this.rootView = rootView;
    this.jugarButton = jugarButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EscrutinioVacioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the new root, not the parent, comes back for
    // binding. A true attachToParent then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.escrutinio_vacio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EscrutinioVacioBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.jugar_button;
      TextViewCydaBex jugarButton = ViewBindings.findChildViewById(rootView, id);
      if (jugarButton == null) {
        break missingId;
      }

      // Reached only when jugar_button was found. Casting the root to LinearLayout throws
      // ClassCastException if the layout's top element is another class.
      return new EscrutinioVacioBinding((LinearLayout) rootView, jugarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
