/*
 * OK action used by createLimiteDecimosDialog: it closes the dialog when still showing and then
 * runs the stored Runnable, so the action always executes after dismissal.
 */
package com.cydabex.dialogs;

import android.app.Dialog;

import com.cydabex.dialogs2.DialogOkCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LimiteDecimosOk implements DialogOkCallback {

	LimiteDecimosOk(Runnable action) {
		this.action = action;
	}

	final Runnable action;

	@Override
	public boolean showProgressOnClick() {
		return false;
	}

	@Override
	public void ok(Dialog dialog) {
		Intrinsics.checkNotNullParameter(dialog, "dialog");
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		action.run();
	}
}
