/*
 * Binds a LinearLayout menu row holding an edit action and a remove action, each itself a
 * LinearLayout. bind is the only factory. It checks both actions by ID and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class SwipeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a looked-up child: this is the root view itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout editAction;

  @NonNull
  public final LinearLayout removeAction;

  private SwipeMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout editAction, @NonNull LinearLayout removeAction) {
    this.rootView = rootView;
    this.container = container;
    this.editAction = editAction;
    this.removeAction = removeAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_action;
      LinearLayout editAction = ViewBindings.findChildViewById(rootView, id);
      if (editAction == null) {
        break missingId;
      }

      id = R.id.remove_action;
      LinearLayout removeAction = ViewBindings.findChildViewById(rootView, id);
      if (removeAction == null) {
        break missingId;
      }

      // No lookup is done for container, so it can never trigger the missing-ID exception. The
      // cast fails only if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new SwipeMenuBinding((LinearLayout) rootView, container, editAction, removeAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
