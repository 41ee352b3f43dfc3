/*
 * Holds typed references for the activity_fragment_container layout: a plain FrameLayout content
 * area plus two included layouts, each wrapped in its own binding. inflate builds the layout and
 * hands its root to bind; bind finds every view by id, wraps the included ones, and throws with
 * the id's name at the first view it cannot find.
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

public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps an included layout; its child views are reached through this nested binding, not through
   * fields here.
   */
  @NonNull
  public final ActionbarGroupSubtitleBinding actionbarGroupSubtitle;

  /**
   * A plain container found by id, with no binding of its own.
   */
  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ViewWaitingBinding viewWaiting;

  private ActivityFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSubtitleBinding actionbarGroupSubtitle,
      @NonNull FrameLayout fragmentContent, @NonNull ViewWaitingBinding viewWaiting) {
    this.rootView = rootView;
    this.actionbarGroupSubtitle = actionbarGroupSubtitle;
    this.fragmentContent = fragmentContent;
    this.viewWaiting = viewWaiting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      id = R.id.actionbar_group_subtitle;
      View actionbarGroupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSubtitle == null) {
        break missingId;
      }
      // The included view's root is found by id first, then wrapped; a missing include stops the
      // lookup before the later ids are checked.
      ActionbarGroupSubtitleBinding binding_actionbarGroupSubtitle = ActionbarGroupSubtitleBinding.bind(actionbarGroupSubtitle);

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.view_waiting;
      View viewWaiting = ViewBindings.findChildViewById(rootView, id);
      if (viewWaiting == null) {
        break missingId;
      }
      // Same pattern as the first include: the root view must exist before it is wrapped.
      ViewWaitingBinding binding_viewWaiting = ViewWaitingBinding.bind(viewWaiting);

      // The root is cast to FrameLayout; a layout with another root class fails here after every
      // lookup has succeeded.
      return new ActivityFragmentContainerBinding((FrameLayout) rootView,
          binding_actionbarGroupSubtitle, fragmentContent, binding_viewWaiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
