package com.cydabex.quadalioEmpresaForm.fragment

import android.app.Dialog
import de.greenrobot.event.EventBus

/**
 * Success callback for submitEdition. It closes the dialog, then hands EditionSubmitted to
 * EventBus.getDefault().post.
 */
class DismissDialogAction(private val dialog: Dialog) : () -> Unit {
	override fun invoke() {
		dialog.dismiss()
		EventBus.getDefault().post(SyrelixEditEvents.EditionSubmitted())
	}
}
