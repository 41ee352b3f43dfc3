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

/**
 * Binds the two text buttons of activity_info_quadalio_creation_buttons. Only the three-argument
 * inflate exists, so callers always pass a parent and say whether to attach.
 */
public final class ActivityInfoQuadalioCreationButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex contactButton;

  @NonNull
  public final TextViewCydaBex understandButton;
  /** The same view as contactButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex buttonContact;

  /** The same view as understandButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex buttonUnderstand;


  private ActivityInfoQuadalioCreationButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex contactButton, @NonNull TextViewCydaBex understandButton) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.buttonContact = this.contactButton;
    this.understandButton = understandButton;
    this.buttonUnderstand = this.understandButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoQuadalioCreationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_quadalio_creation_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoQuadalioCreationButtonsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block with its id set.
    int id;
    missingId: {
      // contactButton and understandButton come from buttonContact and buttonUnderstand. A missing
      // view is reported by its id name, not by its field name.
      id = R.id.buttonContact;
      TextViewCydaBex contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.buttonUnderstand;
      TextViewCydaBex understandButton = ViewBindings.findChildViewById(rootView, id);
      if (understandButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityInfoQuadalioCreationButtonsBinding((LinearLayout) rootView, contactButton,
          understandButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
