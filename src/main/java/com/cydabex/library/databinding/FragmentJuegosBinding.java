/*
 * Maps the fragment_juegos layout onto a holder. inflate creates the tree and delegates to bind,
 * which resolves four children by id and throws on the first missing one. listBotes is typed as
 * the observablescrollview library's ObservableListView, so callers get that class directly rather
 * than a plain list view.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.cydabex.R;

public final class FragmentJuegosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterJuegosLayout;

  @NonNull
  public final ObservableListView listBotes;

  @NonNull
  public final LinearLayout privateEmpty;

  @NonNull
  public final HorizontalScrollView scroll;

  private FragmentJuegosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterJuegosLayout, @NonNull ObservableListView listBotes,
      @NonNull LinearLayout privateEmpty, @NonNull HorizontalScrollView scroll) {
    this.rootView = rootView;
    this.filterJuegosLayout = filterJuegosLayout;
    this.listBotes = listBotes;
    this.privateEmpty = privateEmpty;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJuegosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than parent, which bind expects; parent only
    // provides layout params here.
    View root = inflater.inflate(R.layout.fragment_juegos, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJuegosBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.filterJuegosLayout;
      LinearLayout filterJuegosLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterJuegosLayout == null) {
        break missingId;
      }

      id = R.id.listBotes;
      ObservableListView listBotes = ViewBindings.findChildViewById(rootView, id);
      if (listBotes == null) {
        break missingId;
      }

      // The layout id is private_empty while the field is privateEmpty; renaming the id in the
      // layout means changing this constant, not the field.
      id = R.id.private_empty;
      LinearLayout privateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (privateEmpty == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentJuegosBinding((LinearLayout) rootView, filterJuegosLayout, listBotes,
          privateEmpty, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
