/*
 * Cancel action used by createLimiteDecimosDialog: it only closes the dialog if still showing and
 * never runs the switch-to-manual Runnable.
 */
package com.cydabex.dialogs;

import android.app.Dialog;

import com.cydabex.dialogs2.DialogCancelCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LimiteDecimosCancel implements DialogCancelCallback {

	LimiteDecimosCancel() {
	}

	@Override
	public void cancel(Dialog dialog) {
		Intrinsics.checkNotNullParameter(dialog, "dialog");
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
