/*
 * Holds typed references to the views of one row layout whose root is a ConstraintLayout. inflate
 * builds the tree from row_resumen_anual and hands it to bind, which looks up three children by id
 * in a fixed order and fails on the first one absent. The root itself also fills the container
 * field, so container and getRoot() return the same object.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class RowResumenAnualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextViewCydaBex infoText;

  private RowResumenAnualBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout infoLayout,
      @NonNull View separator, @NonNull TextViewCydaBex infoText) {
    this.rootView = rootView;
    this.container = container;
    this.infoLayout = infoLayout;
    this.separator = separator;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResumenAnualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply the root's layout params while
    // the root itself is returned; attaching is then done by hand. parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.row_resumen_anual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResumenAnualBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as the container field, so this cast runs before any lookup, and a root
      // that is not a ConstraintLayout fails with ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run ll_info, separador, tv_info_resume in that order; if both ll_info and
      // tv_info_resume are absent, the message names only ll_info.
      id = R.id.ll_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.separador;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_info_resume;
      TextViewCydaBex infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new RowResumenAnualBinding((ConstraintLayout) rootView, container, infoLayout,
          separator, infoText);
    }
    // getResourceName may itself throw Resources.NotFoundException for an id it does not know;
    // otherwise the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
