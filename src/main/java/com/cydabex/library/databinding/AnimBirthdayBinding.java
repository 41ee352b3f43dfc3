/*
 * Wraps a layout whose ConstraintLayout root holds one Lottie animation view, and binds it only
 * after checking that the animation child exists.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cydabex.R;

public final class AnimBirthdayBinding implements ViewBinding {
  /**
   * The same object that bind received, returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  public final LottieAnimationView contentAnimBirthday;

  private AnimBirthdayBinding(ConstraintLayout rootView,
      LottieAnimationView contentAnimBirthday) {
    this.rootView = rootView;
    this.contentAnimBirthday = contentAnimBirthday;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming content_anim_birthday when that child is absent. Throws a
   * ClassCastException if the root is not a ConstraintLayout.
   */
  public static AnimBirthdayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_anim_birthday;
      LottieAnimationView contentAnimBirthday = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimBirthday == null) {
        break missingId;
      }

      return new AnimBirthdayBinding((ConstraintLayout) rootView, contentAnimBirthday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
