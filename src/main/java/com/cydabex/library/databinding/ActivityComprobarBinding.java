/*
 * Binds the activity_comprobar layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the drawer layout and two frames by id, in that order. It returns a
 * binding only when all three exist; otherwise it throws with the name of the first missing id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;

public final class ActivityComprobarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final FrameLayout rightDrawer;

  private ActivityComprobarBinding(@NonNull FrameLayout rootView,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContent, @NonNull FrameLayout rightDrawer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContent = fragmentContent;
    this.rightDrawer = rightDrawer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComprobarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComprobarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the root; attaching is done through addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comprobar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComprobarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found, and the later lookups are skipped.
    missingId: {
      id = R.id.drawer_layout;
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityComprobarBinding((FrameLayout) rootView, drawerLayout, fragmentContent,
          rightDrawer);
    }
    // Example: with right_drawer absent, id is R.id.right_drawer at this point, and
    // getResourceName gives a name of the form <package>:id/right_drawer for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
