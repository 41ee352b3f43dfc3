/*
 * Wraps an already inflated advisory message layout whose root is a ConstraintLayout, keeping
 * typed references to its image and its message text. bind is the only way to build one. It casts
 * the root, looks up both children, and then either returns the binding or throws an exception
 * naming the missing view. There is no inflate method here, so callers must inflate the layout
 * themselves before calling bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class AdvisoryMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCydaBex textAdvisoryMessage;

  private AdvisoryMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView image,
      @NonNull TextViewCydaBex textAdvisoryMessage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.textAdvisoryMessage = textAdvisoryMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvisoryMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // contentLayout is the root itself, so it and getRoot() return the same object. This cast
      // runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textAdvisoryMessage;
      TextViewCydaBex textAdvisoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (textAdvisoryMessage == null) {
        break missingId;
      }

      return new AdvisoryMessageBinding((ConstraintLayout) rootView, contentLayout, image,
          textAdvisoryMessage);
    }
    // id still holds the value set just before the failed lookup. For example, if image is found
    // but textAdvisoryMessage is not, the message names textAdvisoryMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
