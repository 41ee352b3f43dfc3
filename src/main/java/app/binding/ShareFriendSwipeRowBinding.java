/*
 * Binds a swipeable row whose root is a SwipeLayout holding a user row and an edit/remove menu.
 * Both children are wrapped in their own nested bindings, UserRowBinding and
 * EditRemoveActionsBinding, so callers reach the inner views through those bindings. bind looks up
 * the row, casts the root, then looks up the menu, and throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.customViews.SwipeLayout;

/**
 * Root SwipeLayout compartir_amigo_swipe_row.xml
 */
public final class ShareFriendSwipeRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * A nested binding over the child with id compartir_amigo_row.
   */
  @NonNull
  public final UserRowBinding compartirAmigoRow;

  /**
   * The root itself, taken by a cast in bind, so it equals getRoot().
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * A nested binding over the child with id swipe_menu.
   */
  @NonNull
  public final EditRemoveActionsBinding swipeMenu;

  private ShareFriendSwipeRowBinding(@NonNull SwipeLayout rootView,
      @NonNull UserRowBinding compartirAmigoRow, @NonNull SwipeLayout swipeLayout,
      @NonNull EditRemoveActionsBinding swipeMenu) {
    this.rootView = rootView;
    this.compartirAmigoRow = compartirAmigoRow;
    this.swipeLayout = swipeLayout;
    this.swipeMenu = swipeMenu;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the row is never attached, and the inflater has no parent to build layout
   * params from.
   */
  @NonNull
  public static ShareFriendSwipeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ShareFriendSwipeRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compartir_amigo_swipe_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFriendSwipeRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compartir_amigo_row;
      View compartirAmigoRow = ViewBindings.findChildViewById(rootView, id);
      if (compartirAmigoRow == null) {
        break missingId;
      }
      // Built before the root cast and before swipe_menu is looked up, so it runs even when a
      // later step fails.
      UserRowBinding binding_compartirAmigoRow = UserRowBinding.bind(compartirAmigoRow);

      // A root that is not a SwipeLayout throws ClassCastException here, not the missing-view
      // error.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.swipe_menu;
      View swipeMenu = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenu == null) {
        break missingId;
      }
      EditRemoveActionsBinding binding_swipeMenu = EditRemoveActionsBinding.bind(swipeMenu);

      return new ShareFriendSwipeRowBinding((SwipeLayout) rootView, binding_compartirAmigoRow,
          swipeLayout, binding_swipeMenu);
    }
    // For example, if swipe_menu is absent the message ends in id/swipe_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
