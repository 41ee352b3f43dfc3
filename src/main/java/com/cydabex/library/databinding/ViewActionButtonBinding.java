/*
 * Binds an action-button layout made of a FrameLayout root that holds an image and a label.
 * Inflate creates the layout and passes it to bind. Bind takes the container straight from the
 * root, then resolves the two children and throws a missing-ID error at the first one absent.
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
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewActionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so container and getRoot() hand back one FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageViewCydaBex actionImage;

  @NonNull
  public final TextViewCydaBex label;

  private ViewActionButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageViewCydaBex actionImage, @NonNull TextViewCydaBex label) {
    this.rootView = rootView;
    this.container = container;
    this.actionImage = actionImage;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When the flag is true, addView attaches the view and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, taken by a cast and not by a lookup. A root of another
      // type therefore fails with a ClassCastException before any ID is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.imageAction;
      ImageViewCydaBex actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextViewCydaBex label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is cast a second time here. That cast cannot fail, since the same cast already
      // succeeded above.
      return new ViewActionButtonBinding((FrameLayout) rootView, container, actionImage, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
