/*
 * Binds an inflated ConstraintLayout that holds a text button, a header, an image and a body text.
 * bind casts the root first, then looks up the four children in order, and throws a
 * NullPointerException naming the first missing one. The root is kept both as rootView for getRoot
 * and as the public container field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ImageTextButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewCydaBex button;

  @NonNull
  public final TextViewCydaBex header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCydaBex text;

  private ImageTextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextViewCydaBex button,
      @NonNull TextViewCydaBex header, @NonNull ImageView image,
      @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.container = container;
    this.button = button;
    this.header = header;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout view = (ConstraintLayout) rootView;
      id = R.id.button;
      TextViewCydaBex button = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewCydaBex header = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageTextButtonBinding((ConstraintLayout) rootView, view, button, header, image,
          text);
    }
    // getResourceName turns the id left by the failing step into its package:type/entry form for
    // the message. It throws Resources.NotFoundException if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
