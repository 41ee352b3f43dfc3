package com.cydabex.quadalioEmpresaForm.fragment

import android.app.Dialog
import b.a.a.c_2

/**
 * Success callback for submitEdition. It closes the dialog, then hands EditionSubmitted to
 * c_2.a().c.
 */
class DismissDialogAction(private val dialog: Dialog) : () -> Unit {
	override fun invoke() {
		dialog.dismiss()
		c_2.a().c(SyrelixEditEvents.EditionSubmitted())
	}
}
