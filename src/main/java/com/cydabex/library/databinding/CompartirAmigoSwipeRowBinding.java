/*
 * Wraps a swipeable row: the root SwipeLayout plus two nested bindings, one for the row content
 * and one for the swipe menu. inflate creates the view tree from the layout resource and hands it
 * to bind. bind finds each nested root by id and delegates to that layout's own bind, so a failure
 * inside either nested layout surfaces from here. The nested bindings are built once and kept in
 * final fields.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.customViews.SwipeLayout;

public final class CompartirAmigoSwipeRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CompartirAmigoRowBinding compartirAmigoRow;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final SwipeMenuBinding swipeMenu;

  private CompartirAmigoSwipeRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CompartirAmigoRowBinding compartirAmigoRow, @NonNull SwipeLayout swipeLayout,
      @NonNull SwipeMenuBinding swipeMenu) {
    this.rootView = rootView;
    this.compartirAmigoRow = compartirAmigoRow;
    this.swipeLayout = swipeLayout;
    this.swipeMenu = swipeMenu;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompartirAmigoSwipeRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compartir_amigo_row;
      View compartirAmigoRow = ViewBindings.findChildViewById(rootView, id);
      if (compartirAmigoRow == null) {
        break missingId;
      }
      // Delegating here means a missing child of the row raises the row binding's own exception,
      // naming an id inside the row.
      CompartirAmigoRowBinding binding_compartirAmigoRow = CompartirAmigoRowBinding.bind(compartirAmigoRow);

      // Cast only after the row binding succeeds; throws ClassCastException if the inflated root
      // is not a SwipeLayout.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.swipe_menu;
      View swipeMenu = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenu == null) {
        break missingId;
      }
      SwipeMenuBinding binding_swipeMenu = SwipeMenuBinding.bind(swipeMenu);

      return new CompartirAmigoSwipeRowBinding((SwipeLayout) rootView, binding_compartirAmigoRow,
          swipeLayout, binding_swipeMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CompartirAmigoSwipeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is detached and the inflater has no parent
    // to derive its layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompartirAmigoSwipeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards, so bind receives the row
    // root in both cases; attaching inside inflate would make it return the parent instead.
    View root = inflater.inflate(R.layout.compartir_amigo_swipe_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
