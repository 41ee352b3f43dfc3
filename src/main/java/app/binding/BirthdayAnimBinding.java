/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its single required child,
 * a LottieAnimationView, as a typed field. bind is the only way to build an instance. It fails
 * with a NullPointerException naming the resource when that child is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BirthdayAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView contentAnimBirthday;

  private BirthdayAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView contentAnimBirthday) {
    this.rootView = rootView;
    this.contentAnimBirthday = contentAnimBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayAnimBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Leaving the labeled block with break skips the return and falls through to the throw below,
    // with id still holding the ID that was not found.
    missingId: {
      id = R.id.content_anim_birthday;
      LottieAnimationView contentAnimBirthday = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimBirthday == null) {
        break missingId;
      }

      return new BirthdayAnimBinding((ConstraintLayout) rootView, contentAnimBirthday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
