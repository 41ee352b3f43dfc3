/*
 * Gives typed access to a title text and a LinearLayoutCompat container inside a ConstraintLayout
 * root. A caller either inflates custom_selector_games_layout through inflate or binds a view it
 * already has. Both paths end in bind, which throws if either child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class CustomSelectorGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerListGames;

  @NonNull
  public final TextViewCydaBex title;

  private CustomSelectorGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerListGames, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.containerListGames = containerListGames;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSelectorGamesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still supplies the layout params for the inflated root. The
    // view is added afterwards only when asked, and passing attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.custom_selector_games_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSelectorGamesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container_list_games;
      LinearLayoutCompat containerListGames = ViewBindings.findChildViewById(rootView, id);
      if (containerListGames == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a root of
      // another type throws ClassCastException here.
      return new CustomSelectorGamesBinding((ConstraintLayout) rootView, containerListGames,
          title);
    }
    // When title is the missing view, the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
