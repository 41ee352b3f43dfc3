/*
 * Binds the four views of the SMS dialog layout onto the fragment's fields by id, and fails at
 * once if a required view is missing. unbind clears the same four fields.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class SmsDialogFragment_ViewBinding implements Unbinder {
  private SmsDialogFragment target;

  public SmsDialogFragment_ViewBinding(SmsDialogFragment target, View source) {
    this.target = target;

    target.closePopUp = Utils.findRequiredView(source, R.id.closePopUp, "field 'closePopUp'");
    target.sendButton = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton'");
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.selected_contacts = Utils.findRequiredViewAsType(source, R.id.selected_contacts, "field 'selected_contacts'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsDialogFragment target = this.target;
    // unbind works only once: the target is dropped first, so a second call throws instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closePopUp = null;
    target.sendButton = null;
    target.message = null;
    target.selected_contacts = null;
  }
}
