/*
 * Looks up the eleven views of the registration layout and assigns them to RegisterFragment's
 * package-visible fields. It fails with an exception naming the field if any id is missing or the
 * view has the wrong type. unbind releases the fragment and nulls every field it set, so views
 * from a destroyed layout are not held.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        this.target = target;

        // The fragment's scroll field is the register_form view, which must be a ScrollView.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.register_form, "field 'scroll'", ScrollView.class);
        target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", EditText.class);
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
        // mMailFromView, the promo email field, is the view with id recommendedBy.
        target.mMailFromView = Utils.findRequiredViewAsType(source, R.id.recommendedBy, "field 'mMailFromView'", EditText.class);
        // These four are bound as plain View, so only visibility and click handling are used on
        // them.
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.signInButton = Utils.findRequiredView(source, R.id.sign_in_button, "field 'signInButton'");
        target.termsLink = Utils.findRequiredView(source, R.id.terms_link, "field 'termsLink'");
        target.actionBarBackButton = Utils.findRequiredView(source, R.id.actionBarBackButton, "field 'actionBarBackButton'");
        target.promoCheck = Utils.findRequiredViewAsType(source, R.id.promoCheck, "field 'promoCheck'", CheckBox.class);
        target.pago_seguro_container = Utils.findRequiredView(source, R.id.pago_seguro_container, "field 'pago_seguro_container'");
    }

    public void unbind() {
        RegisterFragment target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scroll = null;
        target.mEmailView = null;
        target.mNameView = null;
        target.mPasswordView = null;
        target.mMailFromView = null;
        target.progress = null;
        target.signInButton = null;
        target.termsLink = null;
        target.actionBarBackButton = null;
        target.promoCheck = null;
        target.pago_seguro_container = null;
    }
}
