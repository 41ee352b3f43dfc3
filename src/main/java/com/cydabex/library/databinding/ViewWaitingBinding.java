/*
 * Binds the view_waiting layout, a FrameLayout root with one ProgressBar child. The inflate
 * overloads create the tree and pass it to bind. bind resolves the progress bar by id and then
 * casts the root, which also serves as container. If the progress bar is absent, bind throws
 * NullPointerException with its resource name.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ViewWaitingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

  private ViewWaitingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the view comes back detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is fixed at false so the inflated root is returned for binding. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the child view that was not found.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a non-FrameLayout root that lacks the progress bar
      // reports the missing id rather than a ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new ViewWaitingBinding((FrameLayout) rootView, progressBar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
