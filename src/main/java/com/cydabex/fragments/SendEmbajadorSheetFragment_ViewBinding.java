/*
 * Binds the title, the code text and the two share buttons of SendEmbajadorSheetFragment to views
 * in source; unbind clears them and throws IllegalStateException if called again.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class SendEmbajadorSheetFragment_ViewBinding implements Unbinder {
  private SendEmbajadorSheetFragment target;

  public SendEmbajadorSheetFragment_ViewBinding(SendEmbajadorSheetFragment target, View source) {
    this.target = target;

    target.share_with_title = Utils.findRequiredViewAsType(source, R.id.share_with_title, "field 'share_with_title'", TextView.class);
    target.embajadorCode = Utils.findRequiredViewAsType(source, R.id.sponsor_code, "field 'embajadorCode'", TextView.class);
    // The buttons only receive click listeners, so they are looked up as plain View with no type
    // check.
    target.smsButton = Utils.findRequiredView(source, R.id.embajador_sms, "field 'smsButton'");
    target.whatsappButton = Utils.findRequiredView(source, R.id.embajador_whatsapp, "field 'whatsappButton'");
  }

  @Override
  public void unbind() {
    SendEmbajadorSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_with_title = null;
    target.embajadorCode = null;
    target.smsButton = null;
    target.whatsappButton = null;
  }
}
