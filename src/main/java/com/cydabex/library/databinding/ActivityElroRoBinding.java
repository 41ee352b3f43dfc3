/*
 * Gives typed access to the views of R.layout.activity_self_exclusion. inflate builds the view
 * tree and passes its root to bind. bind finds the included action bar and the fragment container
 * by id and wraps the action bar in its own binding. If either view is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned instance holds no null
 * references.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ActivityElroRoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final FragmentContainerView fragmentContent;

  private ActivityElroRoBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull FragmentContainerView fragmentContent) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElroRoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElroRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because addView below does that. So with
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_self_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElroRoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      // The container lookup is nested inside this check, so it runs only after the action bar was
      // found and bound.
      if (actionbarCustomview != null) {
        ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);
        id = R.id.fragmentContent;
        FragmentContainerView fragmentContent = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContent == null) {
          break missingId;
        }

        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new ActivityElroRoBinding((LinearLayout) rootView, binding_actionbarCustomview,
            fragmentContent);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
