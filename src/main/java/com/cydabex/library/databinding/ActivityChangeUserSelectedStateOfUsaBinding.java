/*
 * Binds the activity_change_user_selected_state_of_usa layout to its ConstraintLayout root, a
 * nested binding for the included action bar view, and four more children: two LinearLayouts, a
 * FrameLayout and a custom text view. bind looks these five up in a fixed order, and the first
 * null stops it with a NullPointerException naming that id. The inflate overloads only create the
 * root view and hand it to bind, so both routes are checked the same way.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityChangeUserSelectedStateOfUsaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final LinearLayout btnCurrentLocation;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout fragmentForGps;

  @NonNull
  public final TextViewCydaBex tvStateHead;

  private ActivityChangeUserSelectedStateOfUsaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull LinearLayout btnCurrentLocation, @NonNull LinearLayout content,
      @NonNull FrameLayout fragmentForGps, @NonNull TextViewCydaBex tvStateHead) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.btnCurrentLocation = btnCurrentLocation;
    this.content = content;
    this.fragmentForGps = fragmentForGps;
    this.tvStateHead = tvStateHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeUserSelectedStateOfUsaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeUserSelectedStateOfUsaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent, if any, only supplies layout params, and a true
    // attachToParent is handled by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_user_selected_state_of_usa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeUserSelectedStateOfUsaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so its work is already done even
      // when a later view turns out to be missing.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.btn_current_location;
      LinearLayout btnCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentLocation == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // If fragment_for_gps were absent, the action bar and both LinearLayouts would already be
      // found, id would hold R.id.fragment_for_gps, and tv_state_head would never be looked up.
      id = R.id.fragment_for_gps;
      FrameLayout fragmentForGps = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForGps == null) {
        break missingId;
      }

      id = R.id.tv_state_head;
      TextViewCydaBex tvStateHead = ViewBindings.findChildViewById(rootView, id);
      if (tvStateHead == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ActivityChangeUserSelectedStateOfUsaBinding((ConstraintLayout) rootView,
          binding_actionbarCustomview, btnCurrentLocation, content, fragmentForGps, tvStateHead);
    }
    // Only the first missing id reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
