/*
 * Holds typed references to the three views of the activity_error layout: two text controls and an
 * image, under a FrameLayout root. inflate builds the layout without attaching it and passes the
 * root to bind, adding it to the parent afterwards only when asked; bind looks up each id and
 * throws, naming the id, if any view is absent.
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

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonMasInfo;

  @NonNull
  public final TextViewCydaBex buttonRebootApp;

  @NonNull
  public final ImageViewCydaBex imageWarning;

  /**
   * Private, so only bind builds an instance, and it does so only after all three lookups have
   * returned a view.
   */
  private ActivityErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex buttonMasInfo, @NonNull TextViewCydaBex buttonRebootApp,
      @NonNull ImageViewCydaBex imageWarning) {
    this.rootView = rootView;
    this.buttonMasInfo = buttonMasInfo;
    this.buttonRebootApp = buttonRebootApp;
    this.imageWarning = imageWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind requires; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting its id.
    int id;
    // The three ids are checked in order, and id keeps the one being tried, so the message names
    // the first view that is missing.
    missingId: {
      id = R.id.buttonMasInfo;
      TextViewCydaBex buttonMasInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasInfo == null) {
        break missingId;
      }

      id = R.id.buttonRebootApp;
      TextViewCydaBex buttonRebootApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRebootApp == null) {
        break missingId;
      }

      id = R.id.imageWarning;
      ImageViewCydaBex imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityErrorBinding((FrameLayout) rootView, buttonMasInfo, buttonRebootApp,
          imageWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
