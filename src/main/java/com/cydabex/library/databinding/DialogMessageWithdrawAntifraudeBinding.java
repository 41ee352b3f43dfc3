/*
 * Binds the dialog_message_withdraw_antifraude layout to an accept button, a close image and an
 * included warning container. bind finds the three views in order, then wraps the container in its
 * own ContainerWarningMessageBinding so its inner views are reached through that field. If any of
 * the three ids is absent, bind throws a NullPointerException naming it.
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
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class DialogMessageWithdrawAntifraudeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex aceptarButton;

  @NonNull
  public final ImageViewCydaBex closePopUp;

  /**
   * Holds a nested binding rather than a View, built from the view found under
   * R.id.container_warning_message.
   */
  @NonNull
  public final ContainerWarningMessageBinding containerWarningMessage;

  private DialogMessageWithdrawAntifraudeBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex aceptarButton, @NonNull ImageViewCydaBex closePopUp,
      @NonNull ContainerWarningMessageBinding containerWarningMessage) {
    this.rootView = rootView;
    this.aceptarButton = aceptarButton;
    this.closePopUp = closePopUp;
    this.containerWarningMessage = containerWarningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageWithdrawAntifraudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching is left to addView below.
    // Passing false here also makes inflate return the layout's own root.
    View root = inflater.inflate(R.layout.dialog_message_withdraw_antifraude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageWithdrawAntifraudeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aceptarButton;
      TextViewCydaBex aceptarButton = ViewBindings.findChildViewById(rootView, id);
      if (aceptarButton == null) {
        break missingId;
      }

      id = R.id.closePopUp;
      ImageViewCydaBex closePopUp = ViewBindings.findChildViewById(rootView, id);
      if (closePopUp == null) {
        break missingId;
      }

      id = R.id.container_warning_message;
      View containerWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerWarningMessage == null) {
        break missingId;
      }
      // Runs only after the container view is found. Anything ContainerWarningMessageBinding.bind
      // throws leaves this method before the outer binding is built.
      ContainerWarningMessageBinding binding_containerWarningMessage = ContainerWarningMessageBinding.bind(containerWarningMessage);

      return new DialogMessageWithdrawAntifraudeBinding((LinearLayout) rootView, aceptarButton,
          closePopUp, binding_containerWarningMessage);
    }
    // For example, if closePopUp is missing, id is R.id.closePopUp when this runs, and
    // container_warning_message is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
