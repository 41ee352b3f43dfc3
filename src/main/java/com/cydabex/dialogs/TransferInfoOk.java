/*
 * OK action for the transfer information dialog: it requests a switch of payment mode through an
 * event and then closes the dialog.
 */
package com.cydabex.dialogs;

import android.app.Dialog;

import de.greenrobot.event.EventBus;

import com.cydabex.beans.events.EventChangeMode;
import com.cydabex.dialogs2.DialogOkCallback;

import kotlin.jvm.internal.Intrinsics;

public final class TransferInfoOk implements DialogOkCallback {
    TransferInfoOk() {
    }

    @Override
    public boolean showProgressOnClick() {
        return false;
    }

    @Override
    public void ok(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Passes EventChangeMode "CREDITCARD" to EventBus.getDefault().post first.
        EventBus.getDefault().post(new EventChangeMode("CREDITCARD"));
        // dismiss is called here without the isShowing guard that the other callbacks use.
        dialog.dismiss();
    }

}
