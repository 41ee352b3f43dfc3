/*
 * Binds the view_winners_layout layout, a ConstraintLayout holding a RecyclerView and a title
 * text, to typed fields. inflate builds the tree and delegates to bind. bind finds both children
 * by id and only then creates the binding. A missing child ends in an exception naming its id.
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

public final class ViewWinnersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list found by R.id.horizontalList. This class sets no adapter or layout manager on it.
   */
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
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without attaching the root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_winners_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWinnersLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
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

      return new ViewWinnersLayoutBinding((ConstraintLayout) rootView, horizontalList, title);
    }
    // Reached only through break, when id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
