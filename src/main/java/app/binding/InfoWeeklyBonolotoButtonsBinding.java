/*
 * Binds the two answer buttons of the activity_info_weekly_bonoloto_buttons layout: inflate builds
 * the layout, and bind finds both TextViewCydaBex children by id under the root LinearLayout. Only
 * the three-argument inflate exists here, so callers always state a parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoWeeklyBonolotoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonAccept;

  @NonNull
  public final TextViewCydaBex buttonNotAccept;

  private InfoWeeklyBonolotoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonAccept, @NonNull TextViewCydaBex buttonNotAccept) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonNotAccept = buttonNotAccept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWeeklyBonolotoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView attaches the root itself, so with attachToParent true a
    // null parent throws there.
    View root = inflater.inflate(R.layout.activity_info_weekly_bonoloto_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWeeklyBonolotoButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The field buttonAccept is filled from the view with id buttonAcept, and buttonNotAccept
      // from buttonNotAcept.
      id = R.id.buttonAcept;
      TextViewCydaBex buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonNotAcept;
      TextViewCydaBex buttonNotAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotAccept == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new InfoWeeklyBonolotoButtonsBinding((LinearLayout) rootView, buttonAccept,
          buttonNotAccept);
    }
    // Reached only by a break, with id still set to the lookup that failed; if buttonAcept is
    // missing, buttonNotAcept is never searched and the message names buttonAcept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
