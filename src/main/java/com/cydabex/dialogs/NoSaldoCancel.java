package com.cydabex.dialogs;

import android.app.Dialog;

import b.a.a.c_2;

import com.cydabex.beans.events.EventCancel;
import com.cydabex.dialogs2.DialogCancelCallback;

import d.f.b.k;

/**
 * Cancel for the no-balance dialog. It passes an EventCancel to c_2.a().c before dismissing.
 */
public final class NoSaldoCancel implements DialogCancelCallback {

	NoSaldoCancel() {
	}

	@Override
	public void cancel(Dialog dialog) {
		k.c(dialog, "dialog");
		c_2.a().c(new EventCancel());
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
