package com.cydabex.dialogs;

import android.app.Dialog;

import b.a.a.c_2;

import com.cydabex.beans.events.EventChangeMode;
import com.cydabex.dialogs2.DialogOkCallback;

import d.f.b.k;

public final class TransferInfoOk implements DialogOkCallback {
    TransferInfoOk() {
    }

    @Override
    public boolean showProgressOnClick() {
        return false;
    }

    @Override
    public void ok(Dialog dialog) {
        k.c(dialog, "dialog");
        // Passes EventChangeMode "CREDITCARD" to c_2.a().c first.
        c_2.a().c(new EventChangeMode("CREDITCARD"));
        // Dismisses without the isShowing check that the other OK callbacks make.
        dialog.dismiss();
    }

}
