/*
 * Binds the activity_info_shared_promo_buttons layout, a LinearLayout root with two
 * TextViewCydaBex children stored as buttonAceptReto and buttonNotShare. inflate creates the tree
 * and passes it to bind. bind builds the binding only if both children are found by id; otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class ActivityInfoSharedPromoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonAceptReto;

  @NonNull
  public final TextViewCydaBex buttonNotShare;

  private ActivityInfoSharedPromoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonAceptReto, @NonNull TextViewCydaBex buttonNotShare) {
    this.rootView = rootView;
    this.buttonAceptReto = buttonAceptReto;
    this.buttonNotShare = buttonNotShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. Inflation never attaches, and when
   * asked, the root is added to parent afterwards, keeping the layout parameters parent supplied.
   */
  @NonNull
  public static ActivityInfoSharedPromoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_shared_promo_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoSharedPromoButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // buttonAceptReto is checked first, so if both buttons are absent the error names
    // buttonAceptReto.
    missingId: {
      id = R.id.buttonAceptReto;
      TextViewCydaBex buttonAceptReto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAceptReto == null) {
        break missingId;
      }

      id = R.id.buttonNotShare;
      TextViewCydaBex buttonNotShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotShare == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityInfoSharedPromoButtonsBinding((LinearLayout) rootView, buttonAceptReto,
          buttonNotShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
