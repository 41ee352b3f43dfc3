/*
 * Binds view_winners_layout, a ConstraintLayout root holding a RecyclerView and a title text.
 * inflate creates the layout and calls bind, which finds both children by ID and throws with the
 * missing ID's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewWinnersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final TextViewCydaBex title;

  private ViewWinnersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView horizontalList, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.horizontalList = horizontalList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWinnersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is false in the inflater call and done by the addView below, so a non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.view_winners_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWinnersLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order, so if both views are missing the message names
      // horizontalList.
      id = R.id.horizontalList;
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException after both lookups pass.
      return new ViewWinnersLayoutBinding((ConstraintLayout) rootView, horizontalList, title);
    }
    // Turns the ID left by the failed lookup into its resource name for the exception message.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
