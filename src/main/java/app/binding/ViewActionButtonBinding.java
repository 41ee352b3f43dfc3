/*
 * Binds view_action_button, a FrameLayout root holding an image and a text label. inflate creates
 * the layout and calls bind, which finds the two children by ID and fails with an exception naming
 * the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewActionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageViewCydaBex imageAction;

  @NonNull
  public final TextViewCydaBex textLabel;

  /**
   * bind passes the same object for frame and rootView, so both fields point at the root.
   */
  private ViewActionButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageViewCydaBex imageAction, @NonNull TextViewCydaBex textLabel) {
    this.rootView = rootView;
    this.frame = frame;
    this.imageAction = imageAction;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root itself, cast before any lookup; a root that is not a FrameLayout throws
      // ClassCastException here, before id is ever set.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.imageAction;
      ImageViewCydaBex imageAction = ViewBindings.findChildViewById(rootView, id);
      if (imageAction == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextViewCydaBex textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as frame.
      return new ViewActionButtonBinding((FrameLayout) rootView, frame, imageAction, textLabel);
    }
    // Reached only from a break, with id left on imageAction or textLabel.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
