/*
 * Binds the view_wheel_element layout, whose root is a FrameLayout, to six typed child views.
 * inflate creates the tree from the resource and passes its root to bind. bind looks up the
 * children in a fixed order and builds the binding only when every one is found. The fields are
 * final, so they keep pointing at the views that existed when bind ran.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewWheelElementBinding implements ViewBinding {
  /**
   * Held only to be returned by getRoot(). Unlike the children, it is not looked up but cast from
   * the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerComplexElement;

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

  /**
   * Private, so instances come only from bind, which reaches this call only after confirming that
   * no lookup returned null.
   */
  private ViewWheelElementBinding(@NonNull FrameLayout rootView,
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
  public static ViewWheelElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater does not add the view itself, and the parent, when
    // given, only supplies layout params. Attaching with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.view_wheel_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWheelElementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these checks decides which id is named when several are missing: with both
      // dotEmpty and textLabel absent, the message names dotEmpty.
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

      // The FrameLayout cast runs only after every child is found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new ViewWheelElementBinding((FrameLayout) rootView, containerComplexElement, dotEmpty,
          imageComplex, imageSimple, textLabel, textSimple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
