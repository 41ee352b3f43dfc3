/*
 * Cancel action for the update prompt: it only closes the dialog if it is still showing and opens
 * nothing.
 */
package com.cydabex.dialogs;

import android.app.Dialog;

import com.cydabex.dialogs2.DialogCancelCallback;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCancel implements DialogCancelCallback {

	UpdateCancel() {
	}

	@Override
	public void cancel(Dialog dialog) {
		Intrinsics.checkNotNullParameter(dialog, "dialog");
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
