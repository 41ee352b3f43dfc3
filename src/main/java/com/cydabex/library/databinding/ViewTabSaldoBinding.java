/*
 * Gives typed access to a ConstraintLayout root and its two TextViewCydaBex children from the
 * view_tab_saldo layout. inflate creates the tree and passes it to bind. bind casts the root,
 * resolves saldoTabText and then saldoText by id, and returns a binding whose container is the
 * root. If a child is absent, it throws NullPointerException with the resource name of that id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewTabSaldoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is rootView itself, cast in bind, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewCydaBex saldoTabText;

  @NonNull
  public final TextViewCydaBex saldoText;

  private ViewTabSaldoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextViewCydaBex saldoTabText,
      @NonNull TextViewCydaBex saldoText) {
    this.rootView = rootView;
    this.container = container;
    this.saldoTabText = saldoTabText;
    this.saldoText = saldoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabSaldoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still using parent for
    // layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_tab_saldo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabSaldoBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view that was not found.
    int id;
    missingId: {
      // Because this cast comes before the lookups, a root that is not a ConstraintLayout fails
      // with ClassCastException even when children are absent.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.saldoTabText;
      TextViewCydaBex saldoTabText = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabText == null) {
        break missingId;
      }

      id = R.id.saldoText;
      TextViewCydaBex saldoText = ViewBindings.findChildViewById(rootView, id);
      if (saldoText == null) {
        break missingId;
      }

      return new ViewTabSaldoBinding((ConstraintLayout) rootView, container, saldoTabText,
          saldoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
