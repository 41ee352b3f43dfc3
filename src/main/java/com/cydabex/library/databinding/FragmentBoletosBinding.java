/*
 * Binds the fragment_boletos layout to typed fields: a ConstraintLayout root holding a
 * RecyclerView list, a horizontal scroll area, a filter row and an empty-state frame with two
 * labels. inflate builds the tree and hands the root to bind. bind finds six child views by id and
 * passes them to the private constructor, or throws a NullPointerException naming the first id not
 * found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Fields are final and set once. The ConstraintLayout root is reachable only through getRoot.
 */
public final class FragmentBoletosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex emptyAction;

  @NonNull
  public final TextViewCydaBex emptyHint;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final LinearLayout filterBoletosLayout;

  @NonNull
  public final RecyclerView listBoletos;

  @NonNull
  public final HorizontalScrollView scroll;

  private FragmentBoletosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex emptyAction, @NonNull TextViewCydaBex emptyHint,
      @NonNull FrameLayout emptyLayout, @NonNull LinearLayout filterBoletosLayout,
      @NonNull RecyclerView listBoletos, @NonNull HorizontalScrollView scroll) {
    this.rootView = rootView;
    this.emptyAction = emptyAction;
    this.emptyHint = emptyHint;
    this.emptyLayout = emptyLayout;
    this.filterBoletosLayout = filterBoletosLayout;
    this.listBoletos = listBoletos;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static FragmentBoletosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind must be able to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_boletos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoletosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order empty_action, empty_hint, emptyLayout, filterBoletosLayout,
    // listBoletos, scroll. If listBoletos is absent, the first four succeed and the break leaves
    // id at R.id.listBoletos.
    missingId: {
      id = R.id.empty_action;
      TextViewCydaBex emptyAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyAction == null) {
        break missingId;
      }

      id = R.id.empty_hint;
      TextViewCydaBex emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.filterBoletosLayout;
      LinearLayout filterBoletosLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterBoletosLayout == null) {
        break missingId;
      }

      id = R.id.listBoletos;
      RecyclerView listBoletos = ViewBindings.findChildViewById(rootView, id);
      if (listBoletos == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all six lookups succeed.
      return new FragmentBoletosBinding((ConstraintLayout) rootView, emptyAction, emptyHint,
          emptyLayout, filterBoletosLayout, listBoletos, scroll);
    }
    // Reached only by a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
