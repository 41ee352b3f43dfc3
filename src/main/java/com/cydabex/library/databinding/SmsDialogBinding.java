/*
 * Gives typed access to the four required views of the SMS dialog layout: a close image, a message
 * edit field, a selected-contacts text and a send text view. inflate builds the layout and hands
 * its root to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Only the three-argument inflate exists
 * here, so callers must pass a parent and say whether to attach.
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
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class SmsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex closePopUp;

  @NonNull
  public final EditTextCydaBex message;

  @NonNull
  public final TextViewCydaBex selectedContacts;

  @NonNull
  public final TextViewCydaBex sendButton;

  private SmsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex closePopUp, @NonNull EditTextCydaBex message,
      @NonNull TextViewCydaBex selectedContacts, @NonNull TextViewCydaBex sendButton) {
    this.rootView = rootView;
    this.closePopUp = closePopUp;
    this.message = message;
    this.selectedContacts = selectedContacts;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand keeps the parent's LayoutParams on the
    // root, while attachToParent alone decides attachment. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.sms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.closePopUp;
      ImageViewCydaBex closePopUp = ViewBindings.findChildViewById(rootView, id);
      if (closePopUp == null) {
        break missingId;
      }

      id = R.id.message;
      EditTextCydaBex message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.selected_contacts;
      TextViewCydaBex selectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (selectedContacts == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextViewCydaBex sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class makes it throw
      // ClassCastException. getRoot later returns this same object.
      return new SmsDialogBinding((LinearLayout) rootView, closePopUp, message, selectedContacts,
          sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
