/*
 * Connects the phone-verification screen's view fields to the views of an inflated layout, and
 * detaches them again. The constructor looks up each required view by id in source and assigns it
 * to the matching field of target; the mobilePrefix id fills the mobilePrefix2 field. unbind
 * clears every field and the stored target, so it can complete only once.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class VerificarTelefonoActivity_ViewBinding implements Unbinder {
  private VerificarTelefonoActivity target;

  public VerificarTelefonoActivity_ViewBinding(VerificarTelefonoActivity target,
      View source) {
    this.target = target;

    // The lookup throws with a message naming the field if the id is missing or the view has
    // another type, so a mismatched layout fails at bind time.
    target.verificacionTelefonoCounter = Utils.findRequiredViewAsType(source, R.id.verificacionTelefonoCounter, "field 'verificacionTelefonoCounter'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.mobilePrefix2 = Utils.findRequiredViewAsType(source, R.id.mobilePrefix, "field 'mobilePrefix2'", EditText.class);
    target.token = Utils.findRequiredViewAsType(source, R.id.token, "field 'token'", EditText.class);
    target.sendSmsButton = Utils.findRequiredView(source, R.id.sendSms_button, "field 'sendSmsButton'");
    target.progressSendSms = Utils.findRequiredView(source, R.id.progressSendSms, "field 'progressSendSms'");
    target.alreadyCodeLink = Utils.findRequiredView(source, R.id.already_code_link, "field 'alreadyCodeLink'");
    target.verificarButton = Utils.findRequiredView(source, R.id.verificar_button, "field 'verificarButton'");
    target.progressVerificar = Utils.findRequiredView(source, R.id.progressVerificar, "field 'progressVerificar'");
    target.paso1Layout = Utils.findRequiredView(source, R.id.paso1Layout, "field 'paso1Layout'");
    target.paso2Layout = Utils.findRequiredView(source, R.id.paso2Layout, "field 'paso2Layout'");
  }

  @Override
  public void unbind() {
    VerificarTelefonoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificacionTelefonoCounter = null;
    target.mobile = null;
    target.mobilePrefix2 = null;
    target.token = null;
    target.sendSmsButton = null;
    target.progressSendSms = null;
    target.alreadyCodeLink = null;
    target.verificarButton = null;
    target.progressVerificar = null;
    target.paso1Layout = null;
    target.paso2Layout = null;
  }
}
