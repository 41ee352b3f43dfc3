package com.cydabex.dialogs;

import android.app.Dialog;

import de.greenrobot.event.EventBus;

import com.cydabex.beans.events.EventCancel;
import com.cydabex.dialogs2.DialogCancelCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel for the no-balance dialog. It passes an EventCancel to EventBus.getDefault().post before dismissing.
 */
public final class NoSaldoCancel implements DialogCancelCallback {

	NoSaldoCancel() {
	}

	@Override
	public void cancel(Dialog dialog) {
		Intrinsics.checkNotNullParameter(dialog, "dialog");
		EventBus.getDefault().post(new EventCancel());
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
