/*
 * Binds the view_ratings_and_review_layout layout to a RecyclerView and a title text view under a
 * ConstraintLayout root. inflate creates the tree with a parent and attach flag from the caller
 * and passes the root to bind. bind checks both ids and builds the binding only when both views
 * are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewRatingsAndReviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final TextViewCydaBex title;

  private ViewRatingsAndReviewLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewRatingsAndReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching is done once by addView when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_ratings_and_review_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingsAndReviewLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // horizontalList is checked before title, so if both are absent the message names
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given the root of a different layout.
      return new ViewRatingsAndReviewLayoutBinding((ConstraintLayout) rootView, horizontalList,
          title);
    }
    // The failing id is turned into its resource name for the message. Resources.NotFoundException
    // is thrown instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
