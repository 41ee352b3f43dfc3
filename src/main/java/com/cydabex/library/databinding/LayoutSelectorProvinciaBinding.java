/*
 * Binds a ScrollView root whose subtree contains a LinearLayout with id layoutProvincias. The only
 * inflate entry point takes all three arguments: it inflates layout_selector_provincia and passes
 * the result to bind. bind looks up the one child and returns the binding, or throws with that
 * id's resource name.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutSelectorProvinciaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutProvincias;

  private LayoutSelectorProvinciaBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutProvincias) {
    this.rootView = rootView;
    this.layoutProvincias = layoutProvincias;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectorProvinciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_selector_provincia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectorProvinciaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layoutProvincias;
      // A view with this id but of another class fails the generic assignment with
      // ClassCastException instead of returning null.
      LinearLayout layoutProvincias = ViewBindings.findChildViewById(rootView, id);
      if (layoutProvincias == null) {
        break missingId;
      }

      // rootView must be a ScrollView, otherwise this cast throws ClassCastException before any
      // binding exists.
      return new LayoutSelectorProvinciaBinding((ScrollView) rootView, layoutProvincias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
