/*
 * Binds the four clickable views of a RatingDialogFragment from the inflated layout by resource
 * id, failing with an exception that names the field if any view is missing, and keeps the target
 * so unbind can detach it.
 */
package com.cydabex.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class RatingDialogFragment_ViewBinding implements Unbinder {
    private RatingDialogFragment target;

    public RatingDialogFragment_ViewBinding(RatingDialogFragment target, View source) {
        this.target = target;

        target.button_like = Utils.findRequiredView(source, R.id.button_like, "field 'button_like'");
        target.button_later = Utils.findRequiredView(source, R.id.button_later, "field 'button_later'");
        target.button_dont_like = Utils.findRequiredView(source, R.id.button_dont_like, "field 'button_dont_like'");
        target.closePopUp = Utils.findRequiredView(source, R.id.closePopUp, "field 'closePopUp'");
    }

    /**
     * Drops the held target so the binding cannot be reused; a second call finds it null and
     * throws IllegalStateException.
     */
    public void unbind() {
        RatingDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

    }
}
