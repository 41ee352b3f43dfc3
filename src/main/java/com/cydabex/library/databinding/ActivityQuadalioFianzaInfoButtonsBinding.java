/*
 * Holds the two buttons of activity_quadalio_fianza_info_buttons. The three-argument inflate
 * builds the view tree and calls bind, which finds buttonCancel and then buttonDividir. It then
 * constructs the holder around the LinearLayout root. A missing button makes bind throw with that
 * button's resource name.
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

/**
 * Binds the two buttons of activity_quadalio_fianza_info_buttons. Both are required, and the
 * constructor is reached only when both were found.
 */
public final class ActivityQuadalioFianzaInfoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonCancel;

  @NonNull
  public final TextViewCydaBex buttonDividir;

  private ActivityQuadalioFianzaInfoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonCancel, @NonNull TextViewCydaBex buttonDividir) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDividir = buttonDividir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuadalioFianzaInfoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.activity_quadalio_fianza_info_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuadalioFianzaInfoButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // buttonCancel is checked first, so if both buttons are missing the exception names only
    // buttonCancel.
    missingId: {
      id = R.id.buttonCancel;
      TextViewCydaBex buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDividir;
      TextViewCydaBex buttonDividir = ViewBindings.findChildViewById(rootView, id);
      if (buttonDividir == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, otherwise
      // ClassCastException.
      return new ActivityQuadalioFianzaInfoButtonsBinding((LinearLayout) rootView, buttonCancel,
          buttonDividir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
