/*
 * Binds a FrameLayout root holding a RecyclerView, a nested search bar and a LinearLayout with id
 * searchBarLayout. inflate builds the view tree from layout_selector_pais and hands it straight to
 * bind. bind resolves each child id in turn and either returns a binding with every field set or
 * throws, naming the first id it could not find. The search bar is exposed as its own
 * ViewSearchbarCydabexBinding, not as a raw view.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutSelectorPaisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView paisesList;

  @NonNull
  public final ViewSearchbarCydabexBinding searchBar;

  @NonNull
  public final LinearLayout searchBarLayout;

  private LayoutSelectorPaisBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView paisesList, @NonNull ViewSearchbarCydabexBinding searchBar,
      @NonNull LinearLayout searchBarLayout) {
    this.rootView = rootView;
    this.paisesList = paisesList;
    this.searchBar = searchBar;
    this.searchBarLayout = searchBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectorPaisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectorPaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is done by hand below; attachToParent true with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_selector_pais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectorPaisBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.listPaises;
      RecyclerView paisesList = ViewBindings.findChildViewById(rootView, id);
      if (paisesList == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Fetched as a plain View because it is only handed on to the nested binding's bind, which
      // resolves the search bar's own children.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the searchBar field stores.
      ViewSearchbarCydabexBinding binding_searchBar = ViewSearchbarCydabexBinding.bind(searchBar);

      id = R.id.searchBarLayout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutSelectorPaisBinding((FrameLayout) rootView, paisesList, binding_searchBar,
          searchBarLayout);
    }
    // Example: if listPaises is absent, searchBar and searchBarLayout are never looked up and the
    // message names listPaises.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
