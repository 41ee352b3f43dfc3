/*
 * Wraps an already-inflated row whose root LinearLayout holds two child LinearLayouts, one for the
 * edit action and one for the remove action. bind looks up each child by id, stops at the first
 * missing one and throws with its resource name. The root is stored twice: as rootView for getRoot
 * and as the public container field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;

public final class EditRemoveActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editAction;

  @NonNull
  public final LinearLayout removeAction;

  @NonNull
  public final LinearLayout container;

  private EditRemoveActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editAction, @NonNull LinearLayout removeAction,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.editAction = editAction;
    this.removeAction = removeAction;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRemoveActionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labeled block by break, and id still holds the failing id, which
    // the code after the block turns into the error message. Reaching the return means every
    // required view was found.
    missingId: {
      id = R.id.edit_action;
      LinearLayout editAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editAction == null) {
        break missingId;
      }

      id = R.id.remove_action;
      LinearLayout removeAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (removeAction == null) {
        break missingId;
      }

      LinearLayout view = (LinearLayout) rootView;
      return new EditRemoveActionsBinding((LinearLayout) rootView, editAction, removeAction, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
