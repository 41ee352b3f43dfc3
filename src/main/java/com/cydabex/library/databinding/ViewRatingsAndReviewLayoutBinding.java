/*
 * Binds the view_ratings_and_review_layout layout, a ConstraintLayout root with a title and a
 * RecyclerView list, to typed fields. inflate creates the root without attaching it, adds it to
 * the parent when asked and passes it to bind. bind finds both children by ID and throws naming
 * any that is absent.
 */
package com.cydabex.library.databinding;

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

  /**
   * This binding only finds the list; it sets no adapter or layout manager on it.
   */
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
    // The parent only supplies layout params here. The explicit addView below needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ratings_and_review_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingsAndReviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If horizontalList is missing, id still names it at the break and title is not looked up.
    missingId: {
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

      return new ViewRatingsAndReviewLayoutBinding((ConstraintLayout) rootView, horizontalList,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
