/*
 * inflate builds R.layout.activity_splash and hands its root to bind. bind needs just one id
 * lookup and throws a NullPointerException naming that id if it fails.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

/**
 * Binding for R.layout.activity_splash. The root itself is exposed as layout; logo is the splash
 * logo the activity animates.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView logo;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.layout = layout;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error. layout and rootView end up as the
      // same object.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, layout, logo);
    }
    // id is always assigned here, since the only break comes after the logo id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
