/*
 * Binds the activity_phone_payment layout: a LinearLayout root with an included action bar and a
 * FrameLayout with id fragmentContent. inflate creates the tree and calls bind. bind finds the
 * included view and wraps it in ActionbarCustomviewPhonePaymentBinding, then finds the
 * FrameLayout, and builds the holder only when both exist. Otherwise it throws, naming the first
 * missing id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ActivityPhonePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarCustomviewPhonePaymentBinding actionbarCustomviewPhonePayment;

  /**
   * bind requires this view to be a FrameLayout, because the generic lookup is cast on assignment.
   */
  @NonNull
  public final FrameLayout fragmentContent;

  private ActivityPhonePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewPhonePaymentBinding actionbarCustomviewPhonePayment,
      @NonNull FrameLayout fragmentContent) {
    this.rootView = rootView;
    this.actionbarCustomviewPhonePayment = actionbarCustomviewPhonePayment;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly after inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.activity_phone_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonePaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The include is looked up by id actionbar_customview, the same id
      // ActivityPagotarjetaBinding uses, but here it is wrapped in
      // ActionbarCustomviewPhonePaymentBinding; the field name does not follow the id.
      id = R.id.actionbar_customview;
      View actionbarCustomview;
      actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionbarCustomviewPhonePaymentBinding binding_actionbarCustomviewPhonePayment = ActionbarCustomviewPhonePaymentBinding.bind(actionbarCustomview);

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivityPhonePaymentBinding((LinearLayout) rootView,
          binding_actionbarCustomviewPhonePayment, fragmentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
