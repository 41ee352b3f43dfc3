/*
 * Binds a small layout with a ConstraintLayout root and two TextViewCydaBex children, a plus sign
 * and a label. bind checks the plus id before the text id and builds the instance only if both
 * exist.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class AddMoreParticipantsButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * plusSign is found under R.id.plus and label under R.id.text, so the field and id names differ
   * for both.
   */
  @NonNull
  public final TextViewCydaBex plusSign;

  @NonNull
  public final TextViewCydaBex label;

  private AddMoreParticipantsButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex plusSign, @NonNull TextViewCydaBex label) {
    this.rootView = rootView;
    this.plusSign = plusSign;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMoreParticipantsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMoreParticipantsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the ConstraintLayout root as the returned view, which
    // bind casts.
    View root = inflater.inflate(R.layout.add_more_participants_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMoreParticipantsButtonBinding bind(@NonNull View rootView) {
    // Any absent required view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.plus;
      TextViewCydaBex plusSign = ViewBindings.findChildViewById(rootView, id);
      if (plusSign == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Both children share TextViewCydaBex, so swapping plusSign and label here would still
      // compile; the order must follow the constructor.
      return new AddMoreParticipantsButtonBinding((ConstraintLayout) rootView, plusSign, label);
    }
    // If both children are missing, only plus is reported, because the first break leaves id at
    // R.id.plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
