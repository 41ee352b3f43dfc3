/*
 * Binds the activity_info_weekly_bonoloto_buttons layout, a LinearLayout root with two
 * TextViewCydaBex children stored as buttonAcept and buttonNotAcept. inflate builds the tree and
 * hands it to bind. bind returns a binding only when both children are found, and otherwise throws
 * a NullPointerException naming the first id it could not find.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoWeeklyBonolotoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonAcept;

  @NonNull
  public final TextViewCydaBex buttonNotAcept;

  private ActivityInfoWeeklyBonolotoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonAcept, @NonNull TextViewCydaBex buttonNotAcept) {
    this.rootView = rootView;
    this.buttonAcept = buttonAcept;
    this.buttonNotAcept = buttonNotAcept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches; if attachToParent is true, the root is added to parent afterwards,
   * so parent must be non-null then.
   */
  @NonNull
  public static ActivityInfoWeeklyBonolotoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_weekly_bonoloto_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoWeeklyBonolotoButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // buttonAcept is looked up first, so if both buttons are absent the message names buttonAcept.
    missingId: {
      id = R.id.buttonAcept;
      TextViewCydaBex buttonAcept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcept == null) {
        break missingId;
      }

      id = R.id.buttonNotAcept;
      TextViewCydaBex buttonNotAcept = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotAcept == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityInfoWeeklyBonolotoButtonsBinding((LinearLayout) rootView, buttonAcept,
          buttonNotAcept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
