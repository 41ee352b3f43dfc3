/*
 * Binds a LinearLayout strip that holds a title and a RecyclerView, and exposes both children plus
 * the root as typed fields. bind requires the root to be a LinearLayout and fails fast, naming the
 * first missing child id in a NullPointerException.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class FranjaDecimoInferiorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewCydaBex title;

  private FranjaDecimoInferiorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FranjaDecimoInferiorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, cast rather than looked up, so it and getRoot() return
      // the same object and no id check applies to it.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The RecyclerView is checked before the title, so if both are missing the message names
      // franjaInferiorRecyclerView.
      id = R.id.franjaInferiorRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.franjaInferiorTitle;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; this cast succeeds or fails together
      // with the cast above.
      return new FranjaDecimoInferiorBinding((LinearLayout) rootView, contentLayout, recyclerView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
