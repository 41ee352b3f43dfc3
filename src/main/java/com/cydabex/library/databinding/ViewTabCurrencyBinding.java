/*
 * Gives typed access to a ConstraintLayout root and its two TextViewCydaBex children from the
 * view_tab_currency layout. inflate builds the tree and calls bind. bind casts the root, then
 * resolves currencyTabText and currencyText by id. It returns a binding whose container is the
 * root itself, or throws NullPointerException naming the first id that was absent.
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

public final class ViewTabCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind casts the root instead of finding a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewCydaBex currencyTabText;

  @NonNull
  public final TextViewCydaBex currencyText;

  private ViewTabCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextViewCydaBex currencyTabText,
      @NonNull TextViewCydaBex currencyText) {
    this.rootView = rootView;
    this.container = container;
    this.currencyTabText = currencyTabText;
    this.currencyText = currencyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root is returned; a non-null parent still
    // supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabCurrencyBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.currencyTabText;
      TextViewCydaBex currencyTabText = ViewBindings.findChildViewById(rootView, id);
      if (currencyTabText == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextViewCydaBex currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      return new ViewTabCurrencyBinding((ConstraintLayout) rootView, container, currencyTabText,
          currencyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
