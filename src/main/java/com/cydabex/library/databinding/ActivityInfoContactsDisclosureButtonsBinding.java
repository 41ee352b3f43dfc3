/*
 * Binds the two text buttons of the activity_info_contacts_disclosure_buttons layout, buttonAcept
 * and buttonNotAcept, to typed fields under a LinearLayout root. inflate inflates the layout and
 * passes its root to bind, which looks up both children by id. If either is absent, bind throws
 * NullPointerException naming that id.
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

public final class ActivityInfoContactsDisclosureButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonAcept;

  @NonNull
  public final TextViewCydaBex buttonNotAcept;

  /**
   * Private so that bind, after both null checks pass, is the only caller; each field is set once.
   */
  private ActivityInfoContactsDisclosureButtonsBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityInfoContactsDisclosureButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params here; the root is attached afterwards
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_contacts_disclosure_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoContactsDisclosureButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return; id still holds the lookup that failed, so a
    // missing buttonAcept is reported before buttonNotAcept is checked.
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityInfoContactsDisclosureButtonsBinding((LinearLayout) rootView, buttonAcept,
          buttonNotAcept);
    }
    // Converts the failing id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
