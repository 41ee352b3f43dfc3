package com.cydabex.dialogs2;

import android.app.Dialog;

import dialogs2.DialogCallback;

/**
 * Cancel action of a {@link DialogConfig}, run by the cancel and the close buttons; the
 * implementation decides whether to dismiss.
 */
public interface DialogCancelCallback extends DialogCallback {

    void cancel(Dialog dialog);

    @Override
    default void onAction(Dialog dialog) {
        cancel(dialog);
    }
}
