/*
 * Gives typed access to the sms_dialog layout, whose root is a LinearLayout. inflate builds the
 * tree and passes its root to bind. bind looks up a close icon, a message input and two text
 * views, in that order, and stores them through the private constructor. The first id that is
 * missing is thrown as a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
  public final ImageViewCydaBex closeButton;

  @NonNull
  public final EditTextCydaBex messageInput;

  @NonNull
  public final TextViewCydaBex selectedContacts;

  @NonNull
  public final TextViewCydaBex sendButton;

  private SmsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex closeButton, @NonNull EditTextCydaBex messageInput,
      @NonNull TextViewCydaBex selectedContacts, @NonNull TextViewCydaBex sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageInput = messageInput;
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
      ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, while a non-null parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.sms_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.closePopUp;
      // The lookup ids (closePopUp, message, selected_contacts, send_button) differ from the field
      // names. The layout has to keep these ids for bind to succeed.
      ImageViewCydaBex closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message;
      EditTextCydaBex messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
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

      // The cast assumes the dialog's top element is a LinearLayout. Any other type throws a
      // ClassCastException, not the missing-id exception.
      return new SmsDialogBinding((LinearLayout) rootView, closeButton, messageInput,
          selectedContacts, sendButton);
    }
    // For example, if send_button is absent, the first three lookups succeed and this names the
    // send_button id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
