/*
 * Binds R.layout.activity_list_prizes. inflate builds the tree and calls bind, which resolves a
 * nested simple action bar binding, a TextViewCydaBex and a RecyclerView by id under a
 * LinearLayout root. bind checks the ids in a fixed order and throws on the first one not found,
 * so every public field of a returned binding is non-null.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityListPrizesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarCustomviewSimpleBinding actionbarCustomviewSimple;

  /**
   * emptyMessage and horizontalList are separate views found by their own ids; this class only
   * exposes them and sets no visibility on either.
   */
  @NonNull
  public final TextViewCydaBex emptyMessage;

  @NonNull
  public final RecyclerView horizontalList;

  private ActivityListPrizesBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewSimpleBinding actionbarCustomviewSimple,
      @NonNull TextViewCydaBex emptyMessage, @NonNull RecyclerView horizontalList) {
    this.rootView = rootView;
    this.actionbarCustomviewSimple = actionbarCustomviewSimple;
    this.emptyMessage = emptyMessage;
    this.horizontalList = horizontalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind rather than
    // parent; the addView below then attaches it. parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_list_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListPrizesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionbar_customview_simple;
      View actionbarCustomviewSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewSimple == null) {
        break missingId;
      }
      ActionbarCustomviewSimpleBinding binding_actionbarCustomviewSimple = ActionbarCustomviewSimpleBinding.bind(actionbarCustomviewSimple);

      id = R.id.emptyMessage;
      TextViewCydaBex emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.horizontalList;
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is given the root view of another layout.
      return new ActivityListPrizesBinding((LinearLayout) rootView,
          binding_actionbarCustomviewSimple, emptyMessage, horizontalList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
