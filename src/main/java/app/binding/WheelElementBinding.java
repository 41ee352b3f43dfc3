/*
 * Inflates or wraps view_wheel_element and keeps its root FrameLayout plus six children found by
 * id: a LinearLayout container, a plain ImageView, two ImageViewCydaBex and two TextViewCydaBex.
 * inflate only builds the tree and passes it to bind. bind finds each id below the root, stops at
 * the first one missing, and otherwise calls the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class WheelElementBinding implements ViewBinding {
  /**
   * The cast in bind makes this a FrameLayout, and getRoot returns that type so callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerComplexElement;

  /**
   * dotEmpty accepts any ImageView, while imageComplex and imageSimple need ImageViewCydaBex or a
   * subclass of it.
   */
  @NonNull
  public final ImageView dotEmpty;

  @NonNull
  public final ImageViewCydaBex imageComplex;

  @NonNull
  public final ImageViewCydaBex imageSimple;

  @NonNull
  public final TextViewCydaBex textLabel;

  @NonNull
  public final TextViewCydaBex textSimple;

  private WheelElementBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerComplexElement, @NonNull ImageView dotEmpty,
      @NonNull ImageViewCydaBex imageComplex, @NonNull ImageViewCydaBex imageSimple,
      @NonNull TextViewCydaBex textLabel, @NonNull TextViewCydaBex textSimple) {
    this.rootView = rootView;
    this.containerComplexElement = containerComplexElement;
    this.dotEmpty = dotEmpty;
    this.imageComplex = imageComplex;
    this.imageSimple = imageSimple;
    this.textLabel = textLabel;
    this.textSimple = textSimple;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelElementBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to the addView call below, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.view_wheel_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelElementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order. If containerComplexElement and dotEmpty are found but
    // imageComplex is not, id holds R.id.imageComplex when the block is left, and the last three
    // lookups are skipped.
    missingId: {
      id = R.id.containerComplexElement;
      LinearLayout containerComplexElement = ViewBindings.findChildViewById(rootView, id);
      if (containerComplexElement == null) {
        break missingId;
      }

      id = R.id.dotEmpty;
      ImageView dotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dotEmpty == null) {
        break missingId;
      }

      id = R.id.imageComplex;
      ImageViewCydaBex imageComplex = ViewBindings.findChildViewById(rootView, id);
      if (imageComplex == null) {
        break missingId;
      }

      id = R.id.imageSimple;
      ImageViewCydaBex imageSimple = ViewBindings.findChildViewById(rootView, id);
      if (imageSimple == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextViewCydaBex textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textSimple;
      TextViewCydaBex textSimple = ViewBindings.findChildViewById(rootView, id);
      if (textSimple == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new WheelElementBinding((FrameLayout) rootView, containerComplexElement, dotEmpty,
          imageComplex, imageSimple, textLabel, textSimple);
    }
    // The id left by the failed lookup is turned into its resource name, so the message says which
    // of the six views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
