/*
 * Binds the waiting overlay: a FrameLayout root and a progress bar. It exposes the root a second
 * time as container and the bar a second time as progressBar. Both inflate methods inflate
 * view_waiting and pass the root to bind, which requires only the progress id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;

public final class ViewWaitingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout container;
  /** The same view as progress, under the name the screen reads. */
  @NonNull
  public final ProgressBar progressBar;


  private ViewWaitingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.progress = progress;
    // progressBar is set from progress, so both fields always hold the same view.
    this.progressBar = this.progress;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the overlay is inflated detached and gets layout params only when it is
    // later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added to it by
    // hand on the next line.
    View root = inflater.inflate(R.layout.view_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // container is the root itself. The cast runs only after progress is found, so a
      // non-FrameLayout root throws ClassCastException here rather than the missing-view
      // exception.
      FrameLayout container = (FrameLayout) rootView;

      return new ViewWaitingBinding((FrameLayout) rootView, progress, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
