/*
 * Holds the two contact buttons of a layout and the text views inside them, all under a
 * LinearLayout root. Only bind builds an instance, from a root view the caller supplies. It finds
 * the mail and phone buttons first, then their text views. It stops at the first missing id and
 * throws an exception naming it.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ContactButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMailContact;

  @NonNull
  public final LinearLayout btnPhoneContact;

  @NonNull
  public final TextViewCydaBex tvEmailContact;

  @NonNull
  public final TextViewCydaBex tvPhoneContact;

  private ContactButtonsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMailContact, @NonNull LinearLayout btnPhoneContact,
      @NonNull TextViewCydaBex tvEmailContact, @NonNull TextViewCydaBex tvPhoneContact) {
    this.rootView = rootView;
    this.btnMailContact = btnMailContact;
    this.btnPhoneContact = btnPhoneContact;
    this.tvEmailContact = tvEmailContact;
    this.tvPhoneContact = tvPhoneContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_mail_contact;
      // Lookups follow the field order, and the first null leaves id pointing at that view; for
      // example, it holds R.id.btn_phone_contact when only the mail button exists.
      LinearLayout btnMailContact = ViewBindings.findChildViewById(rootView, id);
      if (btnMailContact == null) {
        break missingId;
      }

      id = R.id.btn_phone_contact;
      LinearLayout btnPhoneContact = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneContact == null) {
        break missingId;
      }

      id = R.id.tv_email_contact;
      TextViewCydaBex tvEmailContact = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailContact == null) {
        break missingId;
      }

      id = R.id.tv_phone_contact;
      TextViewCydaBex tvPhoneContact = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneContact == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found; a root that is not a
      // LinearLayout throws ClassCastException.
      return new ContactButtonsLayoutBinding((LinearLayout) rootView, btnMailContact,
          btnPhoneContact, tvEmailContact, tvPhoneContact);
    }
    // Converts the failing id to its resource name, so the message identifies the absent view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
