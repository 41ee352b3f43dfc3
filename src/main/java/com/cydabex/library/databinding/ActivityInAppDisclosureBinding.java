/*
 * Holds typed references to the six views of the activity_in_app_disclosure layout, whose top view
 * must be a ConstraintLayout. inflate creates the tree, attaches it by hand if asked, and passes
 * the root to bind. bind looks up each id in turn and either builds the binding through the
 * private constructor or throws, naming the first id it could not find.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInAppDisclosureBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex acceptButton;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final ImageView escudo;

  @NonNull
  public final ImageView ovalBg;

  @NonNull
  public final TextViewCydaBex text;

  @NonNull
  public final TextViewCydaBex title;

  private ActivityInAppDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex acceptButton, @NonNull ImageViewCydaBex actionBarBackButton,
      @NonNull ImageView escudo, @NonNull ImageView ovalBg, @NonNull TextViewCydaBex text,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.actionBarBackButton = actionBarBackButton;
    this.escudo = escudo;
    this.ovalBg = ovalBg;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so root is the layout's top
    // view and not the parent; a non-null parent still supplies layout params, and a true flag
    // needs one.
    View root = inflater.inflate(R.layout.activity_in_app_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppDisclosureBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw after it, leaving id set to the id
    // that failed.
    missingId: {
      id = R.id.acceptButton;
      TextViewCydaBex acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.escudo;
      ImageView escudo = ViewBindings.findChildViewById(rootView, id);
      if (escudo == null) {
        break missingId;
      }

      id = R.id.oval_bg;
      ImageView ovalBg = ViewBindings.findChildViewById(rootView, id);
      if (ovalBg == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout; that cast happens only after all six lookups have succeeded.
      return new ActivityInAppDisclosureBinding((ConstraintLayout) rootView, acceptButton,
          actionBarBackButton, escudo, ovalBg, text, title);
    }
    // The message carries the full resource name of the first missing id, and the exception is
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
