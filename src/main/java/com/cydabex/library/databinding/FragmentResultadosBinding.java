/*
 * Binds the fragment_resultados layout: a FrameLayout root holding a container for the empty
 * state, a filter row inside a horizontal scroll view, a RecyclerView list and a
 * SwipeRefreshLayout. inflate loads the layout and calls bind. bind finds five required children
 * by id in a fixed order and throws at the first one absent; otherwise it returns a holder of
 * final, non-null references.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class FragmentResultadosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id contEmptyResult, not emptyResultContainer, so renaming that id in the
   * layout changes what bind must look up.
   */
  @NonNull
  public final FrameLayout emptyResultContainer;

  @NonNull
  public final LinearLayout filterResultadosLayout;

  @NonNull
  public final RecyclerView listResultados;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentResultadosBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyResultContainer,
      @NonNull LinearLayout filterResultadosLayout, @NonNull RecyclerView listResultados,
      @NonNull HorizontalScrollView scroll, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.emptyResultContainer = emptyResultContainer;
    this.filterResultadosLayout = filterResultadosLayout;
    this.listResultados = listResultados;
    this.scroll = scroll;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_resultados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultadosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The search order fixes which id is reported. If both listResultados and swipe_container are
    // absent, the break happens at listResultados and the message names it.
    missingId: {
      id = R.id.contEmptyResult;
      FrameLayout emptyResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultContainer == null) {
        break missingId;
      }

      id = R.id.filterResultadosLayout;
      LinearLayout filterResultadosLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterResultadosLayout == null) {
        break missingId;
      }

      id = R.id.listResultados;
      RecyclerView listResultados = ViewBindings.findChildViewById(rootView, id);
      if (listResultados == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all five children are found. Any other root type
      // raises ClassCastException here.
      return new FragmentResultadosBinding((FrameLayout) rootView, emptyResultContainer,
          filterResultadosLayout, listResultados, scroll, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
