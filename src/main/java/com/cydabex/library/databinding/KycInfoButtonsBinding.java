/*
 * Provides an OK button row. inflate creates the kyc_info_buttons layout and hands its root to
 * bind. bind finds the frame and the text view used as the button, and throws if either is
 * missing. bind can also be called directly on a root inflated some other way.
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
import com.cydabex.utils.TextViewCydaBex;

public final class KycInfoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonFrame;

  @NonNull
  public final TextViewCydaBex okButton;

  private KycInfoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonFrame, @NonNull TextViewCydaBex okButton) {
    this.rootView = rootView;
    this.buttonFrame = buttonFrame;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycInfoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from parent without adding it. The add is done explicitly below, and a null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.kyc_info_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static KycInfoButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_frame;
      FrameLayout buttonFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrame == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextViewCydaBex okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // okButton is read from id ok_button, so the view under that id must be a TextViewCydaBex or
      // a subclass.
      return new KycInfoButtonsBinding((LinearLayout) rootView, buttonFrame, okButton);
    }
    // id still names the failed lookup, so a missing frame reports button_frame and never reaches
    // the ok_button lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
