/*
 * Holds typed references to the views of the activity_info_abstract layout. inflate builds the
 * tree and hands its root to bind, which requires seven child ids and takes the root itself for
 * the root field. bind then calls the private constructor, and the first missing id ends bind with
 * an exception naming it. The top ConstraintLayout is reachable three ways: getRoot, root and
 * constraintRoot all refer to the same object.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;

public final class ActivityInfoAbstractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex buttonClose;

  @NonNull
  public final FrameLayout containerButtons;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final View footerGradient;

  @NonNull
  public final View headerGradient;

  /**
   * Required like every other field: bind throws if its id is absent from the layout.
   */
  @NonNull
  public final ImageView optionalFullWidthBackground;

  /**
   * Filled from the root view itself rather than by a lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;
  /** The same view as root, under the name the screen reads. */
  @NonNull
  public final ConstraintLayout constraintRoot;


  private ActivityInfoAbstractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex buttonClose, @NonNull FrameLayout containerButtons,
      @NonNull LinearLayout containerInfo, @NonNull View footerGradient,
      @NonNull View headerGradient, @NonNull ImageView optionalFullWidthBackground,
      @NonNull ConstraintLayout root, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.containerButtons = containerButtons;
    this.containerInfo = containerInfo;
    this.footerGradient = footerGradient;
    this.headerGradient = headerGradient;
    this.optionalFullWidthBackground = optionalFullWidthBackground;
    this.root = root;
    // Must stay after the assignment to root, since it reads that field.
    this.constraintRoot = this.root;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the layout's top view instead of
    // the parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_info_abstract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoAbstractBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below, with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.buttonClose;
      ImageViewCydaBex buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.containerButtons;
      FrameLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.containerInfo;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.footerGradient;
      View footerGradient = ViewBindings.findChildViewById(rootView, id);
      if (footerGradient == null) {
        break missingId;
      }

      id = R.id.headerGradient;
      View headerGradient = ViewBindings.findChildViewById(rootView, id);
      if (headerGradient == null) {
        break missingId;
      }

      id = R.id.optional_full_width_background;
      ImageView optionalFullWidthBackground = ViewBindings.findChildViewById(rootView, id);
      if (optionalFullWidthBackground == null) {
        break missingId;
      }

      // Taken directly because findChildViewById only searches below the root; the cast throws
      // ClassCastException if the top view is another type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView and root receive the same cast object, and constraintRoot then copies root in the
      // constructor.
      return new ActivityInfoAbstractBinding((ConstraintLayout) rootView, buttonClose,
          containerButtons, containerInfo, footerGradient, headerGradient,
          optionalFullWidthBackground, root, scrollView);
    }
    // Builds the message from the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
